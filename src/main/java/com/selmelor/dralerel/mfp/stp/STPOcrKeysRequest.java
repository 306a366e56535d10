/*
 * Fetches a set of keys from the LeadGeneration/sdkKeys endpoint with one GET that carries a
 * correlation id header. execute() sends the request asynchronously through Retrofit and passes
 * the result to the ApiResponseHandler base class, which reports to the ResponseListener given at
 * construction. The JSON body is returned as a generic JsonObject, and this class does not
 * interpret it.
 */
package com.selmelor.dralerel.mfp.stp;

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

public class STPOcrKeysRequest extends ApiResponseHandler<JsonObject> {

    /**
     * The Retrofit service is created once for each request object, when the object is
     * constructed.
     */
    public final KeysApi keysApi = ServiceFactory.createService(KeysApi.class);
    public final String correlationId;

    /**
     * The listener goes to the base class, which owns the reporting of results.
     */
    public STPOcrKeysRequest(String correlationId, ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
    }

    @Override
    public void execute() {
        // enqueue returns at once, and one of the two callbacks runs later when the call
        // completes.
        keysApi.getKeyApi(correlationId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Every HTTP response, whatever its status code, is handed to handleResponse. Only
                // transport-level failures go to handleError.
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
