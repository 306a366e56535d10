/*
 * Asks the server to compute an FX rate. The constructor fills a CurrencyDeal with the source and
 * target currencies and an amount. execute sends it as a one-element JSON array in the params form
 * field. The reply is passed to the inherited handlers.
 */
package com.bridenix.mfp.beneficiary;

import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetTransferRateRequest extends ApiResponseHandler<JsonObject> {

    public GetTransferRateApi rateApi
            = com.selmelor.dralerel.manager.ServiceFactory.createService(GetTransferRateApi.class);
    public CurrencyDeal rateBody;

    public GetTransferRateRequest(String FROM,String TO, double amount,
                                  ResponseListener mResponseListener) {
        super(mResponseListener);
        // The dealt currency is set to FROM, so the amount is expressed in the source currency.
        // For example, FROM "EUR", TO "USD" and amount 250.0 describe 250 EUR to be converted into
        // USD.
        rateBody = new CurrencyDeal();
        rateBody.setFromCurrency(FROM);
        rateBody.setToCurrency(TO);
        rateBody.setDealtCurrency(FROM);
        rateBody.setDealtAmount(amount);
    }

    @Override
    public void execute() {
        // Wrapped in a list so the server receives an array, matching the other POST requests
        // here.
        ArrayList<CurrencyDeal> body = new ArrayList<>();
        CurrencyDeal deal = this.rateBody;
        body.add(deal);
        String params = new Gson().toJson(body);
        rateApi.getRate(params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetTransferRateApi {
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("Beneficiary/calculateFxRates")
        @FormUrlEncoded
        Call<JsonObject> getRate(@Field("params") String body);
    }
}
