/*
 * Submits a session ID with a transaction amount and currency as GET query parameters under the
 * ResetMobileNumber policy, ignoring any response body. The constructor stores the three values in
 * a PaymentTransaction that execute reads back, and results go to the inherited handlers.
 */
package com.bridenix.banking;

import com.selmelor.dralerel.manager.ServiceFactory;

import app.models.PaymentTransaction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class VerifyTransactionRequest extends ApiResponseHandler {

    public PaymentTransaction transactionData;

    public ResetMobileApi api;

    public VerifyTransactionRequest(String sessionID, String transactionAmount, String transactionCurrency, ResponseListener listener) {
        super(listener);
        // The proxy uses ResetMobileApi, the interface declared below.
        api = ServiceFactory.createService(ResetMobileApi.class);
        transactionData = new PaymentTransaction();
        transactionData.setSessionId(sessionID);
        transactionData.setTransactionAmount(transactionAmount);
        transactionData.setTransactionCurrency(transactionCurrency);
    }

    @Override
    public void execute() {
        // Amount and currency are passed as strings unchanged; amount 10.50 and currency USD
        // appear in the URL as transactionAmount=10.50&transactionCurrency=USD.
        api.resetMobileNumber("urn:ibm:security:authentication:asf:ResetMobileNumber", transactionData.getSessionId(), transactionData.getTransactionAmount()
                , transactionData.getTransactionCurrency()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // With a Void call, handleResponse sees only the status and headers.
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleError(t);
            }
        });
    }

    public interface ResetMobileApi {
        @Headers("content-type: application/json")
        @GET("../../../../mga/sps/authsvc")
        Call<Void> resetMobileNumber(@Query("PolicyId") String policyID, @Query("sessionID") String sessionID,
                                     @Query("transactionAmount") String transactionAmount, @Query("transactionCurrency") String transactionCurrency);
    }
}
