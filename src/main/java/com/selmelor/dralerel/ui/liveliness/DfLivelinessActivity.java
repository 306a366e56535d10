/*
 * Runs the video-selfie liveness step of onboarding on OnboardingViewModel. On start it shows OCR
 * progress at 30% and initializes the face SDK; when the SDK reports OK, it attaches the MFLView
 * and begins capture, and the start button repeats the capture after a camera-permission check.
 * Each view model signal opens its own bottom sheet, and a capture result goes either to an
 * eligibility sheet or to a success sheet whose timer forwards the result. Every call to
 * startLiveness is guarded by isRetrying.
 */
package com.selmelor.dralerel.ui.liveliness;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.fenvabex.mfl.face.MFLView;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.model.FeedbackMessage;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.core.AnalyticsEvents;
import app.core.FailureTimer;
import app.core.ValueChangeListener;
import app.onboard.OnboardingViewModel;
import app.util2.AlertDialogHelper;
import app.verify.OnboardPayload;

import java.util.Objects;

import androidx.annotation.Nullable;

public class DfLivelinessActivity<E extends BaseViewModel> extends BaseActivity<OnboardingViewModel> {

    /**
     * Request code sent with the camera permission request in onStartClick.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 100;

    public ImageView backButton4;
    public View livenessLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView headerText;
    public AlertDialogHelper ocrErrorDisplay;
    public Button scanButton;

    public MFLView mflView;

    /**
     * Checked before each startLiveness call; while it is true, capture, the timeout restart and
     * the try-again restart do nothing.
     */
    public boolean isRetrying = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_liveliness;
    }

    @Override
    public void setupViews() {
        this.scanButton = (Button) this.findViewById(R.id.button_ask_scan);
        this.progressBar = this.findViewById(R.id.progress_bar);
        this.progressText = this.findViewById(R.id.text_view_progress);
        this.headerText = this.findViewById(R.id.text_header);
        this.backButton4 = this.findViewById(R.id.image_back);
        this.mflView = this.findViewById(R.id.mfl_view);
        this.livenessLayout = this.findViewById(R.id.lay_liveness);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onInitData() {
        this.viewModel.getTimeoutSignal().observe(this, this::showTimeoutDialog);
        this.viewModel.getLivenessMismatchSignal().observe(this, this::showFailureDialog);
        this.viewModel.getFailureSignal().observe(this, this::showTryLaterDialog);
        this.viewModel.getExistingCustomerSignal().observe(this, this::showFailureSheet);
        this.viewModel.getStaffValidationSignal().observe(this, this::showStaffDialog);
        this.viewModel.getProcessingSignal().observe(this, this::showValidationProgress);
        this.viewModel.getResultSignal().observe(this, this::onCaptureResult);
    }

    @Override
    public void onRegisterListeners() {
        this.showOcrProgress();
        this.ocrErrorDisplay = new AlertDialogHelper();

        // Both branches initialize the SDK; a front camera only adds a refreshState call first, so
        // a device without one still initializes and later gets the error dialog from
        // startCapture.
        if (this.viewModel.hasFrontCamera(this)) {
            this.viewModel.refreshState();
            this.initSdk();
        } else {
            this.initSdk();
        }

        this.logEventWithScreen("video_selfie", "user_views_video_selfie_page", "flow_get_card");
    }

    public final void initSdk() {
        // buildSdkConfiguration is called again for initialize, so the configuration built here is
        // not reused; a null result skips initialization, and no feedback arrives.
        if (this.viewModel.buildSdkConfiguration() == null) {
            return;
        }

        try {
            SDK.getInstance().initialize(this, this.viewModel.buildSdkConfiguration(), this::onSdkFeedback);
        } catch (Exception | NoClassDefFoundError exception) {
            this.livenessLayout.setVisibility(View.VISIBLE);

            this.viewModel.getLivenessMismatchSignal().postValue(true);
            FailureTimer.getInstance().setErrorReason(FailureTimer.SDK_FAILURE_REASON);
        }
    }

    private void showTimeoutDialog(Boolean result) {
        if (result) {
            this.showBottomSheet(2131231143, this.getString(R.string.sorry), this.getString(R.string.efr_liveness_timeout_error), this.getString(R.string.restart), true, false, this::onTimeoutRestart);
        }
    }

    private void onTimeoutRestart() {
        if (!this.isRetrying) {
            this.viewModel.startLiveness();
        }
    }

    @Override
    public OnboardingViewModel createViewModel() {
        return new ViewModelProvider(this).get(OnboardingViewModel.class);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(this.backButton4, v -> onBackPressed());
        ViewUtils.setOnClickListener(this.scanButton, this::onStartClick);
    }

    public final void showOcrProgress() {
        this.progressBar.setProgress(30);
        this.progressText.setText("30%");

        this.headerText.setText(this.getResources().getString(R.string.onboarding_head_ocr));
    }

    private void onStartClick(View view) {
        // Only the denied state triggers a request, and capture does not start in that branch; the
        // analytics event below is sent in both cases.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            this.startCapture();
            this.logEventWithScreen("video_selfie", "user_clicks_start_video_button", "flow_get_card");
        }

        trackAppsFlyerEvent(AnalyticsEvents.VIDEO_SELFIE_BUTTON_SELECTED, null);
    }

    public final void startCapture() {
        // Without a front camera, an OCR error dialog appears instead of capture.
        if (this.viewModel.hasFrontCamera(this)) {
            if (!isRetrying) {
                this.viewModel.startLiveness();
                this.livenessLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.ocrErrorDisplay.showAlertDialog(DfLivelinessActivity.this, this.getString(R.string.onboarding_ocr_error), this.getString(R.string.onboarding_ocr_detail));
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to cancelPending and does not call the default handler, so the activity does
        // not finish here by itself.
        this.viewModel.cancelPending();
    }

    private void onSdkFeedback(FeedbackMessage message) {
        // Only FeedbackMessage.OK continues; any other message is handled like an initialization
        // failure.
        if (message == FeedbackMessage.OK) {
            SDK.getInstance().setMflView(this.mflView);
            this.startCapture();
        } else {
            this.viewModel.getLivenessMismatchSignal().postValue(true);
            FailureTimer.getInstance().setErrorReason(FailureTimer.SDK_FAILURE_REASON);
        }
    }

    private void onCaptureResult(OnboardPayload result) {
        if (result == null) {
            return;
        }

        String nationality = "";
        // Nationality defaults to an empty string when customer data is null or its nationality
        // value is null, and that string is what isEligible checks.
        if ((result.getCustomerData() != null) && result.getCustomerData().getData().getResult().getCustomer().getNationality().getValue() != null) {
            nationality = result.getCustomerData().getData().getResult().getCustomer().getNationality().getValue();
        }

        // When isEligible returns true, the Emirates check sheet opens, and its continue button
        // calls navigateToResult; otherwise a success sheet is shown and the result waits for the
        // timer.
        if (this.viewModel.isEligible(nationality)) {
            this.showEmiratesCheckSheet();
        } else {
            this.showBottomSheetDialog(2131232188, this.getString(R.string.success), this.getString(R.string.captured_successfully), false, false);

            FailureTimer.getInstance().startTimer(new ValueChangeListener() {
                @Override
                public void onValueChanged(boolean value) {
                    // Only a false value forwards the result and closes the sheet; a true value
                    // leaves both alone.
                    if (!value) {
                        viewModel.onResultReceived(result);
                        bottomSheetDialog.dismiss();
                    }
                }
            });
        }
    }

    public final void showEmiratesCheckSheet() {
        BottomSheetDialog emiratesSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        emiratesSheet.setContentView(R.layout.ntb_emirates_check_sheet);
        emiratesSheet.show();

        TextView content5 = emiratesSheet.findViewById(R.id.tv_content);
        // requireNonNull throws at once if the layout lacks the content text or the continue
        // button, instead of failing later when the button is tapped.
        Objects.requireNonNull(content5).setText(viewModel.getNotEligibleMessage());

        // The button id comes from the com.cyrizo.fab R class, so the sheet layout must contain
        // that id.
        Button continueBtn = emiratesSheet.findViewById(com.cyrizo.fab.R.id.btn_continue);
        Objects.requireNonNull(continueBtn);

        ViewUtils.setOnClickListener(continueBtn, this::onContinueClick);
    }

    private void onContinueClick(View view) {
        this.viewModel.navigateToResult();
    }

    private void onStaffValidation() {
        this.viewModel.navigateToLiveness();
    }

    private void showStaffDialog(Boolean result) {
        if (result) {
            this.showBottomSheet(2131231143, this.getString(R.string.sorry), this.getString(R.string.staff_validation), this.getString(R.string.okay), false, false, this::onStaffValidation);
        }
    }

    private void showValidationProgress(Boolean result) {
        if (result) {
            this.showBottomSheetDialog(2131231824, this.getString(R.string.validation_in_progress), this.getString(R.string.matching_face_id_details), false, false);
        } else {
            // A false signal dismisses whatever sheet bottomSheetDialog holds at that moment,
            // which is the progress sheet when it follows a true signal.
            this.bottomSheetDialog.dismiss();
        }
    }

    private void onDialogClose(View view) {
        this.viewModel.navigateToLiveness();
    }

    private void showFailureSheet(Boolean result) {
        if (result) {
            this.showSorryBottomSheet();
        }
    }

    public final void showSorryBottomSheet() {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheet.setContentView(R.layout.bottom_sheet_dialog);

        TextView title = bottomSheet.findViewById(R.id.tv_header);
        title.setText(this.getString(R.string.sorry));

        // The title, image and button lookups have no null checks, so bottom_sheet_dialog must
        // contain all of those ids.
        TextView message = bottomSheet.findViewById(R.id.tv_description);
        Objects.requireNonNull(message).setText(this.viewModel.getExistingCustomerError());

        ImageView imageView = bottomSheet.findViewById(R.id.header_icon);
        imageView.setImageResource(2131231143);

        Button dismiss = bottomSheet.findViewById(R.id.btn_dialog);
        dismiss.setVisibility(View.VISIBLE);
        dismiss.setText(this.getString(R.string.close));

        // Close leads back to navigateToLiveness, the same call the staff validation dialog makes.
        ViewUtils.setOnClickListener(dismiss, this::onDialogClose);

        bottomSheet.show();
    }

    private void showFailureDialog(Boolean result) {
        if (result) {
            this.livenessLayout.setVisibility(View.VISIBLE);
            // This sheet's button exits through cancelPending, the same call back makes, and does
            // not restart capture.
            this.showBottomSheet(2131231143, this.getString(R.string.sorry), this.getString(R.string.efr_liveness_failure_error), this.getString(R.string.continue_txt), false, false, this::exitFlow);
        }
    }

    private void exitFlow() {
        this.viewModel.cancelPending();
    }

    private void showTryLaterDialog(Boolean result) {
        if (result) {
            this.livenessLayout.setVisibility(View.VISIBLE);
            // Unlike the failure dialog, this one offers a restart, which calls startLiveness
            // unless isRetrying is set.
            this.showBottomSheet(2131231143, this.getString(R.string.sorry), this.getString(R.string.please_try_again_later), this.getString(R.string.restart), false, false, this::restartLiveness);
        }
    }

    private void restartLiveness() {
        if (!this.isRetrying) {
            this.viewModel.startLiveness();
        }
    }
}
