/*
 * Posts to Biller/getAssociations with no parameters and passes the asynchronous reply or failure
 * to handleResponse or handleError. The object holds no request data, so each execute() sends the
 * same query again.
 */
package com.bridenix.mfp.billers;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetBillsRequest extends ApiResponseHandler {

    public GetBillsApi getBillsApi;

    public GetBillsRequest(ResponseListener listener) {
        super(listener);
        getBillsApi = ServiceFactory.createService(GetBillsApi.class);
    }

    @Override
    public void execute() {

        getBillsApi.billEnquiry().enqueue(new Callback<JsonObject>() {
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

    public interface GetBillsApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Biller/getAssociations")
        Call<JsonObject> billEnquiry();
    }
}
