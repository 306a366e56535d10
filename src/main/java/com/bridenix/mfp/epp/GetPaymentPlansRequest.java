/*
 * Asks the server which payment plans are available for a transaction. Only the transaction id is
 * stored. execute wraps it in a one-element list, serialises it with Gson and posts it as the
 * params form field, and results reach the inherited response and error handlers once the
 * asynchronous call finishes.
 */
package com.bridenix.mfp.epp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import paymentplan.GetPaymentPlansParams;

import lib.ibm.model.Transaction;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetPaymentPlansRequest extends ApiResponseHandler<JsonObject> {

    public final GetPaymentPlansApi api = ServiceFactory.createService(GetPaymentPlansApi.class);
    public final GetPaymentPlansParams params = new GetPaymentPlansParams();

    public GetPaymentPlansRequest(Transaction transaction, ResponseListener listener) {
        super(listener);
        // A null transaction throws a NullPointerException here, at construction rather than at
        // execute.
        this.params.setTransactionId(transaction.getId());
    }

    @Override
    public void execute() {
        // The list wrapping turns the single params object into a JSON array of length one.
        ArrayList<GetPaymentPlansParams> dataList = new ArrayList<>();
        dataList.add(this.params);
        String data = new Gson().toJson(dataList);

        this.api.getPlans(data).enqueue(new Callback<JsonObject>() {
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
     * The reply is a JsonObject, passed to handleResponse as received.
     */
    public interface GetPaymentPlansApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Payments/getEPP")
        Call<JsonObject> getPlans(@Field("params") String data);
    }

}
