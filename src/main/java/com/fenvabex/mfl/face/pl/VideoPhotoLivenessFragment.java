/*
 * Runs one face liveness step by launching an external liveness capture activity and turning its
 * outcome into feedback and results on the shared SDK singleton. onCreate prepares the checks,
 * registers a go-listener and styles the capture screen. When that listener fires,
 * startPureLiveLivenessAction maps the first processing check to a capture action, launches the
 * activity and starts a timeout timer. onActivityResult stops the timer, then processes the
 * returned media, records a timeout, failure or denied camera, or asks for a retry. On success the
 * best-shot image is recorded as a passed check and handed to an asynchronous face crop; most
 * other outcomes end with the action listener's onFinish.
 */
package com.fenvabex.mfl.face.pl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvabex.mfl.face.FrameStyle;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.liveness.Liveness;
import com.fenvabex.mfl.face.liveness.LivenessCheck;
import com.fenvabex.mfl.face.liveness.LivenessCheckProcess;
import com.fenvabex.mfl.face.model.Feedback;
import com.fenvabex.mfl.face.model.FeedbackMessage;
import com.fenvabex.mfl.face.model.LivenessCheckState;
import com.fenvabex.mfl.face.model.ProcessStatus;
import com.calnevia.live.core.PureLiveLivenessSDK;
import com.calnevia.live.core.model.PureLiveAbstractMedia;
import com.calnevia.live.core.model.PureLiveAction;
import com.calnevia.live.core.model.PureLiveMediaTag;

import app.face.FaceCaptureData;

import facecrop.FaceCropCallback;
import facecrop.FaceCropExecutor;

import app.logging.PureLiveLogging;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utils.DeviceCompat;
import logging.Logger2;

import brasalor.BackgroundCustomization;
import brasalor.CenterHintCustomization;
import brasalor.ColorValue;
import brasalor.FaceFrameCustomization;
import brasalor.GeometryType;
import brasalor.HintAnimation;
import brasalor.ToolbarCustomization;
import brasalor.UiCustomization;
import brasalor.VersionLabelCustomization;

@Keep
public class VideoPhotoLivenessFragment extends Fragment {

    /**
     * Set to true in onSaveInstanceState, so a recreated fragment skips registering the listener
     * and resending PENDING feedback in onCreate.
     */
    private final String EXTRA_INSTANCE_RELOAD = "instance_reload";

    /**
     * Request code passed when the capture activity is launched.
     */
    private static final int REQUEST_CODE_SDK_PHOTO = 6546;

    /**
     * Replaced by the capture SDK's media list when a result comes back without an error.
     */
    public List<PureLiveAbstractMedia> sdkMediaResult = new ArrayList<>();


    /**
     * Set as a side effect of getLivenessCheckState to the first processing check;
     * getElapsedTimeSec and saveLivenessStatus read its timeout from here.
     */
    private LivenessCheckProcess currentLiveness;
    /**
     * Reference point in milliseconds from which getElapsedTimeSec measures.
     */
    public long livenessActionStartTime;
    /**
     * Seconds at which the capture SDK first logged a finished action; zero means not recorded
     * yet.
     */
    private float currentLivenessTime = 0;

    /**
     * Cancelled when a result arrives and in onDestroy; a cancelled java.util.Timer rejects new
     * tasks with IllegalStateException, so startInternalTimer must not run again on this instance
     * afterwards.
     */
    private final Timer countdownTimer = new Timer();

    /**
     * Written on the timer thread, it lets onActivityResult tell a cancel caused by the timeout
     * from other cancels.
     */
    private boolean isTimedOut;

    /**
     * Set before the timer is cancelled, so a timer task that is already running does not also
     * stop the process.
     */
    private boolean isResultReceived;

    public static VideoPhotoLivenessFragment newInstance() {
        return new VideoPhotoLivenessFragment();
    }


    /**
     * Writes a global UI configuration into the capture SDK, so it has to run before the capture
     * activity starts; onCreate calls it only on a fresh creation.
     */
    private void customizePureLiveCameraFrame() {
        Logger2.log("customizePureLiveCameraFrame() invoked.");
        ToolbarCustomization toolbarCustomization = new ToolbarCustomization();
        toolbarCustomization.setCloseButtonColor(
                new ColorValue.ColorRes(android.R.color.white));
        // 0 * 255 / 100 is 0, so the toolbar background is fully transparent, and the center hint
        // background below gets the same 0.
        toolbarCustomization.setBackgroundAlpha(0 * 255 / 100);
        toolbarCustomization.setTitleText("");
        CenterHintCustomization centerHintCustomization = new CenterHintCustomization();
        centerHintCustomization.setVerticalPosition(SDK.getInstance().hintVerticalPosition);
        centerHintCustomization.setBackgroundOpacity(0 * 255 / 100);
        HintAnimation hintAnimation = new HintAnimation();
        hintAnimation.setHideAnimation(true);
        FaceFrameCustomization faceFrameCustomization = new FaceFrameCustomization();
        faceFrameCustomization.setStrokeFaceNotAlignedColor(new ColorValue.ColorInt(
                SDK.getInstance().frameColorWarningFeedbackMessage));
        faceFrameCustomization.setStrokeFaceAlignedColor(new ColorValue.ColorInt(
                SDK.getInstance().frameColorNeutralFeedbackMessage));
        faceFrameCustomization.setStrokeWidth((int) (SDK.getInstance().frameStrokeWidth));

        // Any frame style other than RECTANGLE, including null, falls back to an oval; the
        // rectangle's corner radius is truncated to an int.
        GeometryType geometryType = (SDK.getInstance().frameShape != null
                && SDK.getInstance().frameShape == FrameStyle.RECTANGLE) ?
                new GeometryType.Rectangle((int) (SDK.getInstance().frameCornerRadius)) : GeometryType.Oval.INSTANCE;
        faceFrameCustomization.setGeometryType(geometryType);
        faceFrameCustomization.setStrokePadding(0);
        VersionLabelCustomization versionLabelCustomization = new VersionLabelCustomization();
        BackgroundCustomization backgroundCustomization = new BackgroundCustomization();
        backgroundCustomization.setBackgroundColor(new ColorValue.ColorHex("#000000"));
        // The background is black with alpha 60.
        backgroundCustomization.setBackgroundAlpha(60);
        UiCustomization uiCustomization = new UiCustomization(
                toolbarCustomization,
                centerHintCustomization,
                hintAnimation,
                faceFrameCustomization,
                versionLabelCustomization,
                backgroundCustomization,
                false,
                0,
                null,
                null
        );
        PureLiveLivenessSDK.getConfig().setUiConfig(uiCustomization);
    }

    /**
     * Called only for RESULT_OK. Without an error it records the passed check and starts a face
     * crop on the first best shot; with an error it records a failure or incompatible hardware and
     * finishes.
     */
    private void processPureLiveFaceCaptureResult(final Intent data) {
        Logger2.log("processPureLiveFaceCaptureResult() invoked.");

        // This PROCESSING feedback is delivered directly on the calling thread rather than through
        // sendFeedback, so the handler gets it before the feedback posted below. Building it also
        // sets currentLiveness, which saveLivenessStatus reads.
        SDK.FeedbackHandler feedbackHandler = SDK.getInstance().getFeedbackHandler();
        Feedback processingFeedback = Feedback.newFeedback()
                .livenessCheckState(getLivenessCheckState(ProcessStatus.PROCESSING, 0))
                .build();
        if (feedbackHandler != null) {
            feedbackHandler.onFeedback(processingFeedback);
        }
        // getElapsedTimeSec clamps this to the current check's timeout.
        SDK.getInstance().result.bestFaceResult.elapsedSec = getElapsedTimeSec();

        String error = PureLiveLivenessSDK.getErrorFromIntent(data);
        if (error == null) {
            sdkMediaResult = PureLiveLivenessSDK.getResultFromIntent(data);
            sendFeedback(Feedback.newFeedback()
                    .livenessCheckState(getLivenessCheckState(ProcessStatus.PASSED, (short) getElapsedTimeSec()))
                    .build());
            // Every media item is cast to VideoMedia. Only the first item with a best shot path is handled,
            // because the method returns after submitting its crop. If no item has one, nothing
            // further is reported from here.
            for (PureLiveAbstractMedia media : sdkMediaResult) {
                if (((PureLiveAbstractMedia.VideoMedia) media).getBestShotPath() != null) {
                    PureLiveMediaTag tag = media.getTag();
                    if (tag != null) {
                        saveLivenessStatus(tag);
                    }
                    Bitmap bm = BitmapFactory.decodeFile(((PureLiveAbstractMedia.VideoMedia) media).getBestShotPath());

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The decoded best shot is compressed to JPEG at quality 100, and those bytes
                    // go with the bitmap into the crop request, whose result is reported to
                    // faceCropAsyncTask.
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                    final FaceCaptureData faceCaptureData = new FaceCaptureData();
                    faceCaptureData.faceBitmap = bm;
                    faceCaptureData.imageBytes = stream.toByteArray();
                    faceCaptureData.rotation = 20;
                    Logger2.log("processPureLiveFaceCaptureResult-> FaceCropExecutor executed.");
                    new FaceCropExecutor().submitCrop(faceCaptureData, faceCropAsyncTask);
                    return;
                }
            }
        } else {
            Logger2.log("processPureLiveFaceCaptureResult-> error from pure live core= " + error);
            ProcessStatus processStatus;
            // An SDK error on a compatible device counts as a failed action; on any other device
            // the run is stopped as incompatible hardware.
            if (DeviceCompat.isCompatible()) {
                SDK.getInstance().result.lastWarningMessage = new FeedbackMessage[]{FeedbackMessage.ACTION_NOT_DETECTED};
                SDK.getInstance().result.bestFaceResult.status = processStatus = ProcessStatus.FAILED;
            } else {
                SDK.getInstance().result.lastWarningMessage = new FeedbackMessage[]{FeedbackMessage.INCOMPATIBLE_HARDWARE};
                SDK.getInstance().result.bestFaceResult.status = processStatus = ProcessStatus.STOPPED;
            }
            sendFeedback(Feedback.newFeedback()
                    .livenessCheckState(getLivenessCheckState(processStatus, (short) getElapsedTimeSec()))
                    .build());
            ((SDK.FaceCaptureActionListener) SDK.getInstance().getFaceCaptureActionListener()).onFinish();
        }

    }

    /**
     * Wraps this fragment so the asynchronous crop can report back to it.
     */
    private final FaceCropCallback faceCropAsyncTask = new FaceCropHandler(this);

    /**
     * The crop callback that FaceCropExecutor reports to; fragment is the fragment that started
     * the crop.
     */
    public static final class FaceCropHandler implements FaceCropCallback {
        public final VideoPhotoLivenessFragment fragment;

        FaceCropHandler(VideoPhotoLivenessFragment fragment) {
            this.fragment = fragment;
        }
    }


    /**
     * What Liveness.go calls once the SDK may go on: the fragment starts the liveness action.
     */
    public interface LivenessGoListener extends Liveness.GoListener {
        void go();
    }

    /**
     * Registered with the liveness module in onCreate; its go() starts the capture.
     */
    private final Liveness.GoListener taskGOListener = new LivenessGoListener() {
        @Override
        public void go() {
            startPureLiveLivenessAction();
        }
    };


    public final void startPureLiveLivenessAction() {
        Logger2.log("startPureLiveLivenessAction() invoked.");
        List<PureLiveAction> actions = new ArrayList<>();
        // Only the first processing check is used. With no checks, or a code not listed below, an
        // empty action list goes to the capture SDK.
        LivenessCheckProcess[] livenessChecks = SDK.getInstance().liveness.getProcessingLivenessChecks();
        if (livenessChecks != null && livenessChecks.length > 0) {
            switch (livenessChecks[0].getCode()) {
                case TURN_HEAD_TO_LEFT:
                    actions.add(PureLiveAction.HeadLeft);
                    break;
                case TURN_HEAD_TO_RIGHT:
                    actions.add(PureLiveAction.HeadRight);
                    break;
                case CLOSE_EYES_AND_OPEN:
                    actions.add(PureLiveAction.EyeBlink);
                    break;
                case RAISE_HEAD_UP:
                    actions.add(PureLiveAction.HeadUp);
                    break;
                case LOWER_HEAD_DOWN:
                    actions.add(PureLiveAction.HeadDown);
                    break;
                case SMILE:
                    actions.add(PureLiveAction.Smile);
                    break;
                case BEST_SHOT:
                    actions.add(PureLiveAction.Blank);
                    break;
            }
        }
        startActivityForResult(PureLiveLivenessSDK.createStartIntent(actions), REQUEST_CODE_SDK_PHOTO);
        // The timer needs a processing check and starts only after the capture activity has
        // been launched.
        if (livenessChecks != null && livenessChecks.length > 0) {
            startInternalTimer(livenessChecks[0].getTimeoutSec());
        }
        // remember when the SDK reports the action as finished
        PureLiveLogging logging = new PureLiveLogging(true, true, (log) -> {
            // Matching is case-insensitive, and only the first matching log line sets
            // currentLivenessTime, because later lines find it non-zero.
            if (log.toLowerCase().contains("action finished")) {
                if (currentLivenessTime == 0) {
                    currentLivenessTime = getElapsedTimeSec();
                }
            }
        });
        PureLiveLivenessSDK.getConfig().setStorage(logging);
    }

    /**
     * The task runs once on the Timer's background thread after timeoutSec seconds, so 15 gives a
     * delay of 15000 ms. It marks the timeout and, if no result has arrived and the fragment is
     * attached, calls stopProcess on the UI thread.
     */
    private void startInternalTimer(int timeoutSec) {
        Logger2.log("startInternalTimer() invoked.");
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger2.log("startInternalTimer(): TIMER STOPPED.");
                isTimedOut = true;
                if (!isResultReceived) {
                    if (getActivity() != null && isAdded()) {
                        requireActivity().runOnUiThread(() ->
                                SDK.getInstance().stopProcess());
                    } else {
                        Logger2.log("startInternalTimer(): TIMER STOPPED(fragment not attached to an activity).");
                    }
                }
            }
        }, timeoutSec * 1000L);
    }

    /**
     * Records the returned media tag as a passed check, using the current check's timeout and the
     * time taken from the finished-action log. currentLiveness must already be set, and an
     * unlisted tag throws IllegalStateException.
     */
    private void saveLivenessStatus(PureLiveMediaTag tag) {
        final LivenessCheckState livenessCheckState;
        switch (tag) {
            case VideoSelfieLeft:
                livenessCheckState = new LivenessCheckState(LivenessCheck.TURN_HEAD_TO_LEFT,
                        currentLiveness.getTimeoutSec(),
                        currentLivenessTime,
                        ProcessStatus.PASSED);
                break;
            case VideoSelfieRight:
                livenessCheckState = new LivenessCheckState(LivenessCheck.TURN_HEAD_TO_RIGHT,
                        currentLiveness.getTimeoutSec(),
                        currentLivenessTime,
                        ProcessStatus.PASSED);
                break;
            case VideoSelfieDown:
                livenessCheckState = new LivenessCheckState(LivenessCheck.LOWER_HEAD_DOWN,
                        currentLiveness.getTimeoutSec(),
                        currentLivenessTime,
                        ProcessStatus.PASSED);
                break;
            case VideoSelfieHigh:
                livenessCheckState = new LivenessCheckState(LivenessCheck.RAISE_HEAD_UP,
                        currentLiveness.getTimeoutSec(),
                        currentLivenessTime,
                        ProcessStatus.PASSED);
                break;
            case VideoSelfieSmile:
                livenessCheckState = new LivenessCheckState(LivenessCheck.SMILE,
                        currentLiveness.getTimeoutSec(),
                        currentLivenessTime,
                        ProcessStatus.PASSED);
                break;
            case VideoSelfieEyes:
                livenessCheckState = new LivenessCheckState(LivenessCheck.CLOSE_EYES_AND_OPEN,
                        currentLiveness.getTimeoutSec(),
                        currentLivenessTime,
                        ProcessStatus.PASSED);
                break;
            case Blank:
                livenessCheckState = new LivenessCheckState(LivenessCheck.BEST_SHOT,
                        currentLiveness.getTimeoutSec(),
                        currentLivenessTime,
                        ProcessStatus.PASSED);
                break;
            default:
                throw new IllegalStateException("Unexpected pure live Media TAG, value: " + tag);
        }
        // Appends, so each call adds one entry to the shared result list.
        SDK.getInstance().result.livenessResult.livenessCheckResult.add(livenessCheckState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("onCreate() invoked.");
        // Runs on every creation, recreation included; the steps below run only on a fresh start.
        SDK.getInstance().liveness.prepareLivenessCheckInternally();
        boolean reloaded = savedInstanceState != null && savedInstanceState.getBoolean(EXTRA_INSTANCE_RELOAD, false);
        if (!reloaded) {
            // If the SDK is not initialized, the listener is asked to retry instead of the flow
            // being set up.
            if (SDK.getInstance().isSDKInitialized()) {
                SDK.getInstance().liveness.setTaskGOListener(taskGOListener);
                sendFeedback(Feedback.newFeedback()
                        .livenessCheckState(getLivenessCheckState(ProcessStatus.PENDING, 0))
                        .build());

                customizePureLiveCameraFrame();
            } else {
                ((SDK.FaceCaptureActionListener) SDK.getInstance().getFaceCaptureActionListener()).onRetry();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_INSTANCE_RELOAD, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout so that it cannot call stopProcess after the fragment is gone.
        countdownTimer.cancel();
    }

    /**
     * Returns the seconds since livenessActionStartTime, capped at the current check's timeout. A
     * start 5000 ms ago with a 3 s timeout gives 5.0, which is capped to 3.0; with no
     * currentLiveness the cap is 0.
     */
    public final float getElapsedTimeSec() {
        final float MILLISECONDS = 1000.0f;
        int timeoutSec = currentLiveness != null ? currentLiveness.getTimeoutSec() : 0;
        float elapsedTimeSec = (System.currentTimeMillis() - livenessActionStartTime) / MILLISECONDS;
        if (elapsedTimeSec > timeoutSec) {
            elapsedTimeSec = timeoutSec;
        }
        return elapsedTimeSec;
    }


    /**
     * Takes the first processing check, stores it in currentLiveness and builds a state whose
     * elapsed seconds are truncated to a byte, so 2.7 becomes 2. velocity is passed through, and
     * callers supply elapsed seconds cast to short. With no processing checks the check is null.
     */
    public final LivenessCheckState getLivenessCheckState(ProcessStatus status, float velocity) {
        LivenessCheck livenessCheck = null;
        LivenessCheckProcess[] livenessChecks = SDK.getInstance().liveness.getProcessingLivenessChecks();
        if (livenessChecks != null && livenessChecks.length > 0) {
            livenessCheck = livenessChecks[0].getCode();
            currentLiveness = livenessChecks[0];
        }
        return new LivenessCheckState(livenessCheck, (byte) getElapsedTimeSec(), velocity, status);
    }

    private boolean hasCameraPermission() {
        // -1 is PackageManager.PERMISSION_DENIED, so any other result counts as granted.
        return ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) != -1;
    }

    /**
     * pass feedback event to participant on main thread
     */
    public final void sendFeedback(final Feedback feedback) {
        // The handler is looked up again when the posted task runs on the main looper.
        if (SDK.getInstance().getFeedbackHandler() != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    SDK.getInstance().getFeedbackHandler().onFeedback(feedback));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isResultReceived = true;
        countdownTimer.cancel();
        Logger2.log("plActivityResultLauncher-> activity result received from pure live camera activity.");
        if (resultCode == Activity.RESULT_OK) {
            Logger2.log("plActivityResultLauncher-> activity result is=Activity.RESULT_OK");
            processPureLiveFaceCaptureResult(data);
        } else {
            // 4: the liveness SDK ran out of attempts
            if (resultCode == 4) {
                Logger2.log("plActivityResultLauncher-> activity result is=Activity.ATTEMPTS_EXHAUSTED_ERROR");
                // This branch stores FAILED as the status but sends TIMEOUT feedback.
                SDK.getInstance().result.lastWarningMessage = new FeedbackMessage[]{FeedbackMessage.ACTION_NOT_DETECTED};
                SDK.getInstance().result.bestFaceResult.status = ProcessStatus.FAILED;
                SDK.getInstance().result.bestFaceResult.elapsedSec = getElapsedTimeSec();
                sendFeedback(Feedback.newFeedback()
                        .livenessCheckState(getLivenessCheckState(ProcessStatus.TIMEOUT, (short) getElapsedTimeSec()))
                        .build());
            } else {
                // A cancel counts as a timeout only if the timer fired first.
                if (resultCode == Activity.RESULT_CANCELED && isTimedOut) {
                    Logger2.log("plActivityResultLauncher-> activity result is=mfl sdk timed out");
                    SDK.getInstance().result.lastWarningMessage = new FeedbackMessage[]{FeedbackMessage.ACTION_NOT_DETECTED};
                    SDK.getInstance().result.bestFaceResult.status = ProcessStatus.TIMEOUT;
                } else {
                    Logger2.log("plActivityResultLauncher-> activity result is=" + resultCode);
                    // A cancel with camera permission granted asks for a retry and returns without
                    // onFinish. Without permission, the run stops as camera access denied.
                    if (hasCameraPermission()) {
                        ((SDK.FaceCaptureActionListener) SDK.getInstance().getFaceCaptureActionListener()).onRetry();
                        return;
                    }
                    SDK.getInstance().result.lastWarningMessage = new FeedbackMessage[]{FeedbackMessage.CAMERA_ACCESS_DENIED};
                    SDK.getInstance().result.bestFaceResult.status = ProcessStatus.STOPPED;
                }
                // Both remaining branches share this, so the elapsed time and the feedback use the
                // status that was just stored.
                SDK.getInstance().result.bestFaceResult.elapsedSec = getElapsedTimeSec();
                sendFeedback(Feedback.newFeedback()
                        .livenessCheckState(getLivenessCheckState(SDK.getInstance().result.bestFaceResult.status, (short) getElapsedTimeSec()))
                        .build());
            }
            ((SDK.FaceCaptureActionListener) SDK.getInstance().getFaceCaptureActionListener()).onFinish();
        }

    }
}
