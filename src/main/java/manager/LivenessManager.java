package manager;

import androidx.lifecycle.MutableLiveData;

import com.fenvabex.mfl.face.Result;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.model.EFRSDKResponseData;
import com.selmelor.dralerel.mfp.register.efr.RegEFRKeysRequest;
import com.selmelor.dralerel.mfp.register.efr.RegEFRLivenessCheckRequest;
import com.selmelor.dralerel.mfp.register.efr.RegEfrOnboardCustomerRequest;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.dralerel.uc.InvalidEIDAException;
import com.selmelor.dralerel.uc.LivenessDataMismatchException;
import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegLivenessViewModel;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import app.idscan.ScanResult;
import app.util2.SdKeyHolder;
import identity.report.VerificationResult;

/**
 * Runs the liveness calls of the EFR registration for one user and session, reporting through
 * LiveData created lazily by the getters.
 */
public class LivenessManager {

    private final String efrUserId;
    private final String correlationId;
    private final String sessionId;
    private final ScanResult scanResult;
    private MutableLiveData<EfrRegLivenessViewModel.LivenessError> errorEvent;
    private MutableLiveData<VerificationResult> captureResult;
    private MutableLiveData<Boolean> validationStatus;

    public LivenessManager(String efrUserId, String correlationId, String sessionId, ScanResult scanResult) {
        this.efrUserId = efrUserId;
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        this.scanResult = scanResult;
    }

    /**
     * Sends the SDK's liveness token for checking. The answer's "data" goes back to the SDK as
     * execution feedback; an empty answer or an error is a failed liveness.
     */
    public void submitToken(String token) {
        new RegEFRLivenessCheckRequest(correlationId, sessionId, token, scanResult, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.LIVENESS_FAILED);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response != null) {
                    try {
                        String responseData = response.optString("data", "");
                        if (StringUtils.isNotEmpty(responseData)) {
                            SDK.getInstance().executionFeedback.execute(new EFRSDKResponseData(responseData, 200));
                        } else {
                            getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.LIVENESS_FAILED);
                        }
                    } catch (Exception e) {
                        getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.LIVENESS_FAILED);
                    }
                } else {
                    getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.LIVENESS_FAILED);
                }
            }
        }).execute();
    }

    /**
     * Sends the passed liveness result with the ID scan for onboarding. Validation is shown while
     * the call runs; the answer is posted as the capture result.
     */
    public void submitResult(Result result) {
        getValidationStatus().postValue(true);
        new RegEfrOnboardCustomerRequest(correlationId, sessionId, efrUserId, result, scanResult, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                getValidationStatus().postValue(false);
                // The error kind comes from the cause of the reported exception.
                if (e.getCause() instanceof InvalidEIDAException) {
                    getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.INVALID_EIDA_EXCEPTION);
                } else if (e.getCause() instanceof LivenessDataMismatchException) {
                    getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.DATA_MIS_MATCH_EXCEPTION);
                } else {
                    getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.LIVENESS_FAILED);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                getValidationStatus().postValue(false);
                try {
                    if (response != null) {
                        VerificationResult verification = new Gson().fromJson(String.valueOf(response), VerificationResult.class);
                        getCaptureResult().postValue(verification);
                    } else {
                        getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.LIVENESS_FAILED);
                    }
                } catch (Exception e) {
                    getErrorEvent().postValue(EfrRegLivenessViewModel.LivenessError.LIVENESS_FAILED);
                }
            }
        }).execute();
    }

    /**
     * Called once the stored keys have expired: fetches new keys into SdKeyHolder. On an error or a
     * missing field the holder is cleared, so no expired key stays in use.
     */
    public void complete() {
        new RegEFRKeysRequest(correlationId, sessionId, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                SdKeyHolder.getInstance().setSdKeyData(null);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                TransactionRecord record = new TransactionRecord();
                try {
                    record.transactionId = response.getString("sdKKey");
                    record.startTime = response.getLong("code");
                    record.status = response.getString("value");
                    record.message = response.optString("expiry", "");
                    record.endTime = new Date().getTime();
                    SdKeyHolder.getInstance().setSdKeyData(record);
                } catch (JSONException e) {
                    SdKeyHolder.getInstance().setSdKeyData(null);
                }
            }
        }).execute();
    }

    public MutableLiveData<EfrRegLivenessViewModel.LivenessError> getErrorEvent() {
        if (errorEvent == null) {
            errorEvent = new MutableLiveData<>();
        }
        return errorEvent;
    }

    public MutableLiveData<VerificationResult> getCaptureResult() {
        if (captureResult == null) {
            captureResult = new MutableLiveData<>();
        }
        return captureResult;
    }

    public MutableLiveData<Boolean> getValidationStatus() {
        if (validationStatus == null) {
            validationStatus = new MutableLiveData<>();
        }
        return validationStatus;
    }
}
