/*
 * Fetches per-country beneficiary details with a parameterless GET and hands the JSON object reply
 * to the inherited handlers.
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

public class GetSupportedCountriesRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Uses its own nested GetBeneficiariesListApi, which is distinct from the same-named interface
     * in GetBeneficiariesRequest: this one targets a different path and returns a JsonObject
     * rather than a JsonArray.
     */
    public GetBeneficiariesListApi countriesApi = ServiceFactory
            .createService(GetBeneficiariesListApi.class);

    public GetSupportedCountriesRequest(ResponseListener mResponseListener) {
        super(mResponseListener);
    }

    @Override
    public void execute() {
        // Asynchronous call. HTTP replies of any status go to handleResponse, and failures to
        // reach or parse the server go to handleError.
        countriesApi.getBeneficiaries().enqueue(new Callback<JsonObject>() {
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

    public interface GetBeneficiariesListApi {
        @GET("Beneficiary/getBeneficiaryCountryDetails")
        @Headers({"content-type: application/json", "accept: application/json"})
        Call<JsonObject> getBeneficiaries();
    }
}
