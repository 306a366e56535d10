/*
 * Retrieves the relationship options through a GET without parameters, expecting a JSON object
 * back and forwarding it to the inherited handlers.
 */
package com.bridenix.mfp.beneficiary;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetRelationshipsRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Service proxy obtained from ServiceFactory when the instance is built and reused by each
     * execute.
     */
    public GetRelationshipsApi relationshipsApi = ServiceFactory
            .createService(GetRelationshipsApi.class);

    public GetRelationshipsRequest(ResponseListener mResponseListener) {
        super(mResponseListener);
    }

    @Override
    public void execute() {
        // Nothing is returned from execute. Any HTTP reply, even an error status, reaches
        // handleResponse, and network or conversion failures reach handleError.
        relationshipsApi.getRelationships().enqueue(new Callback<JsonObject>() {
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

    public interface GetRelationshipsApi {
        @GET("Beneficiary/getRelationships")
        @Headers({"content-type: application/json", "accept: application/json"})
        Call<JsonObject> getRelationships();
    }

}
