/*
 * Retrieves the list of transfer reasons via a parameterless GET and forwards the JSON object
 * reply, or the failure, to the inherited handlers.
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

public class GetTransferPurposesRequest extends ApiResponseHandler<JsonObject> {
    /**
     * Service proxy created per instance through ServiceFactory from the nested interface below.
     */
    public GetPurposesListApi purposesApi
            = ServiceFactory.createService(GetPurposesListApi.class);

    public GetTransferPurposesRequest(ResponseListener mResponseListener) {
        super(mResponseListener);
    }

    @Override
    public void execute() {
        // execute returns immediately. The callback passes every HTTP reply, error codes included,
        // to handleResponse and transport or parsing failures to handleError.
        purposesApi.getPurposes().enqueue(new Callback<JsonObject>() {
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

    public interface GetPurposesListApi {
        @GET("Beneficiary/getTransferReasons")
        @Headers({"content-type: application/json", "accept: application/json"})
        Call<JsonObject> getPurposes();
    }
}
