/*
 * Submits a quick-cash transfer. The constructor copies card, plan, beneficiary, amount and note
 * values from a Transfer and the chosen PaymentPlan into a BeneficiaryRequest, and derives a
 * payment reference. execute() posts the request to Payments/submitQuickCash as a one-element JSON
 * array in the params form field. The payment reference, not a correlation id, goes in the
 * x-otp-msg-for header. Every response goes to handleResponse, and transport failures go to
 * handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.context.Transfer;
import app.core2.CardFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.PaymentPlan;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class QuickCashRequest extends ApiResponseHandler<JsonObject> {


    public BeneficiaryRequest quickCashBody;
    public QuickCashApis api;
    /**
     * Derived once in the constructor, so later changes to the transfer do not update it. If
     * lastFourDigits returns "1234" and the amount is 250, the reference is "QC1234250.00";
     * Locale.ENGLISH keeps the decimal separator a dot, and %.2f rounds 99.999 to "100.00".
     */
    public String paymentReference;

    public QuickCashRequest(Transfer transfer, PaymentPlan selectedPlan, ResponseListener l) {
        super(l);
        api = ServiceFactory.createService(QuickCashApis.class);
        quickCashBody = new BeneficiaryRequest();

        // The transfer must have an account and a beneficiary with a bank; each is dereferenced
        // without a null check.
        quickCashBody.setCardID(transfer.getAccount().getId());
        quickCashBody.setLopCreditPlanPolicyID(selectedPlan.getReference());
        quickCashBody.setBankID(transfer.getBeneficiary().getBank().getId());
        quickCashBody.setBeneficiaryIban(transfer.getBeneficiary().getIban());
        quickCashBody.setBeneficiaryName(transfer.getBeneficiary().getName());
        quickCashBody.setMaskedBeneficiaryName(transfer.getBeneficiary().getMaskedName());
        // Consent is always set to true here, not read from the transfer.
        quickCashBody.setBeneficiaryConsent(true);
        quickCashBody.setAmount(transfer.getAmount());
        // The transfer's internal note is sent as the staff id.
        quickCashBody.setStaffId(transfer.getInternalNote());

        // Reference: "QC" + digits of the beneficiary IBAN + amount with two decimals
        paymentReference = "QC" + CardFormatter.lastFourDigits(transfer.getBeneficiary().getIban()) + String.format(Locale.ENGLISH, "%.2f", transfer.getAmount());

    }

    @Override
    public void execute() {

        List transferBody = new ArrayList<>();

        transferBody.add(quickCashBody);

        Gson gson = new Gson();
        // The single body goes into a list so params carries a JSON array, e.g. [{...}].
        String lopRequest = gson.toJson(transferBody);
        api.requestLop(paymentReference, lopRequest).enqueue(new Callback<JsonObject>() {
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

    public interface QuickCashApis {

        /**
         * The header parameter is named correlationId, but execute() passes the payment reference
         * into it.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Payments/submitQuickCash")
        Call<JsonObject> requestLop(@Header("x-otp-msg-for") String correlationId, @Field("params") String params);
    }


}
