/*
 * Fetches the eligible products with a GET that carries only the correlation id header. Any
 * response is passed to handleResponse and any transport failure to handleError from
 * ApiResponseHandler.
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

public class EligibleProductsRequest extends ApiResponseHandler<JsonObject> {

    public EligibleProductsAPI api;
    public String correlationId;


    /**
     * Only the correlation id is kept, because this call needs no session id and no body. The
     * Retrofit service is created once per instance.
     */
    public EligibleProductsRequest(String correlationId, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(EligibleProductsAPI.class);
        this.correlationId = correlationId;

    }

    @Override
    public void execute() {
        api.getETBProperties(correlationId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Every status, including error statuses, is left to the base handler.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });

    }

    public interface EligibleProductsAPI {
        @GET("LeadGeneration/getEligibleProducts")
        Call<JsonObject> getETBProperties(@Header("x-correlation-id") String correlationId);
    }

}
