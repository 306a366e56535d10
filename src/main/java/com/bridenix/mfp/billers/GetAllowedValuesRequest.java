/*
 * Fetches a list of allowed values for a payment type by posting to Biller/getLOV. The constructor
 * puts the type string into a PaymentType. execute() sends it as a one-element JSON array in the
 * form field "params". Unlike most requests here, the reply is typed as a JSON array, and it goes
 * to handleResponse or handleError.
 */
package com.bridenix.mfp.billers;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetAllowedValuesRequest extends ApiResponseHandler {

    public PrepaidAmountsApi lovApi;

    public PaymentType lovParams;

    /**
     * The paymentType string is passed on as given, with no check, so a null is simply serialized
     * as part of the request.
     */
    public GetAllowedValuesRequest(String paymentType, ResponseListener listener) {
        super(listener);
        lovApi = ServiceFactory.createService(PrepaidAmountsApi.class);
        lovParams = new PaymentType();
        lovParams.setType(paymentType);
    }

    @Override
    public void execute() {

        List<PaymentType> paramsList = new ArrayList<>();
        paramsList.add(lovParams);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(paramsList);

        // The method is named addBeneficiary, but its annotation maps it to Biller/getLOV; the
        // path, not the name, decides the endpoint.
        lovApi.addBeneficiary(jsonParams).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                handleError(t);
            }
        });
    }

    public interface PrepaidAmountsApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Biller/getLOV")
        Call<JsonArray> addBeneficiary(@Field("params") String params);
    }
}
