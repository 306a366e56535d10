/*
 * Turns on biometric login for a device. The constructor fills a login body with the device id, a
 * token, a suffixed phone number and a fixed platform code. execute sends that body as a
 * one-element JSON array in a single form field and hands the asynchronous outcome to the
 * inherited handlers.
 */
package com.bridenix.mfp.device;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.payload.LoginBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EnableBiometricRequest extends ApiResponseHandler {

    public final EnableBiometricApi api = ServiceFactory.createService(EnableBiometricApi.class);
    public final LoginBody params = new LoginBody();

    public EnableBiometricRequest(String deviceId, String token, String phoneNumber, ResponseListener listener) {
        super(listener);
        this.params.setDeviceId(deviceId);
        // The suffix is appended verbatim, so a phone number of 5551234 is sent as 5551234_1; a
        // null number becomes null_1, because string concatenation turns null into "null".
        this.params.setPhoneNumber(phoneNumber + "_1");
        this.params.setPlatform("G");
        this.params.setToken(token);
    }

    @Override
    public void execute() {
        // The body is wrapped in a list so the server receives an array holding one object, the
        // same shape as the other form-encoded requests here.
        ArrayList<LoginBody> dataList = new ArrayList<>();
        dataList.add(params);
        String data = new Gson().toJson(dataList);

        this.api.enableBiometric(data).enqueue(new Callback<JsonObject>() {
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

    public interface EnableBiometricApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("PushNotifications/enableBiometrics")
        Call<JsonObject> enableBiometric(@Field("params") String data);
    }
}
