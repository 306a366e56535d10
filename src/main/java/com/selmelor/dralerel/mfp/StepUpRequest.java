/*
 * Triggers a step-up call with a GET that names "login" in the x-otp-msg-for header. Status 474
 * becomes a DeniedException carrying the HTTP reason phrase. Every other status, error codes
 * included, goes to handleResponse, and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import lib.ibm.uc.DeniedException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class StepUpRequest extends ApiResponseHandler<JsonObject> {
    public StepUpApi api = ServiceFactory.createService(StepUpApi.class);

    public StepUpRequest(ResponseListener response) {
        super(response);
    }

    @Override
    public void execute() {
        // The value "login" fills the x-otp-msg-for header, not the URL.
        api.stepup("login").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only 474 is singled out here; unlike ServiceRequest, a 475 reply is passed on to
                // handleResponse.
                if (response.code() == 474) {
                    handleError(new DeniedException(response.message()));
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface StepUpApi {
        @GET("TFS/stepup")
        Call<JsonObject> stepup(@Header("x-otp-msg-for") String policy);
    }
}
