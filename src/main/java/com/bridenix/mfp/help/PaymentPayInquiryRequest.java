/*
 * Sends a payment inquiry made of a duration, a message and an email to Help/serviceRequest, the
 * same endpoint the balance transfer and leave inquiries post to. The constructor loads these
 * values into a DurationRequest. execute serializes it inside a one-element list to a JSON string,
 * posts that as the params form field, and forwards the outcome to the inherited handleResponse or
 * handleError.
 */
package com.bridenix.mfp.help;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.request3.DurationRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class PaymentPayInquiryRequest extends ApiResponseHandler<JsonObject> {

    public interface PaymentInquiryApi {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/serviceRequest")
        Call<JsonObject> makePaymentInquiry(@Field("params") String params);
    }

    /**
     * Public and serialized only when execute runs, so changes made to it in between are sent.
     */
    public DurationRequest inquiryData;
    public PaymentInquiryApi api = ServiceFactory.createService(PaymentInquiryApi.class);

    public PaymentPayInquiryRequest(String duration,
                                    String message,
                                    String email,
                                    ResponseListener<JsonObject> listener) {
        super(listener);

        inquiryData = new DurationRequest();
        inquiryData.setMessage(message);
        inquiryData.setEmail(email);
        inquiryData.setDuration(duration);
    }

    @Override
    public void execute() {
        final List<DurationRequest> paramlist = new ArrayList<>();
        paramlist.add(inquiryData);
        String strParams = new Gson().toJson(paramlist);

        // Each execute call creates and enqueues a new Call, so calling it twice sends two
        // separate requests.
        api.makePaymentInquiry(strParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                PaymentPayInquiryRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                PaymentPayInquiryRequest.this.handleError(t);
            }
        });
    }
}
