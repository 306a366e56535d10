/*
 * Asks the LeadGeneration/applyCardCheck endpoint which card products an account can apply for.
 * The constructor wraps the account id in an AccountRef. execute() posts it as a one-element JSON
 * array with the correlation id header. All HTTP replies go to handleResponse and only transport
 * failures go to handleError.
 */
package com.selmelor.dralerel.mfp.stp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class STPEligibleProductsRequest extends ApiResponseHandler<JsonObject> {
    public AccountRef eligibilityRequest;
    public STPEligibleProductsAPI api;
    public String correlationId;

    public STPEligibleProductsRequest(String correlationId, String accountId, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(STPEligibleProductsAPI.class);
        this.correlationId = correlationId;
        this.eligibilityRequest = new AccountRef();
        // The account id is the only field sent; a null id is serialized as whatever Gson does for
        // a null field.
        eligibilityRequest.setAccountID(accountId);
    }

    @Override
    public void execute() {
        List<AccountRef> requestArray = new ArrayList<>();
        requestArray.add(eligibilityRequest);
        String requestString = new Gson().toJson(requestArray);
        // The call is enqueued, so the result arrives later on the Retrofit callback.
        Call<JsonObject> createSTPLead = api.getSTBProperties(correlationId, requestString);
        createSTPLead.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // No status code gets special handling here.
                handleResponse(response);
            }
        });
    }

    public interface STPEligibleProductsAPI {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/applyCardCheck")
        Call<JsonObject> getSTBProperties(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
