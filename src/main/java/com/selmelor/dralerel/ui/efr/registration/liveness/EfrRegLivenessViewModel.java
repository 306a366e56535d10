/*
 * Supplies the liveness screen with state and drives the face SDK. initialize must run first,
 * because it sets the livenessManager and the dataStore of key data that most methods read.
 * buildConfigData turns the stored transaction id, start time and encoded key into SDK
 * configuration, and startLivenessProcess registers the three handler fields with the SDK. SDK
 * results and tokens are forwarded to the livenessManager, whose LiveData the activity observes.
 * Failures go through handleError, which counts them and posts to one of several lazily created
 * Boolean LiveData.
 */
package com.selmelor.dralerel.ui.efr.registration.liveness;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.flow2.LocaleUtils;
import app.idscan.ScanResult;
import app.util2.SdKeyHolder;
import app.view.ViewContracts;
import manager.LivenessManager;

import com.fenvabex.mfl.face.Result;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.command.ExecutionFeedback;
import com.fenvabex.mfl.face.liveness.LivenessCheck;
import com.fenvabex.mfl.face.liveness.LivenessCheckProcess;
import com.fenvabex.mfl.face.model.EFRSDKConfigurationData;
import com.fenvabex.mfl.face.model.EFRSDKResponseData;
import com.fenvabex.mfl.face.model.Feedback;
import com.fenvabex.mfl.face.model.LivenessCheckState;
import com.fenvabex.mfl.face.model.ProcessStatus;
import com.fenvabex.mfl.face.model.SecretKey;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.pbg.ae.dubaifirst.R;

import identity.report.VerificationResult;

import onboarding.LivenessViewModel;

import org.apache.commons.lang3.StringUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class EfrRegLivenessViewModel extends LivenessViewModel {

    /**
     * OTHER has no branch in handleError, so within the first two attempts it only increments the
     * count.
     */
    public enum LivenessError{
        INVALID_EIDA_EXCEPTION, DATA_MIS_MATCH_EXCEPTION, LIVENESS_FAILED, SDK_TIME_OUT, OTHER
    }

    public MutableLiveData<Boolean> eidaInvalidLiveData;
    public MutableLiveData<Boolean> livenessFailedLiveData;

    public MutableLiveData<Boolean> sessionExpiredLiveData;
    public MutableLiveData<Boolean> faceMismatchLiveData;
    public MutableLiveData<Boolean> timeoutLiveData;
    public MutableLiveData<Boolean> faceMismatchRetryLiveData;
    /**
     * Created in initialize; getErrorLiveData, getCaptureResultLiveData and getStatusLiveData
     * return its LiveData, so calling them earlier throws NullPointerException.
     */
    public LivenessManager livenessManager;

    /**
     * Counts errors passed to handleError; submitCapture resets it to zero.
     */
    public int attemptCount = 0;

    /**
     * Key data read from SdKeyHolder in initialize; its end time, start time, status, message and
     * transaction id feed the expiry check and the SDK configuration.
     */
    public TransactionRecord dataStore;

    public EfrRegLivenessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A static method reference, so this handler touches no instance state.
     */
    public SDK.FeedbackHandler feedbackHandler = EfrRegLivenessViewModel::handleFeedback;

    public ExecutionFeedback.ExecutionFeedbackHandler executionFeedbackHandler = this::onTokenReceived;

    public SDK.CompletionHandler completionHandler = this::onSdkResult;

    /**
     * The status string is Base64-decoded without line wraps into the key bytes; malformed input
     * makes Base64.decode throw IllegalArgumentException.
     */
    private SecretKey buildSecretKey() {
        long startTime = dataStore.getStartTime();
        byte[] secretData = Base64.decode(dataStore.getStatus(), Base64.NO_WRAP);
        String fileName = dataStore.getMessage();
        return new SecretKey(startTime, secretData, fileName);
    }

    public static void handleFeedback(Feedback feedback) {
        LivenessCheckState livenessCheckState = feedback.livenessCheckState;
        if (livenessCheckState != null) {
            // A PENDING check state tells the SDK liveness component to go on; a null state is
            // ignored.
            if (livenessCheckState.status == ProcessStatus.PENDING) {
                SDK.getInstance().liveness.go();
            } else {
                Objects.toString(livenessCheckState.status);
            }
        }
    }

    private void onTokenReceived(String token) {
        // A null token counts as a LIVENESS_FAILED attempt; otherwise loading is shown while the
        // manager submits the token.
        if (token != null) {
            onStart2();
            livenessManager.submitToken(token);
        } else {
            handleError(LivenessError.LIVENESS_FAILED);
        }
    }

    private void onSdkResult(Result result) {
        // A null result is ignored. STOPPED only ends loading and posts no error, while TIMEOUT
        // and any other status that is not PASSED go through handleError and count an attempt.
        if (result != null) {
            ProcessStatus status = result.bestFaceResult.status;

            if (status == ProcessStatus.PASSED) {
                onStart2();
                livenessManager.submitResult(result);
            } else if (status == ProcessStatus.STOPPED) {
                onStop2();
            } else if (status == ProcessStatus.TIMEOUT) {
                handleError(LivenessError.SDK_TIME_OUT);
            } else {
                handleError(LivenessError.LIVENESS_FAILED);
            }
        }
    }

    public void submitCapture(VerificationResult result) {
        // Because of this reset, each submitted result, including the empty one from a mismatch
        // sheet, starts the error count afresh.
        attemptCount = 0;
        resultHandler.onComplete(result);
    }

    public MutableLiveData<Boolean> getFaceMismatchLiveData() {
        if (faceMismatchLiveData == null) {
            this.faceMismatchLiveData = new MutableLiveData<>();
        }
        return  faceMismatchLiveData;
    }


    public MutableLiveData<Boolean> getFaceMismatchRetryLiveData() {
        if (faceMismatchRetryLiveData == null) {
            this.faceMismatchRetryLiveData = new MutableLiveData<>();
        }
        return  faceMismatchRetryLiveData;
    }


    public void checkSessionExpiry() {
        long sessionExpiryTime = dataStore.getEndTime();
        // An end time of zero posts nothing, so the screen gets no expiry result. Example: an end
        // time of 1,000,000 and now at 1,400,000 give 400,000 ms, which is above 300,000, so true
        // is posted.
        if (sessionExpiryTime != 0) {
            long now = new Date().getTime();
            long sessionTime = (now - sessionExpiryTime);
            // A session older than five minutes counts as expired
            boolean expired = sessionTime > 300000;
            getSessionExpiredLiveData().postValue(expired);
        }
    }


    public String getExistingCustomerError() {
        return getAppContext().getString(R.string.existed_customer_error);
    }

    public MutableLiveData<Boolean> getLivenessFailedLiveData() {
        if (livenessFailedLiveData == null) {
            this.livenessFailedLiveData = new MutableLiveData<>();
        }
        return  livenessFailedLiveData;
    }

    public MutableLiveData<Boolean> getEidaInvalidLiveData() {
        if (eidaInvalidLiveData == null) {
            this.eidaInvalidLiveData = new MutableLiveData<>();
        }
        return  eidaInvalidLiveData;
    }

    public MutableLiveData<LivenessError> getErrorLiveData() {
        return livenessManager.getErrorEvent();
    }

    public MutableLiveData<Boolean> getSessionExpiredLiveData() {
        if (sessionExpiredLiveData == null) {
            this.sessionExpiredLiveData = new MutableLiveData<>();
        }
        return  sessionExpiredLiveData;
    }

    @Override
    public void onError2(Exception exception) {
        super.onError2(exception);
    }


    public MutableLiveData<VerificationResult> getCaptureResultLiveData() {
        return livenessManager.getCaptureResult();
    }

    public void completeLiveness() {
        livenessManager.complete();
    }

    public void abortLiveness() {
        // errorHandler is whatever setErrorHandler last stored.
        errorHandler.abort();
    }

    public MutableLiveData<Boolean> getTimeoutLiveData() {
        if (timeoutLiveData == null) {
            this.timeoutLiveData = new MutableLiveData<>();
        }
        return  timeoutLiveData;
    }


    public void configureLivenessChecks() {
        // Each of the two checks gets 120 seconds and a match number of 1; both values have to fit
        // in a byte, whose maximum is 127.
        byte timeOutSeconds = 120;
        byte matchNum = 1;
        LivenessCheckProcess livenessCheckProcess1 = new LivenessCheckProcess(LivenessCheck.CLOSE_EYES_AND_OPEN, timeOutSeconds, matchNum);
        LivenessCheckProcess livenessCheckProcess2 = new LivenessCheckProcess(LivenessCheck.SMILE, timeOutSeconds, matchNum);
        LivenessCheckProcess[] livenessCheckProcesses = {livenessCheckProcess1, livenessCheckProcess2};
        SDK.getInstance().liveness.setLivenessChecks(livenessCheckProcesses);
    }

    public void startLivenessProcess() {
        configureLivenessChecks();
        // The checks are configured before startProcess, and the execution feedback handler is set
        // right after it.
        SDK.getInstance().startProcess(completionHandler, feedbackHandler);
        SDK.getInstance().executionFeedback.setHandler(executionFeedbackHandler);
        ArrayList<Locale> locales = new ArrayList<>();
        locales.add(Locale.forLanguageTag("en"));
        locales.add(Locale.forLanguageTag("ar"));
        // The language follows the app's stored language as returned by LocaleUtils.
        SDK.getInstance().setLanguage(new Locale(LocaleUtils.getLanguage(getAppContext())));
    }

    public boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public MutableLiveData<Boolean> getStatusLiveData() {
        return livenessManager.getValidationStatus();
    }

    public EFRSDKConfigurationData buildConfigData() {
        EFRSDKConfigurationData efrSdkConfigData = new EFRSDKConfigurationData();

        // All three values must be present; otherwise an empty configuration with no response data
        // or secret key is returned.
        if(StringUtils.isNotEmpty(dataStore.getTransactionId()) && dataStore.getStartTime() != 0L && StringUtils.isNotEmpty(dataStore.getStatus())){
            // The transaction id is paired with HTTP_OK, 200, as the response code.
            EFRSDKResponseData configData = new EFRSDKResponseData(dataStore.getTransactionId(), HttpURLConnection.HTTP_OK);
            efrSdkConfigData.configuration = configData;
            SecretKey secretKeys = buildSecretKey();
            efrSdkConfigData.secretKey = secretKeys;
            SDK.getInstance().enableDebug = false;
        }
        return efrSdkConfigData;
    }

    @Override
    public void initialize(String txId, String customerRef, String customerPhone, ScanResult scanResult) {
        this.livenessManager = new LivenessManager(txId, customerRef, customerPhone, scanResult);
        this.dataStore = SdKeyHolder.getInstance().getSdKeyData();
    }

    @Override
    public ViewContracts.DetailView setErrorHandler(ViewContracts.DetailView.ErrorHandler errorHandler) {
        // Returning this lets the handler setters be chained.
        this.errorHandler = errorHandler;
        return this;
    }

    @Override
    public ViewContracts.DetailView setCompletionHandler(ViewContracts.DetailView.CompletionHandler completionHandler) {
        this.resultHandler = completionHandler;
        return this;
    }

    public void handleError(EfrRegLivenessViewModel.LivenessError error) {
        attemptCount++;
        // The count check comes first, so the third error of any type shows the face mismatch
        // sheet. Example: the first two LIVENESS_FAILED errors post livenessFailed, and the third
        // raises attemptCount to 3 and posts faceMismatch instead.
        if (attemptCount > 2){
            getFaceMismatchLiveData().postValue(true);
        } else if(error == LivenessError.INVALID_EIDA_EXCEPTION) {
            getEidaInvalidLiveData().postValue(true);
        } else if(error == LivenessError.DATA_MIS_MATCH_EXCEPTION) {
            getFaceMismatchLiveData().postValue(true);
        } else if(error == LivenessError.LIVENESS_FAILED) {
            getLivenessFailedLiveData().postValue(true);
        }else if(error == LivenessError.SDK_TIME_OUT) {
            getTimeoutLiveData().postValue(true);
        }
    }

    public void showLivenessFailed() {
        // Posts directly and leaves attemptCount unchanged, unlike handleError.
        getLivenessFailedLiveData().postValue(true);
    }
}
