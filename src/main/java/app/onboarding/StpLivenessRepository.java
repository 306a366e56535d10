/*
 * Runs the STP liveness and onboarding requests for one session token and reference number, and
 * reports outcomes through LiveData holders created on first use. fetchStpKeys stores a key record
 * in the shared SdKeyHolder and posts its key to stpKey. checkLiveness sends liveness data and
 * forwards any returned payload to the face SDK. onboardCustomer submits the face and OCR results
 * and posts either parsed country data or an STPLivenessViewModel.LivenessError. The callbacks in
 * the last two write to the livenessError, loading and onboardResult fields directly, so their
 * getters must run first to create those holders.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import com.fenvabex.mfl.face.Result;
import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.model.EFRSDKResponseData;
import com.selmelor.dralerel.mfp.kyc.EFRKycStpKeysRequest;
import com.selmelor.dralerel.mfp.stp.STPEfrOnboardCustomerRequest;
import com.selmelor.dralerel.mfp.stp.STPLivenessCheckRequest;
import com.selmelor.dralerel.model.TransactionRecord;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.LivenessDataMismatchException;
import com.selmelor.dralerel.ui.stp.STPLivenessViewModel;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;

import app.util2.SdKeyHolder;

import java.util.Date;

import app.identity.CountryDataResponse;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.verify.OnboardPayload;
import idscan.result.DocumentScanResult;

public class StpLivenessRepository {

    private final String sessionToken;
    private final String referenceNo;
    /**
     * Each holder is null until its getter creates it; callbacks use postValue so they may run off
     * the main thread.
     */
    private MutableLiveData<String> stpKey;
    private MutableLiveData<OnboardPayload> onboardResult;
    private MutableLiveData<STPLivenessViewModel.LivenessError> livenessError;
    private MutableLiveData<Boolean> loading;

    public StpLivenessRepository(String sessionToken, String referenceNo) {
        this.sessionToken = sessionToken;
        this.referenceNo = referenceNo;
    }

    public void fetchStpKeys() {
        new EFRKycStpKeysRequest(sessionToken, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                // Clearing both the posted key and SdKeyHolder on failure keeps observers and
                // later readers from seeing a key from an earlier fetch.
                getStpKey().postValue(null);
                SdKeyHolder.getInstance().setSdKeyData(null);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                TransactionRecord sdKeyData = new TransactionRecord();
                try {
                    // getString and getLong throw JSONException on a missing or mistyped key,
                    // which takes the same clearing path as a network error; only expiry is
                    // optional and defaults to an empty string.
                    String sdKeyValue = response.getString("sdKKey");
                    long startTime = response.getLong("code");
                    String statusString = response.getString("value");
                    String messageString = response.optString("expiry", "");


                    // Fields are stored under other names: code as startTime, value as status,
                    // expiry as message and sdKKey as transactionId, while endTime is the local
                    // time in milliseconds when the response was handled.
                    sdKeyData.startTime = startTime;
                    sdKeyData.status = statusString;
                    sdKeyData.message = messageString;
                    sdKeyData.transactionId = sdKeyValue;
                    sdKeyData.endTime = new Date().getTime();

                    // The holder is set before posting, so an observer of stpKey can already read
                    // the full record from SdKeyHolder.
                    SdKeyHolder.getInstance().setSdKeyData(sdKeyData);
                    getStpKey().postValue(sdKeyData.transactionId);
                } catch (JSONException e) {
                    getStpKey().postValue(null);
                    SdKeyHolder.getInstance().setSdKeyData(null);
                }
            }
        }).execute();
    }


    //Livedata
    public MutableLiveData<String> getStpKey() {
        if (stpKey == null) {
            stpKey = new MutableLiveData<>();
        }
        return stpKey;
    }


    public void checkLiveness(String livenessTransactionData) {
        new STPLivenessCheckRequest(sessionToken, referenceNo, livenessTransactionData, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                livenessError.postValue(STPLivenessViewModel.LivenessError.LIVENESS_FAILED);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // A null response posts nothing, leaving observers with neither SDK feedback nor
                // an error.
                if (response != null) {
                    try {
                        String responseData = response.optString("data", "");
                        // Only a non-empty data string is wrapped with a fixed status of 200 and
                        // handed to the SDK singleton's executionFeedback; an empty or missing
                        // data key is reported as LIVENESS_FAILED.
                        if (StringUtils.isNotEmpty(responseData)) {
                            EFRSDKResponseData obj = new EFRSDKResponseData(responseData, 200);
                            SDK.getInstance().executionFeedback.execute(obj);

                        } else {
                            livenessError.postValue(STPLivenessViewModel.LivenessError.LIVENESS_FAILED);
                        }

                    } catch (Exception o_o) {
                        // Any exception while building or delivering the SDK feedback is reported
                        // as LIVENESS_FAILED.
                        livenessError.postValue(STPLivenessViewModel.LivenessError.LIVENESS_FAILED);

                    }
                }
            }
        }).execute();
    }


    public MutableLiveData<STPLivenessViewModel.LivenessError> getLivenessError() {
        if (livenessError == null) {
            livenessError = new MutableLiveData<>();
        }
        return livenessError;
    }

    public MutableLiveData<OnboardPayload> getOnboardResult() {
        if (onboardResult == null) {
            onboardResult = new MutableLiveData<>();
        }
        return onboardResult;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    /**
     * Sends the face SDK result and the OCR result to onboard the customer.
     */
    public void onboardCustomer(Result libraryResult, DocumentScanResult ocrResult) {
        // loading goes true before the request and is reset to false on every callback path below,
        // ahead of the posted outcome.
        loading.postValue(true);

        new STPEfrOnboardCustomerRequest(sessionToken, referenceNo, libraryResult, ocrResult, new ResponseListener() {
            @Override
            public void onError(Exception e) {
                loading.postValue(false);
                // The cause decides the error: an ExistedCustomerException cause gives
                // EXISTED_CUSTOMER_EXCEPTION, a LivenessDataMismatchException cause gives
                // DATA_MIS_MATCH_EXCEPTION, and any other cause, including none, gives
                // LIVENESS_FAILED.
                if (e.getCause() instanceof ExistedCustomerException) {
                    livenessError.postValue(STPLivenessViewModel.LivenessError.EXISTED_CUSTOMER_EXCEPTION);
                } else if (e.getCause() instanceof LivenessDataMismatchException) {
                    livenessError.postValue(STPLivenessViewModel.LivenessError.DATA_MIS_MATCH_EXCEPTION);
                } else {
                    livenessError.postValue(STPLivenessViewModel.LivenessError.LIVENESS_FAILED);
                }
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    if (response != null) {
                        OnboardPayload onboardPayload = new OnboardPayload();

                        Gson gson = new Gson();
                        // The whole response is turned back into a string and parsed by Gson as
                        // CountryDataResponse, stored in onboardInfo rather than customerData; a
                        // parse exception ends in the catch as LIVENESS_FAILED.
                        CountryDataResponse customerData = gson.fromJson(String.valueOf(response), CountryDataResponse.class);
                        onboardPayload.onboardInfo = customerData;
                        loading.postValue(false);
                        onboardResult.postValue(onboardPayload);
                    } else {
                        loading.postValue(false);
                        livenessError.postValue(STPLivenessViewModel.LivenessError.LIVENESS_FAILED);
                    }
                } catch (Exception o_o) {
                    loading.postValue(false);
                    livenessError.postValue(STPLivenessViewModel.LivenessError.LIVENESS_FAILED);
                }
            }
        }).execute();
    }
}
