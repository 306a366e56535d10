/*
 * Sends card and mobile details to a credential-verification endpoint and checks the reply's
 * signature before passing it on. The constructor builds a CardVerifyBody from the PaymentDetails
 * and the extra values. execute() posts that body with a policy ID, the stored signature and the
 * current operation name from ApiRequestTracker. For a reply with a body, five fields are rebuilt
 * into a JSON string, signed locally with AppUtils.computeSignature and compared with the
 * x-signature response header. The outcome goes to the handleResponse or handleError methods
 * inherited from ApiResponseHandler.
 */
package com.selmelor.dralerel.mfp.verifycredentials;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import app.json.JsonFields;

import lc.CardVerifyBody;

import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.TwoDevicesLinkedException;

import app.context.PaymentDetails;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.di.AppRegistry;

import app.core2.ApiRequestTracker;
import app.core2.AppUtils;

public class DfVerifyCredentialsRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Retrofit proxy for VerifyCardCredentialsApi, created by ServiceFactory in the constructor.
     */
    public VerifyCardCredentialsApi api;

    /**
     * Passed to AppUtils.computeSignature when the response signature is checked.
     */
    public Context context;

    /**
     * Body posted by execute(); it is filled entirely in the constructor.
     */
    public CardVerifyBody requestBody;

    /**
     * Source of the reference, with spaces removed, and of the memo copied into the request body.
     */
    public final PaymentDetails cardCredentials;

    public String cardNumber;
    /**
     * Sent by execute() as the x-signature request header.
     */
    public String signature;
    public String mobileNumber;

    //################################### METHOD SIGNATURES ###################################

    public interface VerifyCardCredentialsApi {

        /**
         * The relative path is resolved against the base URL that ServiceFactory configures, so
         * its leading parent-directory segments make the final address depend on that base. The
         * policy ID goes in the PolicyId query parameter and the operation name in the
         * x-otp-msg-for header.
         */
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        @Headers({"content-type: application/json"})
        Call<JsonObject> verifyCardCredentials(@Query("PolicyId") String policyId, @Header("x-signature") String signature, @Header("x-otp-msg-for") String operationType,
                                               @Body CardVerifyBody cardCredentials);
    }

    //######################################## METHODS ########################################

    public DfVerifyCredentialsRequest(Context context, PaymentDetails cardCredentials, String cardNo, String signature,
                                      String mobileNo, String value1, String value2, String value3, ResponseListener listener) {

        super(listener);

        this.context = context;
        this.cardCredentials = cardCredentials;
        this.cardNumber = cardNo;
        this.signature = signature;
        this.mobileNumber = mobileNo;
        this.api = ServiceFactory.createService(VerifyCardCredentialsApi.class);
        this.requestBody = new CardVerifyBody();
        // Spaces are stripped from the reference, so "1234 5678" becomes "12345678". A null
        // cardCredentials or a null reference throws here.
        requestBody.setReference(cardCredentials.getReference().replaceAll(" ", ""));
        requestBody.setMemo(cardCredentials.getMemo());
        requestBody.setCardNumber(cardNo);
        requestBody.setMobileNumber(mobileNo);

        // The three extra values are copied into the body unchanged, in order.
        requestBody.setFirstValue(value1);
        requestBody.setSecondValue(value2);
        requestBody.setThirdValue(value3);
    }

    @Override
    public void execute() {
        // The policy ID joins a fixed prefix, the region selector's policyIdPrefix() and the
        // suffix ResetPWDSC, so the region in effect when execute() runs picks the policy.
        String policyId = "urn:ibm:security:authentication:asf:" + AppRegistry.getRegionSelector().policyIdPrefix() + "ResetPWDSC";
        Call<JsonObject> call = api.verifyCardCredentials(policyId, signature, ApiRequestTracker.getInstance().getOperationName(), this.requestBody);
        // enqueue runs the call asynchronously, so results arrive only through the callbacks
        // below.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                JsonObject body = response.body();
                // This is read before the body check so that every branch can use it; it is null
                // when the header is absent.
                String serverSignature = response.headers().get("x-signature");
                if (body != null) {
                    try {
                        JSONObject object = new JSONObject(body.toString());
                        // Each field is read with an empty-string fallback, so the rebuilt payload
                        // always carries all five keys.
                        String sessionId = JsonFields.getValue(object, "sessionId", "");
                        String isEmailRegistered = JsonFields.getValue(object, "email", "");
                        String isEFRFlowRequired = JsonFields.getValue(object, "isEFRFlowRequired", "");
                        String isSanctioned = JsonFields.getValue(object, "isSanctioned", "");
                        String ts = JsonFields.getValue(object, "timestamp", "");
                        // The local signature depends on this exact key order, spacing and
                        // quoting. Values are inserted without escaping, so sessionId "s1" with
                        // the rest missing gives {"sessionId": "s1", "email": "",
                        // "isEFRFlowRequired": "", "isSanctioned": "", "timestamp": ""}.
                        String payLoad = "{\"sessionId\": \"" + sessionId + "\", \"email\": \"" + isEmailRegistered + "" +
                                "\", \"isEFRFlowRequired\": \"" + isEFRFlowRequired + "" +
                                "\", \"isSanctioned\": \"" + isSanctioned + "" +
                                "\", \"timestamp\": \"" + ts + "" +
                                "\"}";
                        String localSignature = AppUtils.computeSignature(context, payLoad);
                        // A missing or empty x-signature header is reported as a checksum
                        // mismatch, even when the body parsed.
                        if (!StringUtils.isNotEmpty(serverSignature)) {
                            handleError(new ChecksumMismatchException());
                        } else if (StringUtils.isNotEmpty(localSignature)) {
                            // The comparison ignores letter case, so signatures that differ only
                            // in case still match.
                            if (serverSignature.equalsIgnoreCase(localSignature)) {
                                // Status 432 becomes TwoDevicesLinkedException only after the
                                // signature check passes; any other status goes to handleResponse.
                                if (response.code() == 432) {
                                    handleError(new TwoDevicesLinkedException());
                                } else {
                                    handleResponse(response);
                                }
                            } else {
                                handleError(new ChecksumMismatchException());
                            }
                        } else {
                            // When computeSignature returns an empty result, no comparison is made
                            // and the reply is routed by status code alone.
                            if (response.code() == 432) {
                                handleError(new TwoDevicesLinkedException());
                            } else {
                                handleResponse(response);
                            }
                        }
                    } catch (JSONException ignored) {
                        // an unparsable body delivers no callback
                    }
                } else {
                    // With no body there is nothing to sign, so the header is not checked and only
                    // the status code decides the route.
                    if (response.code() == 432) {
                        handleError(new TwoDevicesLinkedException());
                    } else {
                        handleResponse(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport failures go straight to handleError.
                handleError(t);
            }
        });
    }
}
