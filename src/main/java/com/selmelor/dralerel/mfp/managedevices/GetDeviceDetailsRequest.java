/*
 * Fetches device details with a parameterless GET to DeviceManagement/deviceDetails and passes the
 * asynchronous result to the inherited handleError or handleResponse.
 */
package com.selmelor.dralerel.mfp.managedevices;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class GetDeviceDetailsRequest extends ApiResponseHandler<JsonObject> {

    /**
     * The service type is this class's own nested interface, which is separate from the interface
     * of the same name in GetDeviceDetailsByUserIdRequest.
     */
    public final GetDeviceDetailsByUserIdApi deviceDetailsApi = ServiceFactory.createService(GetDeviceDetailsByUserIdApi.class);

    public GetDeviceDetailsRequest(String uniqueUserId, ResponseListener listener) {
        super(listener);
    }

    @Override
    public void execute() {
        Call<JsonObject> call = deviceDetailsApi.getDeviceDetailsByUserId();
        call.enqueue(new Callback<JsonObject>() {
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

    // Services
    public interface GetDeviceDetailsByUserIdApi {
        /**
         * The call sends no body, query or headers of its own, only the path.
         */
        @GET("DeviceManagement/deviceDetails")
        Call<JsonObject> getDeviceDetailsByUserId();
    }
}
