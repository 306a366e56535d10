/*
 * Queries the status of one payment order with a form POST to Payments/paymentStatus. The
 * constructor stores the order id in an OrderRequest. execute converts it with Gson into a
 * one-element JSON array and sends that text as the url-encoded form field params. The callback
 * delivers each received response, successful or not, to handleResponse via deliverResponse, and
 * transport failures to handleError via deliverError. No status codes are mapped to exceptions.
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

public class GetPaymentStatusRequest extends ApiResponseHandler<JsonObject> {

    public GetPaymentStatusApis api = ServiceFactory.createService(GetPaymentStatusApis.class);
    public OrderRequest params;

    /**
     * The order id is not checked; each execute sends whatever params holds at that moment.
     */
    public GetPaymentStatusRequest(String orderId, ResponseListener responseListener) {
        super(responseListener);
        this.params = new OrderRequest();
        this.params.setOrderID(orderId);
    }

    public static void deliverResponse(GetPaymentStatusRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    public static void deliverError(GetPaymentStatusRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    @Override
    public void execute() {
        List<Object> input = new ArrayList<>();
        input.add(params);
        String json = new Gson().toJson(input);

        // Each execute builds and enqueues a new call, so calling it twice sends two requests.
        api.getPaymentStatus(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(GetPaymentStatusRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(GetPaymentStatusRequest.this, t);
            }
        });
    }

    public interface GetPaymentStatusApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("Payments/paymentStatus")
        Call<JsonObject> getPaymentStatus(@Field(value = "params") String params);
    }
}
