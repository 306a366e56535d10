/*
 * Files a callback service request. The constructor maps BankAccountDetails values into a
 * ServiceRequestForm and adds a fixed type code and product. execute() posts the form to
 * Help/callBackServiceRequest as a one-element JSON array in the params form field, with no
 * correlation header. Every response goes to handleResponse, and transport failures go to
 * handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.BankAccountDetails;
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

public class RequestCallbackRequest extends ApiResponseHandler<JsonObject> {

    public ServiceRequestForm callbackBody;
    public RequestCallbackApis api;

    public RequestCallbackRequest(BankAccountDetails accountDetails, ResponseListener l) {
        super(l);
        this.api = ServiceFactory.createService(RequestCallbackApis.class);

        callbackBody = new ServiceRequestForm();
        // Type code "99" and product "Credit Card" are constants set on every request built here.
        callbackBody.setSrTypeCode("99");
        // Form fields come from BankAccountDetails getters as mapped here: account number to
        // customer name, IFSC code to mobile, branch name to email, account type to date-time,
        // bank name to comment and holder name to request type.
        callbackBody.setCustomerName(accountDetails.getAccountNumber());
        callbackBody.setMobileNumber(accountDetails.getIfscCode());
        callbackBody.setEmail(accountDetails.getBranchName());
        callbackBody.setDateTime(accountDetails.getAccountType());
        callbackBody.setComment(accountDetails.getBankName());
        callbackBody.setProduct("Credit Card");
        callbackBody.setRequestType(accountDetails.getAccountHolderName());

    }


    @Override
    public void execute() {
        // The single form goes into a list so Gson emits a JSON array, e.g. [{...}], for params.
        List callbackDetails = new ArrayList<>();

        callbackDetails.add(callbackBody);

        Gson gson = new Gson();
        String callBackService = gson.toJson(callbackDetails);

        // The call runs asynchronously; execute() returns before the callbacks fire.
        api.postServiceRequest(callBackService).enqueue(new Callback<JsonObject>() {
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

    public interface RequestCallbackApis {

        /**
         * Form-encoded POST with the JSON array as the single params field.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Help/callBackServiceRequest")
        Call<JsonObject> postServiceRequest(@Field("params") String params);
    }
}
