/*
 * Verifies card credentials for a password reset with a GET to the authentication service. The
 * card reference, the memo value (as the pin parameter) and the device ID go as query parameters.
 * The constructor only stores the inputs. execute builds the policy ID from the region's prefix,
 * strips spaces from the card reference and reads the operation name from ApiRequestTracker for
 * the x-otp-msg-for header. It then forwards the result to the inherited handlers.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import app.context.PaymentDetails;
import app.core2.ApiRequestTracker;
import app.di.AppRegistry;
import strings.StringConcat;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class DfVerifyCredentialsRequest extends ApiResponseHandler<JsonObject> {

    public final PaymentDetails cardDetails;
    public final VerifyCardCredentialsApi api;
    public String deviceId;

    public interface VerifyCardCredentialsApi {

        /**
         * The ../ segments climb out of the base URL's path, so the call reaches mga/sps/authsvc
         * at or near the host root. Card number, pin and device ID all travel in the query string.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JsonObject> verifyCardCredentials(@Query("PolicyId") String policyId,
                                               @Query("cardNumber") String maskedCardNumber,
                                               @Query("pin") String PPC,
                                               @Query("deviceId") String deviceId,
                                               @Header("x-otp-msg-for") String opKey);
    }

    public DfVerifyCredentialsRequest(PaymentDetails cardDetails, String deviceId, ResponseListener responseListener) {
        super(responseListener);
        this.cardDetails = cardDetails;
        this.deviceId = deviceId;
        this.api = ServiceFactory.createService(VerifyCardCredentialsApi.class);
    }

    @Override
    public void execute() {


        // The policy ID is the fixed URN prefix, then the region selector's policyIdPrefix(), then
        // ResetPWD. With a prefix of XX it reads urn:ibm:security:authentication:asf:XXResetPWD.
        String intent = StringConcat.concat("urn:ibm:security:authentication:asf:", AppRegistry.getRegionSelector().policyIdPrefix(), "ResetPWD");

        // replaceAll removes every space, so "1234 5678" is sent as 12345678. getReference() must
        // be non-null or execute throws before anything is sent.
        api.verifyCardCredentials(intent, cardDetails.getReference().replaceAll(" ", ""), cardDetails.getMemo(), deviceId, ApiRequestTracker.getInstance().getOperationName())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }
}
