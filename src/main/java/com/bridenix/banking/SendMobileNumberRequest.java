/*
 * Sends a mobile number to the authentication service as a GET query parameter under a fixed
 * policy ID and passes the outcome to the inherited handlers. The constructor stores the number in
 * a MobileNumberRequest, and execute reads it back.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class SendMobileNumberRequest extends ApiResponseHandler {

    public MobileNumberRequest mobileNumberRequest;

    public SendMobileNumberApi api;

    public SendMobileNumberRequest(String mobileNumber, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(SendMobileNumberApi.class);
        mobileNumberRequest = new MobileNumberRequest();
        mobileNumberRequest.setMobileNumber(mobileNumber);
    }

    @Override
    public void execute() {
        // Only the mobile number varies; the MFPcreateLead URN is sent as PolicyId on every call.
        api.sendMobileNUmber("urn:ibm:security:authentication:asf:MFPcreateLead", mobileNumberRequest.getMobileNumber()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Any HTTP status lands here, so success checking is left to handleResponse.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }
    
    public interface SendMobileNumberApi {
        /**
         * This path climbs eight levels with ../ against the base URL, while the ResetMobileNumber
         * calls climb four; Retrofit resolves both relative to the base.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JsonObject> sendMobileNUmber(@Query("PolicyId") String policyID, @Query("mobileNumber") String mobileNumber);
    }
}
