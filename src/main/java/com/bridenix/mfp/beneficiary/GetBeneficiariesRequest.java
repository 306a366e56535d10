/*
 * Fetches the beneficiary list with a parameterless GET and passes the reply, expected as a JSON
 * array, to the inherited handlers.
 */
package com.bridenix.mfp.beneficiary;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetBeneficiariesRequest extends ApiResponseHandler<JsonArray> {

    /**
     * Service built from the nested interface once per request object; each execute enqueues a
     * fresh call on it.
     */
    public GetBeneficiariesListApi beneficiariesApi = ServiceFactory
            .createService(GetBeneficiariesListApi.class);

    public GetBeneficiariesRequest(ResponseListener mResponseListener) {
        super(mResponseListener);
    }

    @Override
    public void execute() {
        // onResponse runs for every HTTP reply, error codes included. A successful body that is
        // not a JSON array fails conversion and arrives through onFailure instead.
        beneficiariesApi.getBeneficiaries().enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetBeneficiariesListApi {
        @GET("Beneficiary/getBeneficiariesList")
        @Headers({"content-type: application/json", "accept: application/json"})
        Call<JsonArray> getBeneficiaries();
    }
}
