/*
 * Fetches a bill payment receipt from EStatements/getReceipt by posting a PaymentReceiptRequest as
 * the request body. The constructor maps its arguments onto that object: debitAccount becomes the
 * payer, payee the biller and billerNumber the biller id, with the locale upper-cased as the
 * language. execute then sends it asynchronously and forwards the reply or failure to the
 * inherited handleResponse or handleError.
 */
package com.bridenix.mfp.payments;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import app.payment3.PaymentReceiptRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetPaymentReceiptRequest extends ApiResponseHandler<JsonObject> {

    public interface GetFundTransferPDFApis {
        @POST("EStatements/getReceipt")
        Call<JsonObject> getFundTransferPDF(@Body PaymentReceiptRequest receiptRequest);
    }

    public PaymentReceiptRequest receiptData;
    public GetFundTransferPDFApis api = ServiceFactory.createService(GetFundTransferPDFApis.class);

    public GetPaymentReceiptRequest(String locale, String debitAccount,
                                    String payee, String billerNumber, String amount,
                                    ResponseListener<JsonObject> listener) {
        super(listener);

        receiptData = new PaymentReceiptRequest();
        // locale must not be null, because calling toUpperCase on null throws a
        // NullPointerException from the constructor; a value such as en is sent as EN.
        receiptData.setLanguage(locale.toUpperCase());
        receiptData.setPayer(debitAccount);
        receiptData.setBiller(payee);
        receiptData.setBillerId(billerNumber);
        receiptData.setAmount(amount);
    }

    @Override
    public void execute() {
        api.getFundTransferPDF(receiptData)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        GetPaymentReceiptRequest.this.handleResponse(response);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        GetPaymentReceiptRequest.this.handleError(t);
                    }
                });
    }
}
