/*
 * Submits a money transfer. The constructor copies its arguments into a TransferMoneyBody and
 * attaches a DealDetails that holds only the deal reference. execute serializes the body as a
 * one-element JSON array and posts it in the params form field. The reply or the error reaches the
 * inherited handlers.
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

public class TransferMoneyRequest extends ApiResponseHandler<JsonObject> {

    public TransferMoneyApi transferApi = com.selmelor.dralerel.manager.ServiceFactory.createService(TransferMoneyApi.class);
    public TransferMoneyBody body;

    public TransferMoneyRequest(String FROM_ACCOUNT, String CURRENCY, double amount,
                                String TO,String beneficiaryId, String reason,
                                String id, double fee,double tax,String msg,String dealId,
                                ResponseListener mResponseListener) {
        super(mResponseListener);
        // The argument mapping is positional and easy to swap: TO becomes the body currency,
        // reason the transfer reason ID and id the purpose of transfer, while CURRENCY is the
        // source account's currency.
        body = new TransferMoneyBody();
        body.setFromAccountNumber(FROM_ACCOUNT);
        body.setFromAccountCurrency(CURRENCY);
        body.setAmount(amount);
        body.setCurrency(TO);
        body.setBeneficiaryId(beneficiaryId);
        body.setTransferReasonID(reason);
        body.setPurposeOfTransfer(id);
        body.setFee(fee);
        body.setTotalTaxAmount(tax);
        body.setComment(msg);
        // Only the reference number is set, so the deal's other strings stay null and its amount
        // and rate stay 0.0.
        DealDetails exchangeRate = new DealDetails();
        exchangeRate.setDealReferenceNumber(dealId);
        body.setExchangeRate(exchangeRate);
    }

    @Override
    public void execute() {
        ArrayList<TransferMoneyBody> body = new ArrayList<>();
        TransferMoneyBody transferRequest2 = this.body;
        body.add(transferRequest2);
        String params = new Gson().toJson(body);
        // Asynchronous: a failed network call reaches handleError, and any HTTP reply reaches
        // handleResponse.
        transferApi.transferMoney(params).enqueue(new Callback<JsonObject>() {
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

    public interface TransferMoneyApi {
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("Beneficiary/executeTransfer")
        @FormUrlEncoded
        Call<JsonObject> transferMoney(@Field("params") String body);
    }
}
