/*
 * Pays a bill from an account by posting a CardPayment to Biller/billPayment. The constructor
 * nests the data in three levels. A SadadBillerAccount with the biller id and billing account goes
 * inside PaymentDetails, along with the amount and service type. That sits inside CardPayment,
 * with the source account number as the card id. execute() sends it as a one-element JSON array in
 * the form field "params" and passes the outcome to handleResponse or handleError.
 */
package com.bridenix.mfp.billers;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BillPaymentRequest extends ApiResponseHandler {

    public interface BillPaymentApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Biller/billPayment")
        Call<JsonObject> billPayment(@Field("params") String params);
    }

    public BillPaymentApi billPaymentApi;

    public CardPayment billPaymentParams;

    /**
     * The biller's details and issuer must be non-null. The account number is sent in the card id
     * slot.
     */
    public BillPaymentRequest(BankAccount sourceAcc, Bill biller, double amount, ResponseListener listener) {
        super(listener);
        billPaymentApi = ServiceFactory.createService(BillPaymentApi.class);

        billPaymentParams = new CardPayment();
        billPaymentParams.setCardId(sourceAcc.getNumber());

        CardPayment.PaymentDetails paymentInfo = new CardPayment.PaymentDetails();
        // String.valueOf turns the amount into text, so 50.0 is sent as "50.0" and 10000000.0 as
        // "1.0E7".
        paymentInfo.setAmount(String.valueOf(amount));
        paymentInfo.setServiceType(biller.getDetails().getReference());

        CardPayment.SadadBillerAccount sadadBillerAccount = new CardPayment.SadadBillerAccount();
        sadadBillerAccount.setBillerId(biller.getIssuer().getId());
        sadadBillerAccount.setBillingAccount(biller.getId());

        paymentInfo.setSadadAccount(sadadBillerAccount);
        billPaymentParams.setPaymentInfo(paymentInfo);
    }

    @Override
    public void execute() {
        // Wrapping the payment in a list of one makes "params" hold a JSON array, like [{...}].
        List<CardPayment> paramsList = new ArrayList<>();
        paramsList.add(billPaymentParams);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(paramsList);

        billPaymentApi.billPayment(jsonParams).enqueue(new Callback<JsonObject>() {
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

}
