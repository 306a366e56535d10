/*
 * Fetches the bank list with an asynchronous GET that carries a correlation ID header supplied by
 * the caller. The constructor stores the ID and creates the Retrofit service. execute sends the
 * call and passes the JSON array response, or the failure, to the inherited handlers.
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

public class BankListRequest extends ApiResponseHandler<JsonArray> {

    public BankListAPI api;
    public String correlationId;

    public BankListRequest(String correlationId, ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        api = ServiceFactory.createService(BankListAPI.class);

    }

    @Override
    public void execute() {
        // Each execute creates and enqueues a new Call, so calling it twice sends two requests
        // with the same correlation ID.
        api.getBankList(correlationId)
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

    public interface BankListAPI {
        /**
         * The path is relative, so it resolves against the base URL of the Retrofit instance
         * behind the created service.
         */
        @GET("LeadGeneration/getBankList")
        Call<JsonArray> getBankList(@Header("x-correlation-id") String correlationId);
    }
}
