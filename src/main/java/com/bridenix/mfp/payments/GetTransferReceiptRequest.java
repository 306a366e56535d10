/*
 * Fetches a fund transfer receipt by posting a TransferReceiptRequest as the body to
 * EStatements/getFundTransferPDF. The constructor copies its eleven arguments onto that object,
 * upper-casing the locale for the language and renaming several along the way. senderAccountId
 * becomes the account, benName the name, benAccountId the account number and benAddress the
 * beneficiary address. execute sends the object asynchronously and forwards the response or
 * failure to the inherited handleResponse or handleError.
 */
package com.bridenix.mfp.payments;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import app.payment3.TransferReceiptRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import androidx.annotation.NonNull;

public class GetTransferReceiptRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Shares its name with the interface in GetPaymentReceiptRequest but targets a different path
     * and body type; each is nested in its own class, so the two do not clash.
     */
    public interface GetFundTransferPDFApis {
        @POST("EStatements/getFundTransferPDF")
        Call<JsonObject> getFundTransferPDF(@Body TransferReceiptRequest receiptRequest);
    }

    public TransferReceiptRequest transferData;
    public GetFundTransferPDFApis api = ServiceFactory.createService(GetFundTransferPDFApis.class);

    public GetTransferReceiptRequest(String locale, String transferType, String senderName,
                                     String senderAccountId, String benName, String benAccountId,
                                     String benAddress, String bankName, String exchangeRate,
                                     String amount, String referenceNumber,
                                     ResponseListener<JsonObject> listener) {
        super(listener);

        transferData = new TransferReceiptRequest();
        // A null locale throws a NullPointerException here; a value such as fr is sent as FR.
        transferData.setLanguage(locale.toUpperCase());
        transferData.setTransferType(transferType);
        transferData.setSenderName(senderName);
        transferData.setAccount(senderAccountId);
        transferData.setName(benName);
        transferData.setAccountNumber(benAccountId);
        transferData.setBeneficiaryAddress(benAddress);
        transferData.setBankName(bankName);
        transferData.setExchangeRate(exchangeRate);
        transferData.setAmount(amount);
        transferData.setReferenceNumber(referenceNumber);
    }

    @Override
    public void execute() {
        api.getFundTransferPDF(transferData)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        GetTransferReceiptRequest.this.handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        GetTransferReceiptRequest.this.handleError(t);
                    }
                });
    }
}
