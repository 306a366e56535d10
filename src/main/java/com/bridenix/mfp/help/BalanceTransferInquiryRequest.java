/*
 * Sends a balance transfer inquiry to the Help/serviceRequest endpoint as a form field and routes
 * the outcome to the handler base class. The constructor copies the message, email, card number
 * and bank name into a BankRequest held in inquiryData. execute then serializes that object,
 * wrapped in a one-element list, to a JSON string and posts it asynchronously. Both Retrofit
 * callbacks forward to the inherited handleResponse and handleError, and the listener given to the
 * constructor is only handed to the base class.
 */
package com.bridenix.mfp.help;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.request3.BankRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BalanceTransferInquiryRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Retrofit interface whose single field, params, carries the whole JSON payload, form-encoded
     * as params=<url-encoded JSON>.
     */
    public interface BalanceTransferInquiryApi {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/serviceRequest")
        Call<JsonObject> makeBalanceTransferInquiry(@Field("params") String params);
    }

    /**
     * Public and read only when execute runs, so edits made after construction but before execute
     * are what get sent.
     */
    public BankRequest inquiryData;
    public BalanceTransferInquiryApi api = ServiceFactory.createService(BalanceTransferInquiryApi.class);

    public BalanceTransferInquiryRequest(String message,
                                         String email,
                                         String cardNumber,
                                         String bankName,
                                         ResponseListener<JsonObject> listener) {
        super(listener);

        inquiryData = new BankRequest();
        inquiryData.setMessage(message);
        inquiryData.setEmail(email);
        inquiryData.setCardNumber(cardNumber);
        inquiryData.setBankName(bankName);
    }

    @Override
    public void execute() {
        // The list wrapper makes the payload a JSON array holding one object, such as [{...}],
        // rather than a bare object.
        final List<BankRequest> paramlist = new ArrayList<>();
        paramlist.add(inquiryData);
        String strParams = new Gson().toJson(paramlist);

        api.makeBalanceTransferInquiry(strParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                BalanceTransferInquiryRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                BalanceTransferInquiryRequest.this.handleError(t);
            }
        });
    }
}
