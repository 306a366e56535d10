/*
 * Loads the pre-login feature toggles from Help/toggleOptionsPreLogin as a JSON object and passes
 * the result to the inherited handlers. It creates the service in the constructor and sends one
 * asynchronous GET per execute() call.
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

public class GetToggleFeaturePreRequest extends ApiResponseHandler<JsonObject> {

    /**
     * A public, non-final field that execute() reads at call time, so a replacement made earlier
     * takes effect.
     */
    public ToggleConfigRequest toggleConfigApi;

    public GetToggleFeaturePreRequest(ResponseListener responseListener) {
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
     * A nested type distinct from the same-named interface in GetToggleFeaturePostRequest, so
     * changing this path affects only the pre-login request.
     */
    public interface ToggleConfigRequest {

        @GET("Help/toggleOptionsPreLogin")
        Call<JsonObject> getToggleProperties();

    }
}
