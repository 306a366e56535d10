package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.app.Activity;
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
 * The Emirates ID scan step of the KYC update (KycContracts.KycOcrScanView): the view model asks the
 * bank for the scan session's keys, the button opens the card scanner (KycEfrOcrScanActivity), a
 * scan is uploaded for its OCR result, and a scanner error or timeout goes to the view model's
 * error handling, which shows the scan error.
 */
public class KycOcrScanActivity extends BaseActivity<KycOcrScanViewModel> {

    public Button scanButton;
    public AlertDialogHelper alertDialogHelper = new AlertDialogHelper();

    public final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onScanResult);

    @Override
    public KycOcrScanViewModel createViewModel() {
        return new ViewModelProvider(this).get(KycOcrScanViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_scan_id_ocr;
    }

    @Override
    public void setupViews() {
        scanButton = findViewById(R.id.btn_okay);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(scanButton, this::onScanClicked);
    }

    @Override
    public void onInitData() {
        viewModel.getOcrErrorLiveData().observe(this, this::showScanError);
        viewModel.getTimeoutLiveData().observe(this, this::showScanError);
        viewModel.getSideMismatchLiveData().observe(this, this::showScanError);
        viewModel.getEidExpiredLiveData().observe(this, this::showScanError);
        viewModel.getFileSizeExceededLiveData().observe(this, this::showScanError);
        viewModel.getMaxAttemptsLiveData().observe(this, this::showScanError);
    }

    private void onScanClicked(View v) {
        viewModel.checkUserData();
        viewModel.startOcrScan();
        scanLauncher.launch(new Intent(this, KycEfrOcrScanActivity.class));
    }

    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (!viewModel.getOcrResultLiveData().hasObservers()) {
                viewModel.getOcrResultLiveData().observe(this, viewModel::handleOcrResult);
            }
            if (!viewModel.getErrorLiveData().hasObservers()) {
                viewModel.getErrorLiveData().observe(this, viewModel::handleError);
            }
            viewModel.cancelOcr();
        } else if (result.getResultCode() == KycEfrOcrScanActivity.RESULT_TIMEOUT) {
            viewModel.handleError(KycOcrScanViewModel.OcrError.SDK_TIME_OUT);
        } else if (result.getResultCode() == KycEfrOcrScanActivity.RESULT_FAILURE) {
            viewModel.handleError(KycOcrScanViewModel.OcrError.OCR_EXCEPTION);
        }
    }

    private void showScanError(Boolean shown) {
        if (Boolean.TRUE.equals(shown)) {
            alertDialogHelper.showAlertDialog(this, getString(R.string.onboarding_ocr_error),
                    getString(R.string.onboarding_ocr_detail));
        }
    }
}
