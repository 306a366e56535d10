/*
 * Registers a device with the server. The constructor fills an extended device-info body from its
 * arguments, the OS level and the app registry. execute posts that object directly as a JSON
 * request body, leaving serialisation to the converter set up on the Retrofit service. Results
 * come back asynchronously to the inherited response and error handlers.
 */
package com.bridenix.mfp.device;

import android.os.Build;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.payload.ExtendedDeviceInfo;

import app.di.AppRegistry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegisterDeviceRequest extends ApiResponseHandler<JsonObject> {

    public final RegisterDeviceApi api = ServiceFactory.createService(RegisterDeviceApi.class);
    public final ExtendedDeviceInfo params = new ExtendedDeviceInfo();

    public RegisterDeviceRequest(String deviceId, String token, boolean isPermissionAccepted, ResponseListener listener) {
        super(listener);
        this.params.setDeviceId(deviceId);
        this.params.setBundleId("com.example.mobileapp");
        this.params.setAppVersion(AppRegistry.component.version());
        this.params.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        this.params.setPlatform("G");
        // Here the token comes from the caller, whereas the delete request reads it from the
        // session.
        this.params.setToken(token);
        this.params.setPushPermission(isPermissionAccepted);
        this.params.setDeviceName("My Android");
    }

    @Override
    public void execute() {
        new Gson().toJson(this.params);

        // The params object itself is passed, not a string, so changes made to params after
        // construction but before execute are sent.
        this.api.registerDevice(this.params).enqueue(new Callback<JsonObject>() {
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

    public interface RegisterDeviceApi {
        @Headers("Content-Type: application/json")
        @POST("DeviceManagement/registerDevice")
        Call<JsonObject> registerDevice(@Body ExtendedDeviceInfo data);
    }
}
