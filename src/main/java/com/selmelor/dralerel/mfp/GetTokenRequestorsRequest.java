/*
 * Requests token requestor data from Payments/tokenRequestorsWithAssets as a JSON object and hands
 * the result to the inherited handlers. The constructor creates the service, and each execute()
 * enqueues a new GET that takes no arguments and declares no headers.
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

public class GetTokenRequestorsRequest extends ApiResponseHandler<JsonObject> {

    public GetTokenRequestorsApi tokenRequestorsApi;

    public GetTokenRequestorsRequest(ResponseListener responseListener) {
        super(responseListener);
        tokenRequestorsApi = ServiceFactory.createService(GetTokenRequestorsApi.class);
    }

    @Override
    public void execute() {
        // The call runs asynchronously, so execute() returns before either handler runs and gives
        // the caller nothing back itself.
        tokenRequestorsApi.getTokenRequestors().enqueue(new Callback<JsonObject>() {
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

    public interface GetTokenRequestorsApi {

        @GET("Payments/tokenRequestorsWithAssets")
        Call<JsonObject> getTokenRequestors();

    }

}
