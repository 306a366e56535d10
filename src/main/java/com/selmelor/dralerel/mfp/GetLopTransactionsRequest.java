/*
 * Fetches LoP transactions for one LoP type with a form POST to Payments/getLopTransactions. The
 * constructor wraps the type in a LopTypeRequest. execute serializes it with a new Gson inside a
 * one-element list, giving a JSON array of one object, and passes that text as the url-encoded
 * form field params. The callback forwards each received response, whatever its status, to
 * handleResponse via deliverResponse, and transport failures to handleError via deliverError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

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

public class GetLopTransactionsRequest extends ApiResponseHandler<JsonObject> {

    public GetLopTransactionsApi api = ServiceFactory.createService(GetLopTransactionsApi.class);
    /**
     * This request uses a LopTypeRequest object, so the serialized JSON depends on that class's
     * fields.
     */
    public LopTypeRequest params;

    public GetLopTransactionsRequest(String lopType, ResponseListener responseListener) {
        super(responseListener);
        this.params = new LopTypeRequest();
        this.params.setLopType(lopType);
    }

    public static void deliverResponse(GetLopTransactionsRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    public static void deliverError(GetLopTransactionsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    @Override
    public void execute() {
        List<Object> input = new ArrayList<>();
        input.add(params);
        String json = new Gson().toJson(input);

        // No status codes are special-cased here, so a 422 or 401 arrives at handleResponse like
        // any other response.
        api.getTransactions(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(GetLopTransactionsRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(GetLopTransactionsRequest.this, t);
            }
        });
    }

    public interface GetLopTransactionsApi {

        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Payments/getLopTransactions")
        Call<JsonObject> getTransactions(@Field(value = "params") String params);
    }
}
