/*
 * Updates one named detail of a transaction. The constructor stores the transaction id, a
 * parameter name and its value in a TransactionParam. Execute posts it as a one-element JSON array
 * in the form field params, forwarding the reply to handleResponse and failures to handleError.
 */
package com.bridenix.mfp.account;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import api.card.model.TransactionParam;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateTransactionRequest extends ApiResponseHandler {

    public UpdateTransactionApis api;
    public TransactionParam params;

    /**
     * The name and value are copied verbatim, so the caller decides which transaction parameter
     * changes and what its new text is.
     */
    public UpdateTransactionRequest(String transactionId, String name, String value, ResponseListener listener) {
        super(listener);
        api= ServiceFactory.createService(UpdateTransactionApis.class);
        this.params = new TransactionParam();
        params.setTransactionId(transactionId);
        params.setParam(name);
        params.setValue(value);
    }

    @Override
    public void execute() {
        // The single parameter is wrapped in a list because the endpoint reads a JSON array from
        // params.
        List<TransactionParam> requestList = new ArrayList<>();
        requestList.add(params);
        Gson gson = new Gson();
        String body=  gson.toJson(requestList);
        api.updateTransaction(body).enqueue(new Callback<JsonObject>() {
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

    public interface UpdateTransactionApis {
        @FormUrlEncoded
        @Headers({"accept: application/json","content-type: application/x-www-form-urlencoded"})
        @POST("AccountsAndCards/updateTransactionDetails")
        Call<JsonObject> updateTransaction(@Field(value = "params") String params);
    }

    public enum Type{
        NONE,COMMENT,CHANGE_CATEGORY
    }
}
