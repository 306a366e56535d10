/*
 * Fetches SDK keys from LeadGeneration/sdkKeys with a GET that carries the x-correlation-id header
 * given to the constructor, then hands the result to the inherited handlers. The id is stored in a
 * final field, so every execute() on one instance sends the same value.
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
import retrofit2.http.Header;

public class KycOcrKeyRequest extends ApiResponseHandler<JsonObject> {

    public final KeysApi keysApi;
    public final String correlationId;

    public KycOcrKeyRequest(String correlationId, ResponseListener responseListener) {
        super(responseListener);
        keysApi = ServiceFactory.createService(KeysApi.class);
        this.correlationId = correlationId;
    }

    @Override
    public void execute() {
        // A null correlationId omits the header entirely, since Retrofit drops null header values.
        // Each call here starts a new asynchronous request.
        keysApi.getKeyApi(correlationId).enqueue(new Callback<JsonObject>() {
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

    public interface KeysApi {
        @GET("LeadGeneration/sdkKeys")
        Call<JsonObject> getKeyApi(@Header("x-correlation-id") String correlationId);
    }
}
