package com.selmelor.dralerel.ui.stp;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import app.constants.ViewUtils;
import app.util2.AlertDialogHelper;

/**
 * The Emirates ID scan step of the supplementary card (DocumentContracts.StpOcrScanView, hosted by
 * STPOcrScanViewModel): Scan opens the card scanner (STPEfrOcrScanActivity); a scanner error or
 * timeout goes to the view model's handleOcrError, and each error the view model posts shows the
 * scan error.
 */
public class STPOcrScanActivity extends BaseActivity<STPOcrScanViewModel> {

    public Button scanButton;
    public AlertDialogHelper alertDialogHelper = new AlertDialogHelper();

    public final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onScanResult);

    @Override
    public STPOcrScanViewModel createViewModel() {
        return new ViewModelProvider(this).get(STPOcrScanViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_scan;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.stp_apply_for_supp_card);
    }

    @Override
    public void setupViews() {
        scanButton = findViewById(R.id.button_ask_scan);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(scanButton, this::onScanClicked);
    }

    @Override
    public void onInitData() {
        viewModel.getOcrErrorEvent().observe(this, this::showScanError);
        viewModel.getSdkTimeoutEvent().observe(this, this::showScanError);
        viewModel.getSideMismatchEvent().observe(this, this::showScanError);
        viewModel.getEidExpiredEvent().observe(this, this::showScanError);
        viewModel.getOtherErrorEvent().observe(this, this::showScanError);
        viewModel.getMaxAttemptsEvent().observe(this, this::showScanError);
    }

    private void onScanClicked(View v) {
        scanLauncher.launch(new Intent(this, STPEfrOcrScanActivity.class));
    }

    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == STPEfrOcrScanActivity.timeoutResultCode) {
            viewModel.handleOcrError(STPOcrScanViewModel.OcrError.SDK_TIME_OUT);
        } else if (result.getResultCode() == STPEfrOcrScanActivity.errorResultCode) {
            viewModel.handleOcrError(STPOcrScanViewModel.OcrError.OCR_EXCEPTION);
        }
    }

    private void showScanError(Boolean shown) {
        if (Boolean.TRUE.equals(shown)) {
            alertDialogHelper.showAlertDialog(this, getString(R.string.onboarding_ocr_error),
                    getString(R.string.onboarding_ocr_detail));
        }
    }
}
