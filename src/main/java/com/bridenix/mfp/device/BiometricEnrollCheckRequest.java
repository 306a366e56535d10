/*
 * Asks the server for details of one device by posting its id: the constructor stores the id in a
 * body object, and execute wraps that body in a one-element list, serialises it with Gson and
 * sends it as a single form field, passing the asynchronous result to the inherited response and
 * error handlers.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.payload.DeviceIdBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BiometricEnrollCheckRequest extends ApiResponseHandler {

    /**
     * Retrofit implementation of the interface below, created when the request object is built.
     */
    public final BiometricEnrollCheckApi api = ServiceFactory.createService(BiometricEnrollCheckApi.class);
    public final DeviceIdBody params = new DeviceIdBody();

    public BiometricEnrollCheckRequest(String deviceId, ResponseListener listener) {
        super(listener);
        this.params.setDeviceId(deviceId);
    }

    @Override
    public void execute() {
        // The body goes inside a list so the JSON is an array of one object rather than a bare
        // object.
        ArrayList<DeviceIdBody> dataList = new ArrayList<>();
        dataList.add(params);
        String data = new Gson().toJson(dataList);

        api.find(data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    /**
     * The JSON string is form-encoded under the key params, so the body reads params= followed by
     * the URL-encoded array.
     */
    public interface BiometricEnrollCheckApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("PushNotifications/getDeviceDetails")
        Call<JsonObject> find(@Field("params") String data);
    }

}
