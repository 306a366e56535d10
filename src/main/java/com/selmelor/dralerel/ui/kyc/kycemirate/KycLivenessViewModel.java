/*
 * Drives the face-liveness step of KYC. init stores the scanned document, builds a
 * KycLivenessRepository and reads the session record; startLiveness then registers the checks and
 * the handlers with the SDK singleton. SDK callbacks arrive through the three handler fields. A
 * pending check is told to proceed, a session token is sent to the repository for checking, and
 * the final result either onboards the customer with the stored document or becomes a
 * LivenessError. handleError counts each call in attemptCount and reports outcomes through lazily
 * created LiveData flags that the screen observes.
 */
package com.selmelor.dralerel.ui.kyc.kycemirate;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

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
import com.bridenix.ui.base.BaseViewModel;

import app.onboarding.KycLivenessRepository;
import app.verify.OnboardPayload;
import app.util2.SdKeyHolder;
import app.flow2.LocaleUtils;
import app.kyc.KycContracts;
import app.di.AppRegistry;
import app.di3.AppStores;
import idscan.result.DocumentScanResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class KycLivenessViewModel extends BaseViewModel
        implements KycContracts.KycLivenessView {

    /**
     * Injected in onFirstResult, so presenter is null until that runs; startWithInput,
     * cancelPending and stopSession depend on it.
     */
    @Inject
    public KycContracts.Repository presenter;
    public DocumentScanResult doc_data;
    public static final int MAX_ATTEMPTS = 2;
    public MutableLiveData<Boolean> existingCustomer;
    public MutableLiveData<Boolean> attemptsExceeded;
    public MutableLiveData<Boolean> livenessFailed;
    public MutableLiveData<Boolean> timeoutOccurred;
    public MutableLiveData<Boolean> tooManyAttemptsLiveData;
    public MutableLiveData<Boolean> sessionExpired;
    /**
     * Incremented by each handleError call and reset by startWithInput; compared against
     * MAX_ATTEMPTS.
     */
    public int attemptCount = 0;
    public KycLivenessRepository livenessManager;
    public TransactionRecord sessionInfo;

    /**
     * These method references and lambdas route SDK callbacks to this instance; startLiveness
     * hands them to the SDK.
     */
    public SDK.FeedbackHandler feedbackHandler = KycLivenessViewModel::onFeedback;

    public ExecutionFeedback.ExecutionFeedbackHandler executionFeedbackHandler = sessionToken -> {
        handleSessionToken(sessionToken);
    };

    public SDK.CompletionHandler completionHandler = result -> {
        handleResult(result);
    };

    public KycLivenessViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Static so it can serve as a method reference. When the feedback carries a check state with
     * PENDING status, it calls liveness.go() so the SDK advances; feedback without a state is
     * ignored.
     */
    public static void onFeedback(Feedback feedback) {
        LivenessCheckState state = feedback.livenessCheckState;
        if (state != null) {
            if (state.status == ProcessStatus.PENDING)
                SDK.getInstance().liveness.go();
            else {
                Objects.toString(state.status);
            }
        }
    }

    /**
     * liveness detection handlers
     */

    private void handleSessionToken(String sessionToken) {
        // A null token counts as a failed liveness attempt through handleError instead of being
        // sent for checking.
        if (sessionToken != null) {
            livenessManager.checkLiveness(sessionToken);
        } else {
            handleError(LivenessError.LIVENESS_FAILED);
        }
    }

    private void handleResult(Result result) {
        // A null result produces no event, so the screen receives neither a success nor an error
        // signal.
        if (result != null) {
            if (result.bestFaceResult.status == ProcessStatus.PASSED) {
                // On PASSED the base onStart2 runs first, then onboarding sends the SDK result
                // together with the document captured in init.
                onStart2();
                livenessManager.onboardCustomer(result, doc_data);
            } else if (result.bestFaceResult.status == ProcessStatus.STOPPED) {
                onStop2();
            } else if (result.bestFaceResult.status == ProcessStatus.TIMEOUT) {
                // TIMEOUT maps to SDK_TIME_OUT, and any status other than PASSED, STOPPED or
                // TIMEOUT maps to LIVENESS_FAILED; STOPPED uses no attempt.
                handleError(LivenessError.SDK_TIME_OUT);
            } else {
                handleError(LivenessError.LIVENESS_FAILED);
            }
        }
    }

    @Override
    public void onFirstResult(Object result, Intent intent) {
        // Injection must come before dispatch so the presenter field is set before the dispatched
        // result reaches this view.
        AppStores.kycComponent.inject(this);
        repository.dispatch(result, this);
    }

    public void startWithInput(final OnboardPayload data) {
        // Resets the counter so a new submission starts with the full MAX_ATTEMPTS allowance.
        attemptCount = 0;
        presenter.submitOnboarding(data);
    }


    @Override
    public void cancelPending() {
        super.cancelPending();
        // Detaches after the base cleanup so the presenter no longer calls back into this view
        // model.
        presenter.detach(this);
    }


    /**
     * Lazy getter: the LiveData is created on first use so every poster and observer shares one
     * instance, while code reading the field directly may see null.
     */
    public MutableLiveData<Boolean> getAttemptsExceededLiveData() {
        if (attemptsExceeded == null) {
            attemptsExceeded = new MutableLiveData<>();
        }
        return attemptsExceeded;
    }

    public void checkSessionExpired() {
        // An end time of 0 means none is recorded, and nothing is posted.
        if (sessionInfo.getEndTime() != 0) {
            // Despite its name, startTime holds the milliseconds elapsed since the session end
            // time.
            long startTime= new Date().getTime()-sessionInfo.getEndTime();
            // Posts true once more than 300000 ms (five minutes) have passed; for example, 301000
            // ms elapsed gives true and 120000 ms gives false.
            getSessionExpiredLiveData().postValue(startTime > 300000);
        }
    }

    public MutableLiveData<Boolean> getExistingCustomerLiveData() {
        if (existingCustomer == null) {
            existingCustomer = new MutableLiveData<>();
        }
        return existingCustomer;
    }

    public String getExistedCustomerErrorMessage() {
        return getAppContext().getString(R.string.existed_customer_error);
    }

    @Override
    public void init(String refNo, String sessionToken, DocumentScanResult userData) {
        this.doc_data = userData;
        livenessManager = new KycLivenessRepository(refNo, sessionToken);
        // The session record comes from the shared SdKeyHolder singleton as it stands at init
        // time.
        sessionInfo = SdKeyHolder.getInstance().getSdKeyData();
    }

    public MutableLiveData<Boolean> getLivenessFailedLiveData() {
        if (livenessFailed == null) {
            livenessFailed = new MutableLiveData<>();
        }
        return livenessFailed;
    }

    public MutableLiveData<OnboardPayload> getResultLiveData() {
        return livenessManager.getOnboardResult();
    }

    public MutableLiveData<LivenessError> getErrorLiveData() {
        return livenessManager.getLivenessError();
    }

    public MutableLiveData<Boolean> getSessionExpiredLiveData() {
        if (sessionExpired == null) {
            sessionExpired = new MutableLiveData<>();
        }
        return sessionExpired;
    }

    @Override
    public void onError(Exception exception) {
        super.onError2(exception);
    }

    public void cancelLiveness() {
        livenessManager.fetchStpKeys();
    }

    public void stopSession() {
        presenter.stop();
    }

    public MutableLiveData<Boolean> getTimeoutLiveData() {
        if (timeoutOccurred == null) {
            timeoutOccurred = new MutableLiveData<>();
        }
        return timeoutOccurred;
    }


    public void configureLivenessChecks() {
        // Two checks are registered in array order, close-eyes-and-open first and then smile, each
        // with the same byte parameters.
        LivenessCheckProcess[] processes = new LivenessCheckProcess[2];
        processes[0] = new LivenessCheckProcess(LivenessCheck.CLOSE_EYES_AND_OPEN, (byte) 120, (byte) 1);
        processes[1] = new LivenessCheckProcess(LivenessCheck.SMILE, (byte) 120, (byte) 1);
        SDK.getInstance().liveness.setLivenessChecks(processes);
    }

    public MutableLiveData<Boolean> getProgressLiveData() {
        return livenessManager.getLoading();
    }

    /**
     * Start Liveness checks
     * to check with sdk
     */
    public void startLiveness() {
        // Checks must be set on the SDK before startProcess begins the session.
        configureLivenessChecks();
        SDK.getInstance().startProcess(completionHandler, feedbackHandler);
        // Installed after startProcess; session tokens from the SDK go to handleSessionToken.
        SDK.getInstance().executionFeedback.setHandler(executionFeedbackHandler);
        ArrayList<Locale> locales = new ArrayList<>();
        locales.add(Locale.forLanguageTag("en"));
        locales.add(Locale.forLanguageTag("ar"));
        // The SDK language comes from the app's stored language setting.
        Locale locale = new Locale(LocaleUtils.getLanguage(getAppContext()));
        SDK.getInstance().setLanguage(locale);
    }

    public boolean hasFrontCamera(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    /**
     * create configuration
     * to pass it to sdk
     */
    public EFRSDKConfigurationData buildConfigurationData() {
        EFRSDKConfigurationData data = new EFRSDKConfigurationData();
        // The configuration and secret key are filled only when the session has a non-empty
        // transaction id, a non-zero start time and a non-empty status; otherwise an empty
        // configuration object is returned.
        if (StringUtils.isNotEmpty(sessionInfo.getTransactionId())
                && sessionInfo.getStartTime() != 0
                && StringUtils.isNotEmpty(sessionInfo.getStatus())) {
            data.configuration = new EFRSDKResponseData(sessionInfo.getTransactionId(), 200);
            data.secretKey = buildSecretKey();
            // SDK debug output is switched off only on the path where a configuration is built.
            SDK.getInstance().enableDebug = false;
        }
        return data;
    }

    public void markLivenessFailed() {
        getLivenessFailedLiveData().postValue(true);
    }

    public void handleError(LivenessError error) {
        // The count rises before the limit check. With MAX_ATTEMPTS 2, the first two calls post
        // their specific flag, and the third posts attemptsExceeded and returns, whatever the
        // error.
        attemptCount++;
        if (attemptCount > MAX_ATTEMPTS) {
            getAttemptsExceededLiveData().postValue(true);
            return;
        }
        // DATA_MIS_MATCH_EXCEPTION posts attemptsExceeded even on the first attempt, and OTHER
        // posts nothing but still uses up an attempt.
        if (error == LivenessError.EXISTED_CUSTOMER_EXCEPTION) getExistingCustomerLiveData().postValue(true);
        else if (error == LivenessError.DATA_MIS_MATCH_EXCEPTION) getAttemptsExceededLiveData().postValue(true);
        else if (error == LivenessError.LIVENESS_FAILED) getLivenessFailedLiveData().postValue(true);
        else if (error == LivenessError.SDK_TIME_OUT) getTimeoutLiveData().postValue(true);
    }

    public final SecretKey buildSecretKey() {
        long startTime = sessionInfo.getStartTime();
        // The status must be Base64 text without line wrapping; buildConfigurationData only checks
        // that it is non-empty before calling here.
        byte[] sessionData = Base64.decode(sessionInfo.getStatus(), Base64.NO_WRAP);
        String startTimeMillisecond = sessionInfo.getMessage();
        SecretKey key = new SecretKey(startTime, sessionData, startTimeMillisecond);
        return key;
    }


    /**
     * Error kinds routed by handleError; the repository's error LiveData carries these values.
     */
    public enum LivenessError {
        EXISTED_CUSTOMER_EXCEPTION,
        DATA_MIS_MATCH_EXCEPTION,
        LIVENESS_FAILED,
        SDK_TIME_OUT,
        OTHER
    }

}
