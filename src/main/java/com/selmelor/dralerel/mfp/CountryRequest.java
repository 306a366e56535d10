/*
 * Fetches the country list with an asynchronous GET that carries a correlation ID header supplied
 * by the caller. The constructor stores the ID and creates the Retrofit service. execute enqueues
 * the call and hands the JSON array response, or the failure, to the inherited handleResponse or
 * handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public class CountryRequest extends ApiResponseHandler<JsonArray> {

    public CountryApi api;
    public String correlationId;

    public interface CountryApi {

        @GET("LeadGeneration/getCountryList")
        Call<JsonArray> getCountryList(@Header("x-correlation-id") String correlationKey);
    }

    public CountryRequest(String correlationId, ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        api = ServiceFactory.createService(CountryApi.class);

    }

    @Override
    public void execute() {
        // A new Call is created per execute, so each invocation sends its own request while
        // reusing the same correlation ID.
        api.getCountryList(correlationId)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }
}
