/*
 * Submits a card payment of a given amount to the Payments/UAEPayments endpoint. The constructor
 * fills one CardPaymentRequest with the amount, card id and language. execute serializes it as a
 * one-element JSON array into the form field params and posts it with no header other than the
 * content type. The response goes unchanged to handleResponse and transport failures go to
 * handleError.
 */
package com.selmelor.dralerel.mfp;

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
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UaePaymentRequest extends ApiResponseHandler<JsonObject> {
    public MakePaymentApis api;
    public CardPaymentRequest paymentRequest;

    public UaePaymentRequest(String cardId, double amount, String language, ResponseListener response) {
        super(response);
        api = ServiceFactory.createService(MakePaymentApis.class);
        paymentRequest = new CardPaymentRequest();
        // The amount is a double, so Gson writes whole values with a fraction, for example 150 is
        // sent as 150.0.
        paymentRequest.setAmount(amount);
        paymentRequest.setCardID(cardId);
        paymentRequest.setLanguage(language);
    }

    @Override
    public void execute() {

        List<CardPaymentRequest> parameters = new ArrayList<>();
        parameters.add(paymentRequest);

        Gson gson = new Gson();
        String params = gson.toJson(parameters);

        // No correlation or session header is sent, unlike the LeadGeneration requests.
        api.makePayment(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                UaePaymentRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                UaePaymentRequest.this.handleError(t);
            }
        });
    }

    public interface MakePaymentApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Payments/UAEPayments")
        Call<JsonObject> makePayment(@Field("params") String params);
    }
}
