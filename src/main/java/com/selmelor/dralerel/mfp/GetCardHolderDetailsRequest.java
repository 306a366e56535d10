/*
 * Looks up card holder details for one card number by POSTing a form field to
 * XXX/HomePage/getMobileUsingCardNumber. The constructor wraps the number in a CardNumberRequest.
 * execute serializes that object with Gson inside a one-element list and sends the resulting JSON
 * text as the form field "params". The callback then forwards the received response to
 * handleResponse via deliverResponse, or a transport failure to handleError via deliverError.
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

public class GetCardHolderDetailsRequest extends ApiResponseHandler<JsonObject> {

    public GetCardHolderDetailsApis api = ServiceFactory.createService(GetCardHolderDetailsApis.class);
    /**
     * Set once by the constructor but read again on each execute, so replacing or changing it
     * before execute changes what is sent.
     */
    public CardNumberRequest params;

    public GetCardHolderDetailsRequest(String cardNumber, ResponseListener responseListener) {
        super(responseListener);
        this.params = new CardNumberRequest();
        this.params.setCardNumber(cardNumber);
    }

    public static void deliverResponse(GetCardHolderDetailsRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    public static void deliverError(GetCardHolderDetailsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    @Override
    public void execute() {
        // The object is wrapped in a list so the field value is a JSON array with one element, of
        // the form [ {...} ], rather than a bare object.
        List<Object> input = new ArrayList<>();
        input.add(params);
        String json = new Gson().toJson(input);
        api.getCardHolderDetails(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                deliverResponse(GetCardHolderDetailsRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverError(GetCardHolderDetailsRequest.this, t);
            }
        });
    }

    public interface GetCardHolderDetailsApis {

        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("XXX/HomePage/getMobileUsingCardNumber")
        Call<JsonObject> getCardHolderDetails(@Field(value = "params") String params);
    }
}
