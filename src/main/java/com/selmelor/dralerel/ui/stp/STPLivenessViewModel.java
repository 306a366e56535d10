/*
 * Runs the face-liveness step of the onboarding flow. init loads the stored transaction record and
 * builds the repository. buildConfiguration and createSecretKey turn that record into the SDK
 * configuration, and startSdkLiveness starts the SDK with one check chosen by the attempt count.
 * The SDK answers through three handlers: a feedback token goes to repository.checkLiveness, and a
 * passed result goes to repository.onboardCustomer with the scanned document. Failures pass
 * through handleLivenessError, which counts attempts and posts a boolean event per outcome; the
 * navigator used by several methods is filled only by the injection in onFirstResult, so that call
 * must come first.
 */
package com.selmelor.dralerel.ui.stp;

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

import app.util2.SdKeyHolder;
import app.onboarding.StpLivenessRepository;
import app.verify.OnboardPayload;
import app.flow2.LocaleUtils;
import idscan.result.DocumentScanResult;
import org.apache.commons.lang3.StringUtils;
import contracts.DocumentContracts;
import app.di3.AppStores;
import app.ui.viewmodel.ObservableData;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class STPLivenessViewModel extends BaseViewModel
        implements DocumentContracts.StpLivenessView {

    /**
     * Each event field stays null until its lazy getter first runs, so observers should read the
     * events through the getters rather than the fields.
     */
    public MutableLiveData<Boolean> maxAttemptsEvent;
    public MutableLiveData<Boolean> expiredEvent;
    public MutableLiveData<Boolean> sdkTimeoutEvent;
    public MutableLiveData<Boolean> livenessFailedEvent;
    public MutableLiveData<Boolean> existedCustomerEvent;
    /**
     * Counts failed liveness attempts and picks the next check in startSdkLiveness (0 best shot, 1
     * close eyes, 2 lower head); only submitPayload resets it to 0.
     */
    public int attempts = 0;
    public static final int MAX_ATTEMPTS = 2;

    public StpLivenessRepository repository;
    /**
     * Set by init from the SdKeyHolder singleton and read by checkExpiry, createSecretKey and
     * buildConfiguration, so init has to run before any of them.
     */
    public TransactionRecord transactionRecord;
    public DocumentScanResult documentResult;

    @Inject
    public DocumentContracts.StpFlowNavigator navigator;

    public String referenceId;
    public String city;
    public DocumentScanResult scanResult;

    public STPLivenessViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Injects the navigator before dispatching. super.repository names the field inherited from
     * BaseViewModel, not the repository field declared in this class, which init sets.
     */
    @Override
    public void onFirstResult(Object result, Intent args) {
        AppStores.stpCardFlowComponent.injectLiveness(this);
        super.repository.dispatch(result, this);
    }

    @Override
    public void onError2(Exception error) {
        super.onError2(error);
    }

    /**
     * Resetting attempts means the next startSdkLiveness begins again with the best-shot check.
     */
    public void submitPayload(OnboardPayload payload) {
        attempts = 0;
        navigator.setPayload(payload);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        navigator.setNavigator(this);
    }

    /**
     * transactionRecord comes from the singleton holder at this moment, so a record stored there
     * later is not picked up until init runs again.
     */
    @Override
    public void init(String stpSecretToken, String stpChannel, DocumentScanResult result){
        this.documentResult = result;
        repository = new StpLivenessRepository(stpSecretToken,stpChannel);
        transactionRecord = SdKeyHolder.getInstance().getSdKeyData();
    }

    public void loadStpKeys2() {
        repository.fetchStpKeys();
    }

    public void onFallbackRequested() {
        navigator.openFallback();
    }

    /**
     * Builds a one-entry check list from the attempt count: 1 gives close eyes, 2 gives lower
     * head, and 0 or any other value gives best shot. The check gets a timeout of 60 and a single
     * try, both narrowed to byte, which keeps them exact only up to 127.
     */
    public void setLivenessCheck(int values) {
        LivenessCheckProcess[] livenessCheckArray = new LivenessCheckProcess[1];
        LivenessCheck arg;
        arg = switch (values) {
            case 1 -> // close your eyes and open
                    LivenessCheck.CLOSE_EYES_AND_OPEN;
            case 2 -> // lower your head down
                    LivenessCheck.LOWER_HEAD_DOWN;
            default -> // best shot
                    LivenessCheck.BEST_SHOT;
        };
        int timeout = 60;
        int maxAttempts = 1;
        livenessCheckArray[0] = new LivenessCheckProcess(arg, (byte) timeout, (byte) maxAttempts);
        SDK.getInstance().liveness.setLivenessChecks(livenessCheckArray);
    }

    /**
     * The check must be set before startProcess so that this run uses the current attempt's check.
     * The execution-feedback handler is attached after the process starts, and the SDK language
     * follows the app language that LocaleUtils reports.
     */
    public void startSdkLiveness() {
        setLivenessCheck(attempts);
        SDK.getInstance().startProcess(completionHandler, feedbackHandler);
        SDK.getInstance().executionFeedback.setHandler(executionFeedbackHandler);
        ArrayList<Locale> preferredLanguages = new ArrayList<>();
        preferredLanguages.add(Locale.forLanguageTag("en"));
        preferredLanguages.add(Locale.forLanguageTag("ar"));
        SDK.getInstance().setLanguage(new Locale(LocaleUtils.getLanguage(getAppContext())));
    }

    /**
     * A PENDING check state calls go(), so the SDK moves on without waiting for the user; other
     * states change nothing.
     */
    public SDK.FeedbackHandler feedbackHandler = feedback -> {
        LivenessCheckState livenessCheckState = feedback.livenessCheckState;
        if (livenessCheckState != null) {
            ProcessStatus hintStatus = livenessCheckState.status;
            if (hintStatus == ProcessStatus.PENDING) {
                // --»» if you want to continue and not waiting for user action
                SDK.getInstance().liveness.go();
            } else {
                Objects.toString(hintStatus);
            }
        }
    };

    public ExecutionFeedback.ExecutionFeedbackHandler executionFeedbackHandler = s -> {
        onFeedbackToken(s);
    };

    /**
     * A token turns on loading and is sent to repository.checkLiveness. A null token counts as a
     * failed attempt through handleLivenessError.
     */
    private void onFeedbackToken(String token) {
        if(token != null) {
            onStart2();
            repository.checkLiveness(token);
        }
        else {
            handleLivenessError(LivenessError.LIVENESS_FAILED);
        }
    }

    public SDK.CompletionHandler completionHandler = result -> {
        onLivenessResult(result);
    };

    /**
     * A null result is ignored. Only PASSED sends the SDK result, together with the document
     * stored by init, to onboardCustomer. STOPPED calls onStop2 without costing an attempt, while
     * TIMEOUT and any other status each cost one attempt through handleLivenessError.
     */
    private void onLivenessResult(Result livenessResult) {
        if (livenessResult != null) {
            ProcessStatus overallStatus = livenessResult.bestFaceResult.status;
            if (overallStatus == ProcessStatus.PASSED) {
                onStart2();
                repository.onboardCustomer(livenessResult, documentResult);
            } else if (overallStatus == ProcessStatus.STOPPED) {
                onStop2();
            } else if (overallStatus == ProcessStatus.TIMEOUT) {
                handleLivenessError(LivenessError.SDK_TIME_OUT);
            } else {
                handleLivenessError(LivenessError.LIVENESS_FAILED);
            }

        }
    }

    /**
     * These three read from the repository that init creates, so they can be used only after init.
     */
    public MutableLiveData<Boolean> getValidationInProgress() {
        return repository.getLoading();
    }

    public MutableLiveData<LivenessError> getLivenessErrorLiveData() {
        return repository.getLivenessError();
    }

    public MutableLiveData<OnboardPayload> getOnboardResultLiveData() {
        return repository.getOnboardResult();
    }

    public MutableLiveData<Boolean> getSdkTimeoutEvent() {
        if (sdkTimeoutEvent == null) {
            sdkTimeoutEvent = new MutableLiveData<>();
        }
        return sdkTimeoutEvent;
    }

    public MutableLiveData<Boolean> getMaxAttemptsEvent() {
        if (maxAttemptsEvent == null) {
            maxAttemptsEvent = new MutableLiveData<>();
        }
        return maxAttemptsEvent;
    }

    public MutableLiveData<Boolean> getExpiredEvent() {
        if (expiredEvent == null) {
            expiredEvent = new MutableLiveData<>();
        }
        return expiredEvent;
    }

    public MutableLiveData<Boolean> getExistedCustomerEvent() {
        if (existedCustomerEvent == null) {
            existedCustomerEvent = new MutableLiveData<>();
        }
        return existedCustomerEvent;
    }

    public String getExistedCustomerError(){
        return getAppContext().getString(R.string.existed_customer_error);
    }

    public MutableLiveData<Boolean> getLivenessFailedEvent() {
        if (livenessFailedEvent == null) {
            livenessFailedEvent = new MutableLiveData<>();
        }
        return livenessFailedEvent;
    }

    /**
     * An end time of 0 posts nothing. Otherwise it posts whether more than 300000 ms (5 minutes)
     * have passed since the end time; for example, an end time 6 minutes ago gives a difference of
     * 360000 ms and posts true.
     */
    public void checkExpiry(){
        long visitedAt = transactionRecord.getEndTime();
        if (visitedAt != 0) {
            long diff =0;
            diff = new Date().getTime() - transactionRecord.getEndTime();
            getExpiredEvent().postValue(diff > (5 * 60 * 1000));
        }
    }

    public void showLivenessFailed() {
        getLivenessFailedEvent().postValue(true);
    }

    /**
     * attempts grows before the limit check. The first two errors post their own event, and the
     * third posts only the max-attempts event, whatever its kind. A data mismatch also goes
     * straight to the max-attempts event, and OTHER posts nothing but still uses up an attempt.
     */
    public void handleLivenessError(LivenessError error) {
        attempts++;
        if (attempts > MAX_ATTEMPTS) {
            getMaxAttemptsEvent().postValue(true);
            return;
        }

        if (error == LivenessError.EXISTED_CUSTOMER_EXCEPTION) {
            getExistedCustomerEvent().postValue(true);
        }
        else if (error == LivenessError.DATA_MIS_MATCH_EXCEPTION) {
            getMaxAttemptsEvent().postValue(true);
        }
        else if (error == LivenessError.LIVENESS_FAILED) {
            getLivenessFailedEvent().postValue(true);
        } else if (error == LivenessError.SDK_TIME_OUT) {
            getSdkTimeoutEvent().postValue(true);
        }
    }


    /**
     * The record's status holds Base64 text that is decoded into the key bytes, and Base64.decode
     * throws IllegalArgumentException on malformed text. buildConfiguration calls this only after
     * it has checked that the status is not empty.
     */
    public final SecretKey createSecretKey() {
         long startTime = transactionRecord.getStartTime();
         String status = transactionRecord.getStatus();
         byte[] decode = Base64.decode(status, Base64.NO_WRAP);
        return new SecretKey(startTime, decode, transactionRecord.getMessage());
    }



    public boolean hasFrontCamera(Context context) {
        boolean hasFrontCamera = false;
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature("android.hardware.camera.front"))
            hasFrontCamera = true;
        return hasFrontCamera;
    }

    /**
     * Static form of the same PENDING handling that feedbackHandler does.
     */
    public static void handleFeedback(Feedback feedback) {
        LivenessCheckState livenessCheckState = feedback.livenessCheckState;
        if (livenessCheckState != null) {
            ProcessStatus hintStatus = livenessCheckState.status;
            if (hintStatus == ProcessStatus.PENDING) {
                // --»» if you want to continue and not waiting for user action
                SDK.getInstance().liveness.go();
            } else {
                Objects.toString(hintStatus);
            }
        }
    }

    /**
     * Returns an empty configuration when the transaction id or status is null or empty, or when
     * the start time is 0. Only a complete record gets the response data and secret key, and only
     * in that case is SDK debugging switched off.
     */
    public EFRSDKConfigurationData buildConfiguration() {
        EFRSDKConfigurationData data = new EFRSDKConfigurationData();
        if (!StringUtils.isNotEmpty(transactionRecord.getTransactionId())
                || transactionRecord.getStartTime() == 0
                || !StringUtils.isNotEmpty(transactionRecord.getStatus())) {
            return data;
        }
        data.configuration = new EFRSDKResponseData(transactionRecord.getTransactionId(), 200);
        data.secretKey = createSecretKey();
        SDK.getInstance().enableDebug = false;
        return data;
    }

    // Members the liveness screen calls, each backed by the event or step above that does it.

    public MutableLiveData<Boolean> getTimeoutError() {
        return getSdkTimeoutEvent();
    }

    public MutableLiveData<Boolean> getLivenessFailure() {
        return getLivenessFailedEvent();
    }

    /** Too many attempts, or data that does not match: the screen asks to try again later. */
    public MutableLiveData<Boolean> getTryAgainLater() {
        return getMaxAttemptsEvent();
    }

    public MutableLiveData<Boolean> getShowErrorSheet() {
        return getExistedCustomerEvent();
    }

    public String getErrorMessage() {
        return getExistedCustomerError();
    }

    /**
     * Unlike the other members here, this returns the base class's loading event, not the
     * repository's loading data that getValidationInProgress exposes.
     */
    public ObservableData<Boolean> getLoading() {
        return getLoadingEvent();
    }

    public MutableLiveData<OnboardPayload> getCaptureResult() {
        return getOnboardResultLiveData();
    }

    public MutableLiveData<LivenessError> getLivenessError() {
        return getLivenessErrorLiveData();
    }

    /**
     * Posted by loadConfiguration: false while the fetched key is fresh (the screen then sets up
     * the SDK), true once it is older than five minutes (the screen then calls onSdkReady).
     */
    public MutableLiveData<Boolean> getSdkReady() {
        return getExpiredEvent();
    }

    /**
     * With an end time of 0 nothing is posted to getSdkReady, so the screen gets no event at all.
     */
    public void loadConfiguration() {
        checkExpiry();
    }

    /**
     * Fetches a fresh key for the expired one.
     */
    public void onSdkReady() {
        loadStpKeys2();
    }

    public boolean isCaptureAvailable(Context context) {
        return hasFrontCamera(context);
    }

    public void startLiveness() {
        startSdkLiveness();
    }

    /**
     * The SDK configuration signed by the back end. Without a fetched key it is empty, and the
     * SDK refuses to start with it.
     */
    public EFRSDKConfigurationData getSdkLicense() {
        return buildConfiguration();
    }

    /**
     * Posts the liveness-failed event directly, without counting an attempt.
     */
    public void onSdkInitFailed() {
        showLivenessFailed();
    }

    public void submitCapture(OnboardPayload payload) {
        submitPayload(payload);
    }

    /**
     * Ends the step through the navigator once the existing-customer sheet from getShowErrorSheet
     * closes.
     */
    public void onErrorSheetClosed() {
        navigator.onStop();
    }

    /**
     * Outcomes that handleLivenessError maps to events; OTHER has no event of its own.
     */
    public enum LivenessError {
        EXISTED_CUSTOMER_EXCEPTION,
        DATA_MIS_MATCH_EXCEPTION,
        LIVENESS_FAILED,
        SDK_TIME_OUT,
        OTHER
    }

    /**
     * Stores the scan as scanResult. The onboarding call uses documentResult from init, not this
     * field.
     */
    @Override
    public void setScanResult(String referenceId, String city, DocumentScanResult result) {
        this.referenceId = referenceId;
        this.city = city;
        this.scanResult = result;
    }
}
