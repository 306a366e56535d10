package com.selmelor.dralerel.ui.ocr;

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
import app.ocr.OcrScanViewModel;
import app.util2.AlertDialogHelper;

/**
 * The ID scan step of self onboarding (ActionContracts.OcrScanViewCallbacks): the view model asks
 * the bank for the scan session's keys, Scan now opens the card scanner (DfEFROnBoardingScanActivity)
 * and its result goes on: a scan lets the flow fetch the OCR result, an error or a timeout shows the
 * scan error.
 */
public class DfOcrScanActivity<VM extends OcrScanViewModel> extends BaseActivity<VM> {

    public Button scanButton;
    public AlertDialogHelper alertDialogHelper = new AlertDialogHelper();

    public final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onScanResult);

    @Override
    public VM createViewModel() {
        // Always fetches OcrScanViewModel itself; subclasses with a narrower VM override this.
        return (VM) new ViewModelProvider(this).get(OcrScanViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_scan;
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
        viewModel.getShowError().observe(this, this::showScanError);
        // The keys' request posts null when the bank gives none.
        viewModel.getLastMessage().observe(this, key -> {
            if (key == null) {
                viewModel.onShowError();
            }
        });
    }

    private void onScanClicked(View v) {
        viewModel.retryRequestIfExpired();
        scanLauncher.launch(new Intent(this, DfEFROnBoardingScanActivity.class));
    }

    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            viewModel.flow.notifyTimeout();
        } else if (result.getResultCode() == DfEFROnBoardingScanActivity.errorResultCode
                || result.getResultCode() == DfEFROnBoardingScanActivity.timeoutResultCode) {
            viewModel.onScanFailed();
        }
    }

    private void showScanError(Boolean shown) {
        if (shown) {
            alertDialogHelper.showAlertDialog(this, getString(R.string.onboarding_ocr_error),
                    getString(R.string.onboarding_ocr_detail));
        }
    }
}
