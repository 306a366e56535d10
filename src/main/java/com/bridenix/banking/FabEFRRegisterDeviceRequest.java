/*
 * Registers this device with the server. The constructor fills an ExtendedDeviceInfo with the
 * given device id, push token and push permission, plus fixed values and values read from the
 * platform and AppRegistry, and keeps the correlation and session ids. execute posts that object
 * as a JSON body, sending the two ids as headers. Transport failures go to handleError and every
 * HTTP response to handleResponse in the base handler.
 */
package com.bridenix.banking;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.payload.ExtendedDeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.di.AppRegistry;

import com.selmelor.dralerel.manager.ServiceFactory;

public class FabEFRRegisterDeviceRequest extends ApiResponseHandler<JsonObject> {
    public final RegisterDeviceApi api = ServiceFactory.createService(RegisterDeviceApi.class);

    public final ExtendedDeviceInfo deviceInfo;

    public final String correlationId;
    public final String sessionId;


    public FabEFRRegisterDeviceRequest(String uniqueDeviceId, String token, String correlationId, String sessionId, boolean pushPermission, ResponseListener listener) {
        super(listener);
        deviceInfo = new ExtendedDeviceInfo();
        deviceInfo.setDeviceId(uniqueDeviceId);
        deviceInfo.setBundleId("com.example.mobilebanking");
        // Read through AppRegistry.component at construction, so that component must already be
        // set up when this object is built.
        deviceInfo.setAppVersion(AppRegistry.component.version());
        // The API level as a decimal string, for example level 33 becomes "33".
        deviceInfo.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        // GetAppUpdatePriority sends the same "G" code as its app type.
        deviceInfo.setPlatform("G");
        deviceInfo.setToken(token);
        deviceInfo.setPushPermission(pushPermission);
        deviceInfo.setDeviceName("My Android");
        this.correlationId = correlationId;
        this.sessionId = sessionId;
    }

    @Override
    public void execute() {
        Gson g = new Gson();
        String s = g.toJson(deviceInfo);
        // The correlation and session ids go in the headers; the device info is converted by the
        // service's converter.
        Call<JsonObject> request = api.registerDevice(correlationId, sessionId, deviceInfo);
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }


    public interface RegisterDeviceApi {

        @POST("DeviceManagement/efrRegisterDevice")
        @Headers({"Content-Type: application/json"})
        Call<JsonObject> registerDevice(@Header("x-correlation-id") String correlationId,
                                        @Header("sessionID") String sessionId,
                                        @Body() ExtendedDeviceInfo deviceInfo);
    }
}
