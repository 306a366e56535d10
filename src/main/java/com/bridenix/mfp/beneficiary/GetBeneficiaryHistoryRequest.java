/*
 * Requests details for one beneficiary. The constructor copies the id of the given Beneficiary
 * model into a BeneficiaryIdBody. execute wraps that body in a one-element array, serializes it
 * and posts it as the form field params. The response object then goes to the inherited handlers.
 */
package com.bridenix.mfp.beneficiary;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import lib.ibm.model.Beneficiary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetBeneficiaryHistoryRequest extends ApiResponseHandler<JsonObject> {
    public final GetBeneficiaryHistoryApi historyApi
            = ServiceFactory.createService(GetBeneficiaryHistoryApi.class);

    public final BeneficiaryIdBody beneficiaryIdBody;

    public GetBeneficiaryHistoryRequest(Beneficiary beneficiary,
                                        ResponseListener mResponseListener) {
        super(mResponseListener);
        // beneficiary must not be null, since getId is called on it during construction. A null id
        // is accepted, and Gson then sends [{}].
        beneficiaryIdBody = new BeneficiaryIdBody();
        beneficiaryIdBody.setBeneficiaryId(beneficiary.getId());

    }

    @Override
    public void execute() {
        // Example: id "42" yields params [{"beneficiaryID":"42"}].
        ArrayList<BeneficiaryIdBody> body = new ArrayList<>();
        body.add(beneficiaryIdBody);
        String params = new Gson().toJson(body);
        historyApi.history(params).enqueue(new Callback<JsonObject>() {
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

    public interface GetBeneficiaryHistoryApi {
        /**
         * Follows the same form-encoded params convention as the other POST requests in this
         * package.
         */
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("Beneficiary/getBeneficiaryDetails")
        @FormUrlEncoded
        Call<JsonObject> history(@Field("params") String body);
    }
}
