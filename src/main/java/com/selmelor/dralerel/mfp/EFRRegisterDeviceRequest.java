/*
 * Registers the device with the server. The constructor fills an ExtendedDeviceInfo with the
 * caller's device ID, token and push permission, fixed bundle ID, platform and device name, and
 * the running app and OS versions. Execute posts that object as the request body with correlation
 * and session headers. Unlike the form-based requests in this package, the object goes through
 * @Body, so the converter on the Retrofit instance from ServiceFactory serializes it. Every HTTP
 * reply goes to handleResponse and every transport or conversion failure goes to handleError.
 */
package com.selmelor.dralerel.mfp;

import android.os.Build;

import androidx.annotation.NonNull;

import app.di.AppRegistry;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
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

public class EFRRegisterDeviceRequest extends ApiResponseHandler<JsonObject> {

    public final RegisterDeviceApi api = ServiceFactory.createService(RegisterDeviceApi.class);
    public final String correlationId;
    public final String sessionId;
    /**
     * The reference is final but the object stays mutable; setters called on it after construction
     * and before execute change what is posted.
     */
    public final ExtendedDeviceInfo deviceInfo = new ExtendedDeviceInfo();

    public EFRRegisterDeviceRequest(String deviceId, String token, String correlationId,
                                    String sessionId, boolean isPushEnabled, ResponseListener listener) {
        super(listener);
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setBundleId("com.selmelor.pbg.ae.dubaifirst");
        // Both versions are read once, at construction. The OS version is the SDK integer as text,
        // so level 33 is sent as "33".
        deviceInfo.setAppVersion(AppRegistry.component.version());
        deviceInfo.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        deviceInfo.setPlatform("G");
        deviceInfo.setToken(token);
        deviceInfo.setPushPermission(isPushEnabled);
        deviceInfo.setDeviceName("My Android");
        this.correlationId = correlationId;
        this.sessionId = sessionId;
    }

    @Override
    public void execute() {
        Gson gson = new Gson();
        String jsonParams = gson.toJson(deviceInfo);

        // The object itself, not a JSON string, is handed to the call; its serialized form depends
        // on the converter configured in ServiceFactory.
        Call<JsonObject> call = api.registerDevice(correlationId, sessionId, deviceInfo);
        call.enqueue(new Callback<JsonObject>() {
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
        @POST("DeviceManagement/efrRegisterDevice")
        Call<JsonObject> registerDevice(@Header("x-correlation-id") String correlationId,
                                        @Header("sessionID") String sessionId,
                                        @Body ExtendedDeviceInfo deviceInfo
        );
    }
}
