/*
 * Removes a device on the server by posting a description of it. The constructor fills a
 * device-info body from its arguments, the running OS and the app registry. execute serialises
 * that body with Gson as a bare JSON object and sends it as one form field. The Retrofit callback
 * forwards a server reply to the inherited response handler and a transport failure to the
 * inherited error handler.
 */
package com.bridenix.mfp.device;

import android.os.Build;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.di.AppRegistry;
import app.core2.SessionState;
import app.payload.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class DisableBioMetricRequest extends ApiResponseHandler {

    public final DisableBiometricApi api = ServiceFactory.createService(DisableBiometricApi.class);
    public final DeviceInfo params = new DeviceInfo();

    public DisableBioMetricRequest(String deviceId, boolean isPermissionAccepted, ResponseListener listener) {
        super(listener);
        this.params.setDeviceId(deviceId);
        this.params.setBundleId("com.example.mobileapp");
        this.params.setAppVersion(AppRegistry.component.version());
        // The OS version is the numeric SDK level as text, so level 33 is sent as "33".
        this.params.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        this.params.setAppVersion(AppRegistry.component.version());
        this.params.setPlatform("G");
        // The token is read from the shared SessionState instance at construction time, so a later
        // change to the session does not reach an already built request.
        this.params.setToken(SessionState.getInstance().getExpiryMonth());
        this.params.setPushPermission(isPermissionAccepted);
        this.params.setDeviceName("My Android");
    }

    @Override
    public void execute() {
        // Unlike the list-wrapped requests in this package, this body is serialised as a single
        // object, not an array.
        String data = new Gson().toJson(this.params);

        // enqueue returns at once, and one of the callbacks runs later, after the call completes
        // or fails.
        this.api.disableBiometric(data).enqueue(new Callback<JsonObject>() {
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

    public interface DisableBiometricApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("DeviceManagement/deleteDevice")
        Call<JsonObject> disableBiometric(@Field("params") String data);
    }
}
