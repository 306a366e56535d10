/*
 * Sends a balance transfer to the btqc transfer endpoint as one asynchronous POST. The constructor
 * does all the preparation: it builds the JSON body from a Transfer and a PaymentPlan and derives
 * the reference that is sent as a header. execute only fires the call and forwards the outcome to
 * the inherited handleResponse or handleError. The fields are set once in the constructor and read
 * by execute, so execute needs no other setup before it is called.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import app.core2.CardFormatter;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import java.util.Locale;

import lib.ibm.model.PaymentPlan;

import app.context.Transfer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class BalanceTransferRequest extends ApiResponseHandler<JsonObject> {

    public BalanceTransferApis api;
    public BeneficiaryTransfer requestBody;
    public String transactionRef;

    public interface BalanceTransferApis {

        /**
         * The derived transaction reference travels as the x-otp-msg-for header, while the body
         * carries the card, plan, beneficiary and amount details.
         */
        @Headers({
                "accept: application/json",
                "content-type: application/json"
        })
        @POST("XXX2/financial/transactions/transfer/btqc")
        Call<JsonObject> requestLop(@Header("x-otp-msg-for") String transactionRef, @Body BeneficiaryTransfer requestBody);
    }


    public BalanceTransferRequest(Transfer transfer, PaymentPlan paymentPlan, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(BalanceTransferApis.class);
        requestBody = new BeneficiaryTransfer();
        requestBody.setCardID(transfer.getAccount().getId());
        requestBody.setLopCreditPlanPolicyID(paymentPlan.getReference());
        requestBody.setBankID(transfer.getBeneficiary().getLimits().getId());
        // The same beneficiary number fills both the PCI card ID and the masked card number
        // fields, and no masking is applied in this class.
        requestBody.setBeneficiarypciCardID(transfer.getBeneficiary().getNumber());
        requestBody.setBeneficiaryMaskedCardNumber(transfer.getBeneficiary().getNumber());
        requestBody.setBeneficiaryName(transfer.getBeneficiary().getName());
        requestBody.setAmount(transfer.getAmount());
        requestBody.setStaffId(transfer.getInternalNote());
        // The reference is "BT", then whatever CardFormatter.lastFourDigits returns for the
        // beneficiary number, then the amount with two decimals. Locale.ENGLISH keeps the decimal
        // separator a dot. For example, "1234" and an amount of 250.5 give BT1234250.50.
        transactionRef = "BT" + CardFormatter.lastFourDigits(transfer.getBeneficiary().getNumber()) + String.format(Locale.ENGLISH, "%.2f", transfer.getAmount());
    }

    @Override
    public void execute() {
        api.requestLop(transactionRef, requestBody)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        handleError(t);
                    }
                });
    }
}
