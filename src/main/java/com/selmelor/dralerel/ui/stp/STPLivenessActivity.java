/*
 * Drives a face-liveness capture screen whose logic lives in STPLivenessViewModel, turning each
 * observed LiveData value into a dialog, a progress change or an SDK call. A false sdkReady value
 * starts SDK initialization with the view model's license, and OK feedback attaches the MFLView. A
 * true value shows progress and tells the view model. The start button is enabled only while the
 * confirm switch is on, and it asks for camera permission first when needed. Starting liveness is
 * guarded by processStarted, which is kept across recreation through the saved-instance Bundle. A
 * capture result shows a success sheet, and the payload is submitted when FailureTimer reports
 * false.
 */
package com.selmelor.dralerel.ui.stp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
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

public class STPLivenessActivity<E extends BaseViewModel> extends BaseActivity<STPLivenessViewModel> {

    /**
     * Bundle key for processStarted, used in onSaveInstanceState and onCreate.
     */
    public static final String PROCESS_STARTED_KEY = "process-started";

    /**
     * Matched in onRequestPermissionsResult to pick out the camera request.
     */
    public final static int CAMERA_PERMISSION_REQUEST_CODE = 100;

    public Button startButton;
    public TextView headerText;
    public MFLView mflView;
    public SwitchCompat confirmSwitch;
    public AlertDialogHelper dialogHelper3;
    /**
     * When true, startCapture, restartCapture and restartAfterFailure skip startLiveness.
     */
    public boolean processStarted = false;

    @Override
    public void onInitData() {

        // Each observer below acts only on the value it receives, so the view model decides which
        // dialog or step comes next.
        viewModel.getTimeoutError().observe(this, this::showTimeoutError);

        viewModel.getLivenessFailure().observe(this, this::showFailureDialog);

        viewModel.getTryAgainLater().observe(this, this::showTryAgainDialog);

        viewModel.getShowErrorSheet().observe(this, this::showErrorSheetOnFlag);

        viewModel.getLoading().observeEvent(this, this::toggleProgress);

        viewModel.getValidationInProgress().observe(this, this::showValidationProgress);

        viewModel.getCaptureResult().observe(this, this::onCaptureSuccess);

        viewModel.getLivenessError().observe(this, this::showLivenessError);

        viewModel.getSdkReady().observe(this, this::handleSdkReadyState);

        // Tapping the header text behaves like back, handing over to viewModel.cancelPending.
        ViewUtils.bindClick(headerText, this::onBackClicked23);

    }

    @Override
    public void setupViews() {
        mflView = findViewById(R.id.mfl_view);
        startButton = findViewById(R.id.button_ask_scan);
        confirmSwitch = findViewById(R.id.switch_confirm);
        headerText = findViewById(R.id.text_header);
    }

    @Override
    public void onRegisterListeners() {
        // The helper is created here so that startCapture and the permission callback can use it
        // later.
        dialogHelper3 = new AlertDialogHelper();
        viewModel.loadConfiguration();
        logEventWithScreen("video_selfie", "user_views_video_selfie_page", "flow_get_card");
    }

    @Override
    public void onInitObservers() {
        confirmSwitch.setOnCheckedChangeListener(this::onConfirmToggled);
        ViewUtils.bindClick(startButton, this::onStartClicked);
    }

    @Override
    public STPLivenessViewModel createViewModel() {
        // The provider scopes the view model to this activity, so the same instance and its
        // LiveData survive configuration changes.
        return new ViewModelProvider(this).get(STPLivenessViewModel.class);
    }

    public final void startCapture() {
        // If capture is not available, an error alert is shown instead of starting.
        if (viewModel.isCaptureAvailable(this)) {
            if (!processStarted) {
                viewModel.startLiveness();
            }
        } else {
            dialogHelper3.showAlertDialog(this, getString(R.string.onboarding_ocr_error),
                    getString(R.string.onboarding_ocr_detail));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here. The view model's
        // cancelPending handles it.
        viewModel.cancelPending();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Bundle exists only when the activity is recreated, so a fresh start keeps
        // processStarted false.
        if (savedInstanceState != null) {
            processStarted = savedInstanceState.getBoolean(PROCESS_STARTED_KEY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An interrupted permission request delivers empty results
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCapture();
            } else {
                dialogHelper3.showAlertDialog(this, getString(R.string.onboarding_ocr_error),
                        getString(R.string.onboarding_ocr_detail));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PROCESS_STARTED_KEY, processStarted);
    }

    public final void showErrorBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        TextView headertitle = bottomSheetDialog.findViewById(R.id.tv_header);
        if (headertitle != null) {
            headertitle.setText(getString(R.string.sorry));
        }
        TextView header_msg = bottomSheetDialog.findViewById(R.id.tv_description);
        if (header_msg != null) {
            header_msg.setText(viewModel.getErrorMessage());
        }
        ImageView headerIcon = bottomSheetDialog.findViewById(R.id.header_icon);
        if (headerIcon != null) {
            headerIcon.setImageResource(2131231143);
        }
        Button bt_dialog = bottomSheetDialog.findViewById(R.id.btn_dialog);
        if (bt_dialog != null) {
            bt_dialog.setVisibility(View.VISIBLE);
            bt_dialog.setText(getString(R.string.close));
            ViewUtils.bindClick(bt_dialog, this::onSheetButtonClicked);
        }
        bottomSheetDialog.show();
    }

    private void showTimeoutError(Boolean isTimeout) {
        if (isTimeout) {
            // Restart runs restartCapture, which starts liveness again unless processStarted is
            // set.
            showBottomSheet(2131231143, getString(R.string.sorry),
                    getString(R.string.efr_liveness_timeout_error), getString(R.string.restart),
                    true, false, this::restartCapture);
        }
    }

    private void showFailureDialog(Boolean showFailure) {
        if (showFailure) {
            // Continue resubmits through submitCapture with a new empty OnboardPayload rather than
            // a captured one.
            showBottomSheet(2131231143, getString(R.string.sorry),
                    getString(R.string.efr_liveness_failure_error), getString(R.string.continue_txt), false, false, this::retryCapture);
        }
    }

    private void showTryAgainDialog(Boolean show) {
        if (show) {
            showBottomSheet(2131231143, getString(R.string.sorry),
                    getString(R.string.please_try_again_later), getString(R.string.restart), false, false, this::restartAfterFailure);
        }
    }

    /**
     * With a null license nothing happens. A thrown Exception or NoClassDefFoundError, as when SDK
     * classes are absent at runtime, disables start and reports the failure. Success is reported
     * later through onSdkFeedback.
     */
    public final void initializeSdk() {
        if (viewModel.getSdkLicense() != null) {
            try {
                SDK.getInstance().initialize(this, viewModel.getSdkLicense(), this::onSdkFeedback);
            } catch (Exception | NoClassDefFoundError e) {
                startButton.setEnabled(false);
                viewModel.onSdkInitFailed();
            }
        }
    }

    private void restartCapture() {
        if (!processStarted) {
            viewModel.startLiveness();
        }
    }

    private void retryCapture() {
        viewModel.submitCapture(new OnboardPayload());
    }

    private void restartAfterFailure() {
        if (!processStarted) {
            viewModel.startLiveness();
        }
    }

    private void onSdkFeedback(FeedbackMessage feedbackMessage) {
        // Only OK attaches the capture view. Any other message disables start and reports the
        // failure like a thrown exception does.
        if (feedbackMessage == FeedbackMessage.OK) {
            SDK.getInstance().setMflView(mflView);
        } else {
            startButton.setEnabled(false);
            viewModel.onSdkInitFailed();
        }
    }

    private void onConfirmToggled(CompoundButton buttonView, boolean isChecked) {
        // The start button follows the confirm switch, so capture needs an explicit confirmation.
        startButton.setEnabled(isChecked);
    }

    private void onStartClicked(View v) {

        // When the permission is missing it is requested, and a grant arrives in
        // onRequestPermissionsResult, which calls startCapture. The start-click analytics event is
        // logged only on this direct path.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            startCapture();
            logEventWithScreen("video_selfie", "user_clicks_start_video_button", "flow_get_card");
        }
    }


    private void showErrorSheetOnFlag(Boolean show) {
        if (show) {
            showErrorBottomSheet();
        }
    }

    private void toggleProgress(Boolean show) {
        if (show) {
            onStart2();
        } else {
            onStop2();
        }
    }

    private void showValidationProgress(Boolean show) {
        if (show) {
            showBottomSheetDialog(2131231824, getString(R.string.validation_in_progress),
                    getString(R.string.matching_face_id_details), false, false);
        } else {
            // A false value closes the validation sheet opened in the true branch.
            bottomSheetDialog.dismiss();
        }
    }

    private void onCaptureSuccess(OnboardPayload payload) {
        // A null payload is ignored, so no success sheet or submission happens.
        if (payload != null) {
            showBottomSheetDialog(2131232188, getString(R.string.success),
                    getString(R.string.captured_successfully), false, false);
            FailureTimer.getInstance().startTimer(new ValueChangeListener() {
                @Override
                public void onValueChanged(boolean value) {
                    // Only a false value from the timer submits the payload, closes the success
                    // sheet and calls onStop2.
                    if (!value) {
                        viewModel.submitCapture(payload);
                        bottomSheetDialog.dismiss();
                        onStop2();
                    }
                }
            });
        }
    }

    private void onBackClicked23(View view) {
        onBackPressed();
    }

    private void showLivenessError(STPLivenessViewModel.LivenessError error) {
        onStop2();
        viewModel.handleLivenessError(error);
    }

    private void handleSdkReadyState(Boolean isReady) {
        // A ready SDK shows progress and notifies the view model. Otherwise initialization is
        // attempted.
        if (isReady) {
            onStart2();
            viewModel.onSdkReady();
        } else {
            initializeSdk();
        }
    }

    private void onSheetButtonClicked(View v) {
        viewModel.onErrorSheetClosed();
    }

}
