/*
 * Starts the mobile-number reset step of an authentication policy. The constructor packs the
 * session ID and new number into a MobileNumberUpdate, and execute reads both back and sends them
 * as query parameters of a GET. The outcome goes to the inherited handlers, so the constructor
 * must have run before execute.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.JsonObject;

import app.models.MobileNumberUpdate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class InitiateResetMobileRequest extends ApiResponseHandler<JsonObject> {

    public MobileNumberUpdate requestData;

    public InitiateResetMobileApi api;

    public InitiateResetMobileRequest(String sessionID, String newMobileNumber, ResponseListener listener) {
        super(listener);
        // Retrofit implementation of the interface declared below, created when the request object
        // is built.
        api = ServiceFactory.createService(InitiateResetMobileApi.class);
        requestData = new MobileNumberUpdate();
        requestData.setNewMobileNumber(newMobileNumber);
        requestData.setSessionId(sessionID);
    }

    @Override
    public void execute() {
        // The policy ID is a fixed URN, and only the session ID and phone number vary. enqueue
        // runs asynchronously, so execute returns before either callback fires.
        api.initiateResetMobileNumber("urn:ibm:security:authentication:asf:ResetMobileNumber_initiate", requestData.getSessionId(), requestData.getNewMobileNumber())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // Retrofit calls onResponse for any HTTP status, error codes included, so
                        // deciding success is left to handleResponse.
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        handleError(t);
                    }
                });
    }

    /**
     * The ../ segments are resolved by Retrofit against the base URL and climb out of its path to
     * reach the authsvc endpoint.
     */
    public interface InitiateResetMobileApi {
        @Headers("content-type: application/json")
        @GET("../../../../mga/sps/authsvc")
        Call<JsonObject> initiateResetMobileNumber(@Query("PolicyId") String policyID, @Query("sessionID") String sessionID,
                                                   @Query("phoneNumber") String newMobileNumber);
    }
}
