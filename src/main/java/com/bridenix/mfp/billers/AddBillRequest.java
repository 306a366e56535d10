/*
 * Registers a bill with the biller service by posting it to Biller/addBiller. The constructor
 * copies the issuer id, the bill id and the alias from a Bill into a BillerDetails. execute()
 * serializes that object, wrapped in a one-element list, into a single form field. It then passes
 * the asynchronous reply or failure to the inherited handleResponse or handleError.
 */
package com.bridenix.mfp.billers;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Bill;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class AddBillRequest extends ApiResponseHandler<JsonObject> {

    public AddBillApi addBillApi;

    public BillerDetails addBillParams;

    /**
     * The Bill's issuer must be non-null, or getIssuer().getId() throws before any request exists.
     */
    public AddBillRequest(Bill bill, ResponseListener listener) {
        super(listener);
        addBillApi = ServiceFactory.createService(AddBillApi.class);
        addBillParams = new BillerDetails();
        addBillParams.setBillerID(bill.getIssuer().getId());
        addBillParams.setSubscriberNumber(bill.getId());
        addBillParams.setShortName(bill.getAlias());
    }

    @Override
    public void execute() {
        // The list wrapping makes the field hold a JSON array of one object, like [{...}], rather
        // than a bare object.
        List<BillerDetails> paramsList = new ArrayList<>();
        paramsList.add(addBillParams);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(paramsList);

        addBillApi.addBiller(jsonParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface AddBillApi {
        /**
         * This is a form-encoded POST: the whole JSON text travels as the one field "params".
         */
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Biller/addBiller")
        Call<JsonObject> addBiller(@Field("params") String params);
    }
}
