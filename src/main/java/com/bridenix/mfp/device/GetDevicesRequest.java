/*
 * Fetches the list of devices registered for biometrics with a GET that has no body. It keeps no
 * state beyond the Retrofit service. The reply, a JSON array, goes to the inherited response
 * handler, and a failure goes to the error handler.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetDevicesRequest extends ApiResponseHandler {

    public final GetDevicesApi api = ServiceFactory.createService(GetDevicesApi.class);

    public GetDevicesRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public void execute() {
        this.api.getDevices().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    /**
     * The reply type is JsonArray, unlike the JsonObject replies of the other requests.
     */
    public interface GetDevicesApi {
        @Headers("content-type: application/json")
        @GET("PushNotifications/getBiometricsRegisteredDevices")
        Call<JsonArray> getDevices();
    }
}
