/*
 * Changes a saved bill through the single endpoint Biller/manageBiller, with the kind of change
 * chosen by which constructor is used. Each constructor sets the biller id and billing account,
 * then an operation code. The two-string form sets "DLT", the display-label form sets "EDT", and
 * the boolean form sets "MFA" or "MUF". execute() sends the BillerOperation as a one-element JSON
 * array in the form field "params" and passes the reply or failure to handleResponse or
 * handleError.
 */
package com.bridenix.mfp.billers;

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

public class ManageBillRequest extends ApiResponseHandler {

    public ManageBillerApi manageBillerApi;

    public BillerOperation manageBillParams;

    /**
     * With no third argument the code is "DLT", and no display label is set.
     */
    public ManageBillRequest(String billerId, String billingAccount, ResponseListener listener) {
        super(listener);
        manageBillerApi = ServiceFactory.createService(ManageBillerApi.class);
        manageBillParams = new BillerOperation();
        manageBillParams.setBillerID(billerId);
        manageBillParams.setBillingAccount(billingAccount);
        manageBillParams.setOperationType("DLT");
    }

    /**
     * Only this form sets a display label; the others leave it unset.
     */
    public ManageBillRequest(String billerId, String billingAccount, String displayLabel, ResponseListener listener) {
        super(listener);
        manageBillerApi = ServiceFactory.createService(ManageBillerApi.class);
        manageBillParams = new BillerOperation();
        manageBillParams.setBillerID(billerId);
        manageBillParams.setBillingAccount(billingAccount);
        manageBillParams.setDisplayLabel(displayLabel);
        manageBillParams.setOperationType("EDT");
    }

    /**
     * true sends "MFA" and false sends "MUF". The type of the third argument picks the overload,
     * so passing a String instead calls the "EDT" constructor.
     */
    public ManageBillRequest(String billerId, String billingAccount, boolean addToUf, ResponseListener listener) {
        super(listener);
        manageBillerApi = ServiceFactory.createService(ManageBillerApi.class);
        manageBillParams = new BillerOperation();
        manageBillParams.setBillerID(billerId);
        manageBillParams.setBillingAccount(billingAccount);
        manageBillParams.setOperationType(addToUf ? "MFA" : "MUF");
    }

    @Override
    public void execute() {

        // manageBillParams is public, so any change made to it before execute() alters what is
        // sent.
        List<BillerOperation> paramsList = new ArrayList<>();
        paramsList.add(manageBillParams);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(paramsList);

        manageBillerApi.manageBiller(jsonParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }
        });

    }

    public interface ManageBillerApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Biller/manageBiller")
        Call<JsonObject> manageBiller(@Field("params") String params);
    }
}
