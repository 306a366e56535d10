/*
 * Runs one document scan through the activity-result API and maps the outcome onto the view model.
 * A successful return attaches the view model's result and error streams only once, while the
 * timeout and error codes call handleOcrError directly. Eight boolean error streams all open the
 * same dialog.
 */
package com.bridenix.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;
import com.selmelor.dralerel.ui.efr.registration.EfrRegOcrScanViewModel;
import com.selmelor.dralerel.ui.ocr.DfEFROnBoardingScanActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import app.constants.ViewUtils;
import app.util2.AlertDialogHelper;

/**
 * The Emirates ID scan step of the EFR registration and of the second-device login, on the
 * onboarding scan step's layout: Scan opens the card scanner (DfEFROnBoardingScanActivity); a scan
 * goes to the view model's handleOcrResult, a scanner error or timeout to its handleOcrError, and
 * each error the view model posts shows the scan error.
 */
public  class FabEfrRegOcrScanActivity<VM extends EfrRegOcrScanViewModel> extends BaseActivity<VM> {

    public Button scanButton;
    public AlertDialogHelper alertDialogHelper = new AlertDialogHelper();
    /**
     * Set on the first RESULT_OK so that later successful scans do not add duplicate observers,
     * which would run handleOcrResult more than once per emission.
     */
    private boolean scanResultObserved;

    /**
     * Registered as a field initializer because the activity-result API requires registration
     * before the activity is started.
     */
    public final ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onScanResult);

    @Override
    public VM createViewModel() {

        // Always fetches EfrRegOcrScanViewModel itself; the cast to VM is unchecked.
        return (VM) new ViewModelProvider(this).get(EfrRegOcrScanViewModel.class);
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
        viewModel.getOcrExceptionData().observe(this, this::showScanError);
        viewModel.getSdkTimeOutData().observe(this, this::showScanError);
        viewModel.getFileSizeExceededData().observe(this, this::showScanError);
        viewModel.getSideNotMatchData().observe(this, this::showScanError);
        viewModel.getEidExpiredData().observe(this, this::showScanError);
        viewModel.getInvalidEidaData().observe(this, this::showScanError);
        viewModel.getRetryData().observe(this, this::showScanError);
        viewModel.getMaxAttemptsData().observe(this, this::showScanError);
    }

    private void onScanClicked(View v) {
        // The view model is told first, and then the scanner is launched on every click.
        viewModel.startScanIfNeeded();
        scanLauncher.launch(new Intent(this, DfEFROnBoardingScanActivity.class));
    }

    private void onScanResult(ActivityResult result) {
        // Any result code other than RESULT_OK and the scanner's timeout and error codes is
        // ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (!scanResultObserved) {
                scanResultObserved = true;
                // These observers are bound to this activity's lifecycle, so the view model
                // receives emissions only while the screen is at least started.
                viewModel.getResultData().observe(this, viewModel::handleOcrResult);
                viewModel.getErrorData().observe(this, viewModel::handleOcrError);
            }
        } else if (result.getResultCode() == DfEFROnBoardingScanActivity.timeoutResultCode) {
            viewModel.handleOcrError(EfrRegOcrScanViewModel.OcrError.SDK_TIME_OUT);
        } else if (result.getResultCode() == DfEFROnBoardingScanActivity.errorResultCode) {
            viewModel.handleOcrError(EfrRegOcrScanViewModel.OcrError.OCR_EXCEPTION);
        }
    }

    private void showScanError(Boolean shown) {
        // Boolean.TRUE.equals treats null and false alike, so only a posted true opens the dialog;
        // all eight streams show the same title and detail.
        if (Boolean.TRUE.equals(shown)) {
            alertDialogHelper.showAlertDialog(this, getString(R.string.onboarding_ocr_error),
                    getString(R.string.onboarding_ocr_detail));
        }
    }
}
