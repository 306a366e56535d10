/*
 * Runs the face liveness capture step of registration. It drives the face SDK through
 * EfrRegLivenessViewModel and reacts to that view model's LiveData. On setup it checks session
 * expiry: an expired session shows loading and completes liveness, and otherwise the SDK is
 * initialised and, once it reports OK, the face view is attached and continue enabled. Tapping
 * continue asks for camera permission if needed, confirms a front camera exists and starts the
 * process. Capture results are confirmed on a success sheet before submission, and errors go to
 * handleError, which raises one of several bottom sheets with retry or abort actions.
 */
package com.selmelor.dralerel.ui.efr.registration.liveness;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.binding.RegLivenessBinding;
import app.constants.ViewUtils;
import app.core.CardProductManager;
import app.core.FailureTimer;
import app.core.ValueChangeListener;
import app.util2.AlertDialogHelper;

import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.model.FeedbackMessage;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.registration.FabEfrRegLivenessActivity;

import identity.report.VerificationResult;

public class EfrRegLivenessActivity<E extends BaseViewModel> extends FabEfrRegLivenessActivity<EfrRegLivenessViewModel> {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult to recognise
     * the camera request.
     */
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 100;

    /**
     * Bundle key under which processStarted survives recreation; it is written in
     * onSaveInstanceState and read back in onCreate.
     */
    public static final String PROCESS_STARTED_KEY = "process-started";

    public RegLivenessBinding binding;
    /**
     * Guards every call to startLivenessProcess in this class; while it is true, start and restart
     * requests do nothing.
     */
    public boolean processStarted = false;

    public AlertDialogHelper dialogHelper2;

    @Override
    public void onRegisterListeners() {
        // dialogHelper2 is created here, and both startLivenessCheck and the permission-denied
        // path use it, so they rely on this having run.
        dialogHelper2 = new AlertDialogHelper();
        // The outcome is posted to sessionExpiredLiveData, which keeps the value so
        // onProcessResult still receives it once observed; a stored end time of zero posts
        // nothing, so the SDK is not initialised through this path.
        viewModel.checkSessionExpiry();
    }

    @Override
    public void onInitData() {
        viewModel.getTimeoutLiveData().observe(this, this::showTimeout);
        viewModel.getFaceMismatchLiveData().observe(this, this::showFaceMismatch);
        viewModel.getLivenessFailedLiveData().observe(this, this::showRetryLater);
        viewModel.getEidaInvalidLiveData().observe(this, this::showEidMismatch);
        viewModel.getFaceMismatchRetryLiveData().observe(this, this::showFaceMismatchRetry);

        viewModel.getLoadingEvent().observeNonNull(this, this::toggleLoading);
        viewModel.getStatusLiveData().observe(this, this::showValidatingState);
        viewModel.getCaptureResultLiveData().observe(this, this::onCaptureSuccess);
        // Errors from the liveness manager go through onLivenessError, which stops loading before
        // handleError counts the attempt.
        viewModel.getErrorLiveData().observe(this, this::onLivenessError);

        viewModel.getSessionExpiredLiveData().observe(this, this::onProcessResult);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(binding.continueButton, this::onStartClick);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.onboarding_head_video);
    }

    @Override
    public EfrRegLivenessViewModel createViewModel() {
        return new ViewModelProvider(this).get(EfrRegLivenessViewModel.class);
    }

    private void onStartClick(View view) {
        // Only an explicit denied state triggers the request; a granted state goes straight to the
        // check, and the user's answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
        } else {
            startLivenessCheck();
        }
    }

    public final void startLivenessCheck() {
        // A device without a front camera gets the error dialog instead; with one, the start is
        // skipped while processStarted is true.
        if (viewModel.hasFrontCamera(this)) {
            if(!processStarted) {
                viewModel.startLivenessProcess();
            }
        } else {
            dialogHelper2.showAlertDialog(this, getString(R.string.onboarding_ocr_error), getString(R.string.onboarding_ocr_detail));
        }
    }

    @Override
    public void onBackPressed() {
        // Back cancels pending work in the view model instead of running the default back
        // handling.
        viewModel.cancelPending();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            processStarted = savedInstanceState.getBoolean(PROCESS_STARTED_KEY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // An empty grantResults, which Android delivers when the request is interrupted, is
            // treated like a denial and shows the error dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLivenessCheck();
            } else{
                dialogHelper2.showAlertDialog(this, getString(R.string.onboarding_ocr_error), getString(R.string.onboarding_ocr_detail));

            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PROCESS_STARTED_KEY, processStarted);
    }

    private void resetCapture() {
        // An empty VerificationResult is handed to the completion handler, and submitCapture also
        // resets attemptCount to zero.
        viewModel.submitCapture(new VerificationResult());
    }

    private void abortProcess() {
        viewModel.abortLiveness();
    }

    private void restartCapture() {
        viewModel.submitCapture(new VerificationResult());
    }


    /**
     * Also raised by handleError after more than two counted errors of any type; dismissing it
     * submits an empty result through resetCapture.
     */
    private void showFaceMismatch(Boolean show) {
        if (show) {
            showBottomSheet(R.drawable.ic_invalid_face, getString(R.string.sorry),
                    getString(R.string.efr_reg_liveness_face_mismatch), getString(R.string.ok),
                    false, false, this::resetCapture);
        }
    }
    private void showFaceMismatchRetry(Boolean show) {
        if (show) {
            showBottomSheet(R.drawable.ic_invalid_face, getString(R.string.sorry),
                    getString(R.string.efr_reg_liveness_face_mismatch), getString(R.string.ok),
                    false, false, this::restartCapture);
        }
    }

    private void showEidMismatch(Boolean show) {
        if (show) {
            // The card product decides which not-eligible message is formatted into the
            // description.
            int notEligibleMessageId = CardProductManager.getInstance(this).getNotEligibleMessageId();
            showBottomSheet(R.drawable.ic_invalid_face, getString(R.string.efr_reg_liveness_eid_mismatch_title),
                    getString(R.string.efr_reg_liveness_eid_mismatch_desc, getString(notEligibleMessageId)), getString(R.string.ok),
                    false, false, this::abortProcess);
        }
    }

    /**
     * Raised for LIVENESS_FAILED errors, for SDK initialisation failures and for non-OK SDK
     * feedback; its restart button starts the process again unless processStarted is set.
     */
    private void showRetryLater(Boolean show) {
        if (show) {
            showBottomSheet(R.drawable.ic_invalid_face, getString(R.string.sorry),
                    getString(R.string.please_try_again_later), getString(R.string.restart),
                    false, false, this::restartLivenessProcess);
        }
    }

    private void restartProcess() {
        if (!processStarted) {
            viewModel.startLivenessProcess();
        }
    }

    private void restartLivenessProcess() {
        if (!processStarted) {
            viewModel.startLivenessProcess();
        }
    }

    /**
     * Shown for SDK_TIME_OUT errors, whether they come from the SDK result or from the manager's
     * error event; restart is ignored while processStarted is true.
     */
    private void showTimeout(Boolean show) {
        if (show) {
            showBottomSheet(R.drawable.ic_invalid_face, getString(R.string.sorry),
                    getString(R.string.efr_liveness_timeout_error), getString(R.string.restart),
                    true, false, this::restartProcess);
        }
    }


    private void toggleLoading(Boolean loading) {
        if (loading) {
            onStart2();
        } else {
            onStop2();
        }
    }

    private void onLivenessError(EfrRegLivenessViewModel.LivenessError error) {
        onStop2();
        viewModel.handleError(error);
    }

    private void onCaptureSuccess(VerificationResult verification) {
        // A null capture result is ignored, so no success sheet appears for it.
        if (verification != null) {
            showBottomSheetDialog(R.drawable.ic_ellipse_check, getString(R.string.success),
                    getString(R.string.captured_successfully), false, false);

            // The capture is submitted only when the timer reports it has not finished; when
            // timerFinished is true, the sheet stays up and nothing is submitted.
            FailureTimer.getInstance().startTimer(new ValueChangeListener() {
                @Override
                public void onValueChanged(boolean timerFinished) {
                    if(!timerFinished) {
                        viewModel.submitCapture(verification);
                        bottomSheetDialog.dismiss();
                    }
                }
            });


        }
    }

    /**
     * false dismisses bottomSheetDialog, the sheet opened by the true branch or by the success
     * screen.
     */
    private void showValidatingState(Boolean status) {
        if (status) {
            showBottomSheetDialog(R.drawable.blue_loader, getString(R.string.validation_in_progress),
                    getString(R.string.matching_face_id_details), false, false);
        } else {
            bottomSheetDialog.dismiss();
        }
    }

    private void onProcessResult(Boolean processStatus) {
        // true means the session outlived its window: loading is shown and the manager is told to
        // complete, skipping SDK setup. false initialises the SDK so capture can begin.
        if (processStatus) {
            onStart2();
            viewModel.completeLiveness();
        } else {
            initSdk();
        }
    }

    public final void initSdk() {
        // buildConfigData builds a fresh object on each call, so the value checked here and the
        // one passed to initialize are different instances.
        if (viewModel.buildConfigData() != null) {
            try {
                SDK.getInstance().initialize(this, viewModel.buildConfigData(), this::onFeedback);
            } catch (Exception | NoClassDefFoundError e) {
                binding.continueButton.setEnabled(false);
                viewModel.showLivenessFailed();
            }
        }
    }

    private void onFeedback(FeedbackMessage feedbackMessage) {
        // Only FeedbackMessage.OK attaches the face view and enables continue; any other message
        // disables it and shows the liveness-failed sheet.
        if (feedbackMessage == FeedbackMessage.OK) {
            SDK.getInstance().setMflView(binding.faceView);
            binding.continueButton.setEnabled(true);
        } else {
            binding.continueButton.setEnabled(false);
            viewModel.showLivenessFailed();
        }
    }

    @Override
    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reg_liveness);
    }
}
