/*
 * Sends a fee payment for a Moi item, paid from a bank account, to the Biller/feesPayments
 * endpoint. The constructor builds the whole MoiFeeRequest up front from the account, the Moi and
 * the amount, through buildRequestBody and its helpers for the input list, payment info and SADAD
 * account, and stores it in payload. execute later serializes that payload and posts it
 * asynchronously, passing the response or the failure to the inherited handleResponse or
 * handleError.
 */
package com.bridenix.mfp.billers;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.bridenix.model.Moi;
import com.bridenix.model.TextField;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ledger.AbstractRecord;
import lib.ibm.model.BankAccount;
import app.model2.BooleanValidation;
import app.model2.DateValidation;
import app.model2.TextValidation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class MoiBillPaymentRequest extends ApiResponseHandler {

    /**
     * createService runs as a field initializer, so it is called once for each instance.
     */
    public MoiBillPaymentApi api = ServiceFactory.createService(MoiBillPaymentApi.class);

    public interface MoiBillPaymentApi {

        /**
         * Posts a form-encoded body whose single params field holds the JSON text built in
         * execute.
         */
        @POST("Biller/feesPayments")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> payment(@Field("params") String params);

    }

    public MoiBillPaymentRequest(BankAccount account, Moi moi, double amount,  ResponseListener listener) {
        super(listener);

        // Field initializers such as api run after super(listener) and before this line. payload
        // has no initializer, so the value set here is not overwritten.
        payload = new MoiFeeRequest();
        payload.setCardId(account.getId());
        payload.setMoiFeePayment(buildRequestBody(account, moi, amount));
    }

    public MoiFeeRequest payload;

    @Override
    public void execute() {

        // The service takes the request as a JSON array in the "params" form field.
        List<MoiFeeRequest> params = new ArrayList<>();
        // Wrapping the single payload in a list makes Gson emit a one-element array, [{...}],
        // rather than a bare object.
        params.add(payload);
        String gsonParams = new Gson().toJson(params);

        // enqueue returns at once and the callback runs later, so execute returns before any
        // result arrives.
        api.payment(gsonParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                MoiBillPaymentRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                MoiBillPaymentRequest.this.handleError(t);
            }
        });
    }

    public final MoiFeeRequest.MoiInputList buildInputList(Moi moi) {
        MoiFeeRequest.MoiInputList list = new MoiFeeRequest.MoiInputList();
        // NumOfRecs is the entry count as a string: 3 entries give "3", which matches the three
        // tags built next, one per entry and in the same order.
        list.setNumberOfRecords(String.valueOf(moi.getEntries().size()));
        list.setInputInfo(buildInputTags(moi));
        return list;
    }

    public final MoiFeeRequest.MoiInputTag buildInputTag(AbstractRecord entry) {
        MoiFeeRequest.MoiInputTag tag = new MoiFeeRequest.MoiInputTag();
        tag.setTagName(entry.getLabel());

        // The first matching type wins. An entry of none of these types keeps a null value, which
        // Gson leaves out, so that tag is sent with its name only.
        if (entry instanceof TextField) {
            tag.setTagValue(((TextField) entry).getValue());
        }
        else if (entry instanceof TextValidation) {
            tag.setTagValue(((TextValidation) entry).getValue());
        }
        else if (entry instanceof BooleanValidation) {
            String value = String.valueOf(((BooleanValidation) entry).getValue());
            tag.setTagValue(value);
        }
        else if (entry instanceof DateValidation) {
            // A new formatter is made on each call; day 5 of month 3 formats as 05/03 followed by
            // the four-digit year.
            String value = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(((DateValidation) entry).getValue());
            tag.setTagValue(value);
        }

        return tag;
    }

    public final List<MoiFeeRequest.MoiInputTag> buildInputTags(Moi moi) {
        List<MoiFeeRequest.MoiInputTag> inputInfo = new ArrayList<>();
        for (int i = 0; i < moi.getEntries().size(); i++) {
            inputInfo.add(buildInputTag(moi.getEntries().get(i)));
        }
        return inputInfo;
    }

    public final MoiFeeRequest.MoiFeePayment buildRequestBody(BankAccount account, Moi moi, double amount) {
        MoiFeeRequest.MoiFeePayment pmt = new MoiFeeRequest.MoiFeePayment();
        pmt.setServiceId(moi.getDetails().getValue());
        pmt.setInputList(buildInputList(moi));
        pmt.setPaymentInfo(buildPaymentInfo(account, moi, amount));
        return pmt;
    }

    public final MoiFeeRequest.MoiPaymentInfo buildPaymentInfo(BankAccount account, Moi moi, double amount) {
        MoiFeeRequest.MoiPaymentInfo info = new MoiFeeRequest.MoiPaymentInfo();
        // String.valueOf on a double turns 150 into "150.0".
        info.setAmount(String.valueOf(amount));

        // Prepaid accounts pay by debit card, all others by credit card.
        if (BankAccount.Type.PREPAID.equals(account.getType())) {
            info.setPaymentMethod("DEBCARD");
        }
        else {
            info.setPaymentMethod("CCARD");
        }

        info.setSadadAccountId(buildSadadAccount(moi));
        return info;
    }

    public final MoiFeeRequest.SadadAccountId buildSadadAccount(Moi moi) {
        MoiFeeRequest.SadadAccountId moiBillerId = new MoiFeeRequest.SadadAccountId();
        // SadadAccountId holds only the biller ID, which is taken from the issuer's value.
        moiBillerId.setBillerId(moi.getIssuer().getValue());
        return moiBillerId;
    }

}
