/*
 * Loads the post-login feature toggles from Help/toggleOptionsPostLogin as a JSON object and
 * passes the result to the inherited handlers. The service is built in the constructor, and
 * execute() sends one asynchronous GET each time it is called.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class GetToggleFeaturePostRequest extends ApiResponseHandler<JsonObject> {

    public ToggleConfigRequest toggleConfigApi;

    public GetToggleFeaturePostRequest(ResponseListener responseListener) {
        super(responseListener);
        toggleConfigApi = ServiceFactory.createService(ToggleConfigRequest.class);
    }

    @Override
    public void execute() {
        toggleConfigApi.getToggleProperties().enqueue(new Callback<JsonObject>() {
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
     * Shares its simple name with the interface in GetToggleFeaturePreRequest, but it is a
     * separate nested type that differs only in its path. The field above refers to this one.
     */
    public interface ToggleConfigRequest {

        @GET("Help/toggleOptionsPostLogin")
        Call<JsonObject> getToggleProperties();

    }
}
