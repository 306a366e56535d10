/*
 * Sends a GET whose only input is the x-otp-msg-for header, taken from the ApiRequestTracker
 * singleton's current operation name. Transport failures go to handleError and every HTTP response
 * to handleResponse in the base handler.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

import app.core2.ApiRequestTracker;

import com.selmelor.dralerel.manager.ServiceFactory;

public class DummyServiceForOtpRequest extends ApiResponseHandler<JsonObject> {

    public final DummyServiceForOtpApi api = ServiceFactory.createService(DummyServiceForOtpApi.class);

    public DummyServiceForOtpRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public void execute() {
        // Read at execute time, not at construction, so the header reflects the operation the
        // tracker holds when the call starts.
        String operationName = ApiRequestTracker.getInstance().getOperationName();
        Call<JsonObject> request = api.callDummyServiceForOtp(operationName);
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Responses of every status go to handleResponse unchanged.
                handleResponse(response);
            }
        });
    }

    public interface DummyServiceForOtpApi {

        /**
         * No body is sent; the header is the only request data.
         */
        @GET("FabStart/v1/dummyServiceForOtp")
        Call<JsonObject> callDummyServiceForOtp(@Header("x-otp-msg-for") String operationName);
    }
}
