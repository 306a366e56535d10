/*
 * Sends one POST to Help/fraudCheckApp with the x-otp-msg-for header fixed to "login" and routes
 * the outcome into the inherited ApiResponseHandler. execute builds and enqueues the call
 * asynchronously and returns at once. Its callback passes any received response, whatever its HTTP
 * status, to handleResponse through deliverResponse, and a transport failure to handleError
 * through deliverError. ServiceFactory creates the api proxy when each instance is constructed.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FraudCheckRequest extends ApiResponseHandler<JsonObject> {

    public FraudCheckApi api = ServiceFactory.createService(FraudCheckApi.class);

    public FraudCheckRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    public static void deliverError(FraudCheckRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void deliverResponse(FraudCheckRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    @Override
    public void execute() {
        // The call carries no body and no per-instance input; the only value sent is the header
        // string "login".
        api.fraudCheck("login").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(FraudCheckRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(FraudCheckRequest.this, t);
            }
        });
    }

    public interface FraudCheckApi {

        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/fraudCheckApp")
        Call<JsonObject> fraudCheck(@Header("x-otp-msg-for") String option);
    }
}
