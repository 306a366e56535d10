/*
 * Drives the face-check part of onboarding. It fetches a session key into the shared SdKeyHolder,
 * passes the server's liveness data back into the face SDK, and submits the final face result with
 * the scanned card to onboard the customer. Each network call is bracketed by onStart2 and
 * onStop2. Failures are reported by posting to LiveData signals inherited from
 * OnboardingViewModel, often after recording a reason in the FailureTimer singleton. A successful
 * onboarding is parsed into an OnboardPayload and posted to the result signal, while presenter2
 * handles navigation, cancellation and the final payload.
 */
package etb.liveness;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.onboard.OnboardingViewModel;
import app.verify.OnboardPayload;
import app.core.FailureTimer;
import app.di3.AppStores;
import app.identity.ApiResponse;
import app.util2.SdKeyHolder;
import idscan.result.DocumentScanResult;
import contracts.ViewContracts;

import com.fenvabex.mfl.face.Result;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.model.EFRSDKResponseData;
import com.fenvabex.mfl.face.model.ProcessStatus;
import com.selmelor.dralerel.mfp.EFRKeyRequestETB;
import com.selmelor.dralerel.mfp.EFROnboardCustomerRequestETB;
import com.selmelor.dralerel.mfp.LivenessCheckRequestETB;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.dralerel.uc.LivenessDataMismatchException;
import com.selmelor.dralerel.uc.StaffOnboardValidationException;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;

import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on fields inherited from OnboardingViewModel, namely repository, userId, clientId,
 * accessToken, requestId and retryCount, which it reads but never sets.
 */
public class EtbLivenessViewModel extends OnboardingViewModel implements ViewContracts.LivenessActions {

    /**
     * The constructor leaves this field null; it is filled by member injection (see
     * LivenessViewModelInjector), and every flow action here calls through it.
     */
    @Inject
    public ViewContracts.ApplyCardFlowController presenter2;

    public EtbLivenessViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object resultData, Intent intent) {
        // Injection is requested before repository is used on the next line, so the injected
        // fields are expected to be in place when dispatch runs.
        AppStores.observable.inject(this);
        repository.dispatch(resultData, this);
    }

    @Override
    public void cancelPending() {
        // Cancellation is handed entirely to the flow controller.
        presenter2.cancelAccount();
    }

    @Override
    public void requestKeys() {
        // Shows progress; each callback below reaches onStop2 before returning.
        onStart2();
        new EFRKeyRequestETB(userId, clientId, accessToken, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                onStop2();
                getLivenessMismatchSignal().postValue(Boolean.TRUE);
                // Clears the shared holder so that no key from an earlier request remains after a
                // failed one.
                SdKeyHolder.getInstance().setSdKeyData(null);
            }

            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                TransactionRecord sdkResponse = new TransactionRecord();
                try {
                    // getString and getLong throw JSONException when a key is missing or has the
                    // wrong type, which sends the whole parse to the catch branch; optString
                    // instead falls back to "" for a missing expiry.
                    String sdKey = jsonObject.getString("sdKKey");
                    long time = jsonObject.getLong("code");
                    String status = jsonObject.getString("value");
                    String message = jsonObject.optString("expiry", "");
                    // Mapping: "code" goes to startTime, "value" to status, "expiry" to message
                    // and "sdKKey" to transactionId.
                    sdkResponse.startTime = time;
                    sdkResponse.status = status;
                    sdkResponse.message = message;
                    sdkResponse.transactionId = sdKey;
                    // endTime is the device clock in milliseconds at the moment the response is
                    // handled, not a server value.
                    sdkResponse.endTime = new Date().getTime();
                    // The record is published to the singleton only after all of its fields are
                    // filled.
                    SdKeyHolder.getInstance().setSdKeyData(sdkResponse);
                } catch (JSONException e) {
                    onStop2();
                    getLivenessMismatchSignal().postValue(Boolean.TRUE);
                    SdKeyHolder.getInstance().setSdKeyData(null);
                }
                onStop2();
            }
        }).execute();
    }

    @Override
    public void onResultReceived(OnboardPayload data) {
        // Resets the retry counter for each new result before handing the payload to the flow
        // controller.
        retryCount = 0;
        presenter2.setPayload(data);

    }

    @Override
    public void sendLivenessData(String transactionId) {

        onStart2();
        new LivenessCheckRequestETB(clientId, userId, accessToken, transactionId, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                onStop2();
                FailureTimer.getInstance().setErrorReason(FailureTimer.SERVICE_ERROR_REASON);
                getLivenessMismatchSignal().postValue(Boolean.TRUE);
            }

            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                // Progress stops before the body is inspected; a null body posts no signal and
                // records no reason.
                onStop2();
                if (jsonObject != null) {
                    try {
                        String responseData = jsonObject.optString("data", "");
                        // An absent or empty "data" field is treated like a transport error: it
                        // records SERVICE_ERROR_REASON and posts the mismatch signal.
                        if (StringUtils.isNotEmpty(responseData)) {
                            // Hand the server's liveness data back to the face SDK
                            EFRSDKResponseData efrsdkResponseData = new EFRSDKResponseData(responseData, 200);
                            // The status 200 is fixed here rather than taken from the code
                            // argument. Any exception thrown by the SDK call falls into the catch
                            // below and is reported as a service error.
                            SDK.getInstance().executionFeedback.execute(efrsdkResponseData);
                        } else {
                            FailureTimer.getInstance().setErrorReason(FailureTimer.SERVICE_ERROR_REASON);
                            getLivenessMismatchSignal().postValue(Boolean.TRUE);
                        }
                    } catch (Exception e) {
                        FailureTimer.getInstance().setErrorReason(FailureTimer.SERVICE_ERROR_REASON);
                        getLivenessMismatchSignal().postValue(Boolean.TRUE);
                    }
                }
            }
        }).execute();
    }

    @Override
    public void navigateToLiveness() {
        // Both navigation actions make the same navigate() call, so presenter2 alone decides the
        // destination.
        presenter2.navigate();
    }

    @Override
    public void navigateToResult() {
        presenter2.navigate();
    }

    @Override
    public void submitOnboarding(Result result, DocumentScanResult cardScanResult) {
        onStart2();
        // The processing flag is set to true here, and every callback path below posts false
        // again.
        getProcessingSignal().postValue(Boolean.TRUE);
        new EFROnboardCustomerRequestETB(clientId, requestId, userId, accessToken, result, cardScanResult, new ResponseListener() {
            @Override
            public void onError(Exception error) {
                onStop2();
                getProcessingSignal().postValue(Boolean.FALSE);
                // Only the error's cause is examined. For example, a cause of
                // LivenessDataMismatchException posts the mismatch signal with no FailureTimer
                // reason, while an unrecognised cause records OTHER_REASON and fails the process.
                if (error.getCause() instanceof LivenessDataMismatchException) {
                    getLivenessMismatchSignal().postValue(Boolean.TRUE);
                } else if (error.getCause() instanceof StaffOnboardValidationException) {
                    getStaffValidationSignal().postValue(Boolean.TRUE);
                } else {
                    FailureTimer.getInstance().setErrorReason(FailureTimer.OTHER_REASON);
                    handleFailure(ProcessStatus.FAILED);
                }
            }

            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                onStop2();
                if (jsonObject != null) {
                    try {
                        OnboardPayload payload = new OnboardPayload();
                        Gson gson = new Gson();
                        // The whole response is turned back into a string and mapped onto
                        // ApiResponse by Gson; a mapping failure lands in the catch branch.
                        payload.customerData = gson.fromJson(String.valueOf(jsonObject), ApiResponse.class);
                        // Processing is cleared before the result is posted, so observers see the
                        // flag drop first.
                        getProcessingSignal().postValue(Boolean.FALSE);
                        getResultSignal().postValue(payload);
                    } catch (Exception e) {
                        FailureTimer.getInstance().setErrorReason(FailureTimer.OTHER_REASON);
                        getProcessingSignal().postValue(Boolean.FALSE);
                        handleFailure(ProcessStatus.FAILED);
                    }
                } else {
                    // A null body on success is handled the same way as a parse failure.
                    FailureTimer.getInstance().setErrorReason(FailureTimer.OTHER_REASON);
                    getProcessingSignal().postValue(Boolean.FALSE);
                    handleFailure(ProcessStatus.FAILED);
                }
            }
        }).execute();

    }

    @Override
    public void startLiveness() {
        try {
            // Exceptions from the base start are swallowed after recording SDK_FAILURE_REASON, and
            // no signal is posted.
            super.startLiveness();
        } catch (Exception e) {
            FailureTimer.getInstance().setErrorReason(FailureTimer.SDK_FAILURE_REASON);
        }
    }
}
