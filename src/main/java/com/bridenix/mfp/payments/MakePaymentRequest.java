/*
 * Submits a payment by posting a CardRequest, serialized as a one-element JSON array, in the
 * params form field of Payments/makePayment. The constructor creates an empty CardRequest, and the
 * setters fill it field by field. Any setters that are needed must be called before execute, which
 * reads the object only at send time. The reply or failure is passed to the inherited
 * handleResponse or handleError.
 */
package com.bridenix.mfp.payments;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.payment3.CardRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MakePaymentRequest extends ApiResponseHandler<JsonObject> {

    public interface MakePaymentApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Payments/makePayment")
        Call<JsonObject> makePayment(@Field("params") String params);
    }

    public MakePaymentApis api = ServiceFactory.createService(MakePaymentApis.class);
    public CardRequest paymentData;

    public MakePaymentRequest(ResponseListener<JsonObject> listener) {
        super(listener);

        paymentData = new CardRequest();
    }

    @Override
    public void execute() {
        // The list wrapper makes the params value a JSON array such as [{...}] rather than a bare
        // object.
        final List<CardRequest> paramlist = new ArrayList<>();
        paramlist.add(paymentData);
        String strParams = new Gson().toJson(paramlist);

        api.makePayment(strParams).enqueue(new Callback<JsonObject>() {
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

    /**
     * Each setter writes straight into paymentData; values set after execute has serialized the
     * object are not sent.
     */
    public void setAmount(double amount) {
        paymentData.setAmount(amount);
    }

    public void setSourceAccount(String sourceAccount) {
        paymentData.setCardID(sourceAccount);
    }

    public void setDestinationAccount(String destAccount) {
        paymentData.setCurrency(destAccount);
    }

    public void setRemarks(String remarks) {
        paymentData.setLocale(remarks);
    }
}
