/*
 * Files a general service inquiry, posting topic, description, email and a card id to
 * Help/serviceRequest. The constructor fills a ServiceRequest held in inquiryData. execute turns
 * it into a one-element JSON array string, sends that as the params form field, and hands the
 * reply or failure to the inherited handleResponse or handleError. The call is asynchronous, so
 * execute returns before any result arrives.
 */
package com.bridenix.mfp.help;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.request3.ServiceRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class LeaveInquiryRequest extends ApiResponseHandler<JsonObject> {

    public interface LeaveInquiryApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Help/serviceRequest")
        Call<JsonObject> postServiceRequest(@Field("params") String params);
    }

    public LeaveInquiryApis api = ServiceFactory.createService(LeaveInquiryApis.class);
    public ServiceRequest inquiryData;

    public LeaveInquiryRequest(String topic,
                               String description,
                               String email,
                               String cardId,
                               ResponseListener<JsonObject> listener) {
        super(listener);

        inquiryData = new ServiceRequest();
        inquiryData.setTopic(topic);
        inquiryData.setDescription(description);
        inquiryData.setEmail(email);
        // A null cardId is swapped for an empty string, so the setter never receives null; topic,
        // description and email are passed on unchanged, null included.
        if(cardId == null) {
            cardId = "";
        }
        inquiryData.setCardId(cardId);
    }

    @Override
    public void execute() {
        // Wrapping the single object in a list makes the params value a JSON array such as
        // [{...}].
        final List<ServiceRequest> paramlist = new ArrayList<>();
        paramlist.add(inquiryData);
        String strParams = new Gson().toJson(paramlist);

        api.postServiceRequest(strParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                LeaveInquiryRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LeaveInquiryRequest.this.handleError(t);
            }
        });
    }
}
