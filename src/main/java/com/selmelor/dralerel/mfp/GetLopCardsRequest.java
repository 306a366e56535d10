/*
 * Fetches cards for a given LoP type with a form POST to Payments/getLopCards and reports the
 * outcome through ApiResponseHandler. The constructor places the type in a LopTypeParams object.
 * execute serializes it with Gson as a one-element JSON array and sends it as the form field
 * params. In the callback, HTTP 422 becomes an OutOfOfficeHoursException carrying the response
 * message and goes to handleError. Any other received response goes to handleResponse, and
 * transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.OutOfOfficeHoursException;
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

public class GetLopCardsRequest extends ApiResponseHandler<JsonObject> {

    public GetLopCardsApi api = ServiceFactory.createService(GetLopCardsApi.class);
    public LopTypeParams params;

    public GetLopCardsRequest(String lopType, ResponseListener responseListener) {
        super(responseListener);
        this.params = new LopTypeParams();
        this.params.setLopType(lopType);
    }

    public static void deliverError(GetLopCardsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    public static void deliverResponse(GetLopCardsRequest instance, Response<JsonObject> response) {
        instance.handleResponse(response);
    }

    /**
     * Same effect as deliverError; the callback uses this one for transport failures and
     * deliverError for the 422 case.
     */
    public static void deliverFailure(GetLopCardsRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    @Override
    public void execute() {
        List<Object> input = new ArrayList<>();
        input.add(params);
        String json = new Gson().toJson(input);
        api.getCards(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // The status is checked before delivery, so a 422 never reaches handleResponse;
                // only the status line message travels in the exception, and the body is not read.
                if (response.code() == 422) // Case of LoP not available out of working hours
                    deliverError(GetLopCardsRequest.this, new OutOfOfficeHoursException(response.message()));
                else
                    deliverResponse(GetLopCardsRequest.this, response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                deliverFailure(GetLopCardsRequest.this, t);
            }
        });
    }

    public interface GetLopCardsApi {

        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Payments/getLopCards")
        Call<JsonObject> getCards(@Field(value = "params") String params);
    }
}
