/*
 * Loads the list of billers with a GET to Biller/getBillersList, which takes no parameters. The
 * constructor only builds the Retrofit service. Each execute() enqueues a new call and passes the
 * reply or failure to the inherited handleResponse or handleError.
 */
package com.bridenix.mfp.billers;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetBillersRequest extends ApiResponseHandler {

    public GetBillersListApi getBillersApi;

    public GetBillersRequest(ResponseListener listener) {
        super(listener);
        getBillersApi = ServiceFactory.createService(GetBillersListApi.class);
    }

    @Override
    public void execute() {
        getBillersApi.getBillers().enqueue(new Callback<JsonObject>() {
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

    public interface GetBillersListApi {
        /**
         * These headers ask for JSON in both directions, unlike the form-encoded POST requests
         * beside this one.
         */
        @Headers({"content-type: application/json", "accept: application/json"})
        @GET("Biller/getBillersList")
        Call<JsonObject> getBillers();
    }
}
