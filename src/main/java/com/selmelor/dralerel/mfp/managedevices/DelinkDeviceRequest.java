/*
 * Sends a POST to DeviceManagement/deleteDevice with a DeviceInfo body that is built once in the
 * constructor from the device id, OS API level, app version and push-permission flag. execute
 * enqueues the Retrofit call, so the result arrives later in the inherited handleError or
 * handleResponse.
 */
package com.selmelor.dralerel.mfp.managedevices;

import android.os.Build;

import androidx.annotation.NonNull;

import app.di.AppRegistry;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.DfDevice;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.core2.ApiRequestTracker;
import app.core2.SessionState;

import device.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class DelinkDeviceRequest extends ApiResponseHandler<JsonObject> {

    public final DeviceInfo requestBody;
    /**
     * A new Retrofit service proxy is created for every request object, before the constructor
     * body runs.
     */
    public final DelinkDeviceApi delinkDeviceApi = ServiceFactory.createService(DelinkDeviceApi.class);

    public DelinkDeviceRequest(DfDevice device, String token, String fcmToken, boolean notificationEnabled, ResponseListener listener) {
        super(listener);

        requestBody = new DeviceInfo();
        requestBody.setDeviceId(device.getDeviceId());

        // The body carries the Android API level as text, so a device on API level 33 sends the
        // string 33.
        int deviceOsVersion = Build.VERSION.SDK_INT;
        String androidOsVersion = String.valueOf(deviceOsVersion);

        // all request body data
        requestBody.setBundleID("com.example.mobilebanking");
        requestBody.setAppVersion(AppRegistry.component.version());
        requestBody.setOsVersion(String.valueOf(androidOsVersion));
        requestBody.setPlatform("G");
        requestBody.setPushToken(SessionState.getInstance().getExpiryMonth());
        requestBody.setPushPermission(notificationEnabled);
        requestBody.setDeviceName("My Android");

    }

    @Override
    public void execute() {
        // API schedule call
        String json = new Gson().toJson(requestBody);
        // The x-otp-msg-for header takes the operation name that ApiRequestTracker holds at this
        // moment, so that name must be set before execute is called.
        Call<JsonObject> call = delinkDeviceApi.delinkDevice(ApiRequestTracker.getInstance().getOperationName(), requestBody);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Only failures with no HTTP response, such as I/O errors, arrive here.
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Retrofit calls this for any HTTP status, including errors, so handleResponse
                // must tell success from failure.
                handleResponse(response);
            }
        });
    }

    // Services
    public interface DelinkDeviceApi {
        @Headers({"Content-Type: application/json"})
        @POST("DeviceManagement/deleteDevice")
        Call<JsonObject> delinkDevice(@Header("x-otp-msg-for") String txnName, @Body DeviceInfo params);
    }
}
