/*
 * Runs a camera-based liveness capture through the MFL face SDK. On entry the view model checks
 * the session: an expired session cancels the flow, otherwise the SDK is initialised and its
 * feedback enables the scan button. Tapping scan requires camera permission and a front camera
 * before the view model starts capture. From then on, the progress, result, error, timeout and
 * failure LiveData drive bottom sheets and retries. processStarted guards starts and survives
 * recreation through the saved state.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.core.FailureTimer;
import app.core.ValueChangeListener;
import app.util2.AlertDialogHelper;
import app.verify.OnboardPayload;

import com.fenvabex.mfl.face.MFLView;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.model.FeedbackMessage;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.annotation.Nullable;

public class KycLivenessActivity<E extends BaseViewModel> extends BaseActivity<KycLivenessViewModel> {

    /**
     * Must match the check in onRequestPermissionsResult, which ignores any other request code.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 100;
    public static final String PROCESS_STARTED_KEY = "process-started";

    public MFLView mflView;
    public Button scanButton;

    public AlertDialogHelper errorDialogHelper;
    /**
     * Restored in onCreate and saved in onSaveInstanceState. While true, retryCapture,
     * retryLiveness and verifyOcrAndStart skip starting.
     */
    public boolean processStarted = false;

    @Override
    public void onRegisterListeners() {
        errorDialogHelper = new AlertDialogHelper();
        // The answer arrives through getSessionExpiredLiveData, observed as onStartResult, which
        // decides whether the SDK gets initialised.
        viewModel.checkSessionExpired();
        logEventWithScreen("video_selfie","user_views_video_selfie_page", "flow_get_card");
    }

    @Override
    public void onInitData() {
        viewModel.getTimeoutLiveData().observe(this, this::showTimeoutError);
        viewModel.getAttemptsExceededLiveData().observe(this, this::showLivenessFailed);
        viewModel.getLivenessFailedLiveData().observe(this, this::showRetryLaterError);
        viewModel.getExistingCustomerLiveData().observe(this, this::onSheetRequested);
        viewModel.getLoadingEvent().observeNonNull(this, this::onProgressChanged);
        viewModel.getProgressLiveData().observe(this, this::onValidationProgress);
        viewModel.getResultLiveData().observe(this, this::onCaptureResult);
        viewModel.getErrorLiveData().observe(this, this::onLivenessError);
        viewModel.getSessionExpiredLiveData().observe(this, this::onStartResult);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kyc_liveness;
    }

    @Override
    public void setupViews() {
        mflView = findViewById(R.id.mfl_view);
        scanButton = findViewById(R.id.button_ask_scan);
    }

    private void retryCapture() {
        if (!processStarted) {
            viewModel.startLiveness();
        }
    }

    /**
     * Starts over with a fresh, empty payload. It is the continue action of the attempts-exceeded
     * sheet.
     */
    private void startLiveness() {
        OnboardPayload input = new OnboardPayload();
        viewModel.startWithInput(input);
    }

    private void retryLiveness() {
        if (!processStarted) {
            viewModel.startLiveness();
        }
    }

    /**
     * True means expired: onStart2 runs, liveness is cancelled, and the SDK is not initialised.
     */
    private void onStartResult(Boolean expired) {
        if (expired) {
            onStart2();
            viewModel.cancelLiveness();
        }
        else {
            initializeSdk();
        }
    }

    private void onScanClicked(View v) {
        // If the camera is denied, the screen asks for it and resumes in
        // onRequestPermissionsResult. The analytics event is logged only when capture is attempted
        // directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
        else {
            verifyOcrAndStart();
            logEventWithScreen("video_selfie","user_clicks_start_video_button","flow_get_card");
        }
    }

    private void onFeedback(FeedbackMessage message) {
        // Only an OK message attaches the preview view to the SDK and enables scanning. Any other
        // message disables the button and marks liveness failed in the view model.
        if (message == FeedbackMessage.OK) {
            SDK.getInstance().setMflView(mflView);
            scanButton.setEnabled(true);
        }
        else {
            scanButton.setEnabled(false);
            viewModel.markLivenessFailed();
        }
    }

    /**
     * Each error sheet below shows only on true. They differ in message, button label and the
     * action run from the button.
     */
    private void showLivenessFailed(Boolean showError) {
        if (showError) {
            showBottomSheet(R.drawable.ic_info_error, getString(R.string.sorry), getString(R.string.efr_liveness_failure_error),
                    getString(R.string.continue_txt), false, false, this::startLiveness);
        }
    }

    private void showTimeoutError(Boolean showError) {
        if (showError) {
            showBottomSheet(R.drawable.ic_info_error, getString(R.string.sorry), getString(R.string.efr_liveness_timeout_error),
                    getString(R.string.restart), true, false, this::retryCapture);
        }
    }

    private void showRetryLaterError(Boolean showError) {
        if (showError) {
            showBottomSheet(R.drawable.ic_info_error, getString(R.string.sorry), getString(R.string.please_try_again_later),
                    getString(R.string.restart), false, false, this::retryLiveness);
        }
    }

    private void onRetryClicked(View view) {
        // The Close button of the existing-customer sheet stops the session in the view model.
        viewModel.stopSession();
    }

    private void onSheetRequested(Boolean showSheet) {
        if (showSheet) {
            showSorryBottomSheet();
        }
    }

    private void onProgressChanged(Boolean isLoading) {
        if (isLoading) {
            onStart2();
        }
        else {
            onStop2();
        }
    }

    private void onValidationProgress(Boolean progress) {
        if (progress) {
            showBottomSheetDialog(R.drawable.ic_merghe_info, getString(R.string.validation_in_progress),
                    getString(R.string.matching_face_id_details), false, false);
        }
        else {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * A null result is ignored. Otherwise a success sheet appears and a FailureTimer listener
     * starts. A true status ends the listener with no action, while false re-sends the captured
     * payload to startWithInput and closes the sheet.
     */
    private void onCaptureResult(OnboardPayload a) {
        if (a != null) {
            showBottomSheetDialog(R.drawable.ic_twotone_check_circle_24_green, getString(R.string.success),
                    getString(R.string.captured_successfully),false, false);
            FailureTimer.getInstance().startTimer(new ValueChangeListener() {
                @Override
                public void onValueChanged(boolean status) {
                    if (status) {
                        return;
                    }
                    viewModel.startWithInput(a);
                    bottomSheetDialog.dismiss();
                }
            });
        }
    }

    /**
     * Calls onStop2 before handing the error to the view model.
     */
    private void onLivenessError(final KycLivenessViewModel.LivenessError error) {
        onStop2();
        viewModel.handleError(error);
    }

    public static BaseViewModel viewModelForCapture(KycLivenessActivity activity) {
        return activity.viewModel;
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(scanButton, this::onScanClicked);
    }

    @Override
    public KycLivenessViewModel createViewModel() {
       return new ViewModelProvider(this).get(KycLivenessViewModel.class);
    }

    public final void verifyOcrAndStart() {
        // Without a front camera the OCR error dialog is shown instead of starting. With one, a
        // start is skipped while processStarted is true.
        if (viewModel.hasFrontCamera(this)) {
            if (!processStarted) {
                onStart2();
                viewModel.startLiveness();
            }
        }
        else {
            errorDialogHelper.showAlertDialog(this, getString(R.string.onboarding_ocr_error), getString(R.string.onboarding_ocr_detail));
        }
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back presses only cancel pending work and the default
        // close-on-back is skipped.
        viewModel.cancelPending();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated activity has saved state, so a fresh start keeps processStarted false.
        if (savedInstanceState != null) {
            processStarted = savedInstanceState.getBoolean(PROCESS_STARTED_KEY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                verifyOcrAndStart();
            }
            else {
                errorDialogHelper.showAlertDialog(this, getString(R.string.onboarding_ocr_error), getString(R.string.onboarding_ocr_detail));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current flag, so a recreated screen keeps the same processStarted value.
        outState.putBoolean(PROCESS_STARTED_KEY, processStarted);
    }

    public final void showSorryBottomSheet() {
        // This local sheet is a different object from the bottomSheetDialog dismissed elsewhere in
        // this class.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        final TextView title = bottomSheetDialog.findViewById(R.id.tv_header);
        // Each lookup is null-checked, so a layout missing a view just leaves that part unset.
        if (title != null) {
            title.setText(getString(R.string.sorry));
        }
        final TextView message = bottomSheetDialog.findViewById(R.id.tv_description);
        if (message != null) {
            // The message text comes from the view model rather than a string resource.
            message.setText(viewModel.getExistedCustomerErrorMessage());
        }

        final ImageView icon = bottomSheetDialog.findViewById(R.id.header_icon);
        if (icon != null) {
            icon.setImageResource(R.drawable.ic_info_error);
        }

        final Button positiveButton = bottomSheetDialog.findViewById(R.id.btn_dialog);
        if (positiveButton != null) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(getString(R.string.close));
            ViewUtils.setOnClick(positiveButton, this::onRetryClicked);
        }
        bottomSheetDialog.show();
    }

    public final void initializeSdk() {
        // Without configuration data the SDK is not initialised and the scan button keeps its
        // current state.
        if (viewModel.buildConfigurationData() != null) {
            // NoClassDefFoundError is caught as well, so SDK classes missing at runtime disable
            // scanning and mark liveness failed instead of crashing.
            try {
                SDK.getInstance().initialize(
                        this,
                        viewModel.buildConfigurationData(),
                        this::onFeedback
                );
            } catch (Exception | NoClassDefFoundError e) {
                scanButton.setEnabled(false);
                viewModel.markLivenessFailed();
            }
        }
    }

}
