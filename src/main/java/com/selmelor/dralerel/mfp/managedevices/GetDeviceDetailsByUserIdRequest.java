/*
 * Looks up device details for a user by posting a form field named params, which holds a JSON
 * array containing one UniqueUserIdUpdate object. The constructor stores the id; execute
 * serialises the one-item list with Gson, enqueues the call and forwards the outcome to the
 * inherited handleError or handleResponse.
 */
package com.selmelor.dralerel.mfp.managedevices;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import device.UniqueUserIdUpdate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetDeviceDetailsByUserIdRequest extends ApiResponseHandler<JsonObject> {
    public final GetDeviceDetailsByUserIdApi userDetailsApi = ServiceFactory.createService(GetDeviceDetailsByUserIdApi.class);
    public final UniqueUserIdUpdate userIdQuery;

    public GetDeviceDetailsByUserIdRequest(String uniqueUserId, ResponseListener listener) {
        super(listener);
        userIdQuery = new UniqueUserIdUpdate();
        userIdQuery.setUniqueUserId(uniqueUserId);
    }

    @Override
    public void execute() {

        // The endpoint receives a list even though only one id is added, so the JSON is an array
        // holding a single object.
        List<UniqueUserIdUpdate> items = new ArrayList<>();
        items.add(userIdQuery);

        String json = new Gson().toJson(items);
        // The JSON travels as a string inside a form-encoded body, so Retrofit URL-encodes it
        // rather than sending raw JSON.
        Call<JsonObject> call = userDetailsApi.getDeviceDetailsByUserId(json);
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
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("PushNotifications/getDeviceDetailsByUserId")
        Call<JsonObject> getDeviceDetailsByUserId(@Field("params") String params);
    }
}
