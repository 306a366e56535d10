/*
 * Sends a refund request for a Moi item to the Biller/refundRequest endpoint. The constructor
 * fills a RefundRequest from the bank account number, the issuer's ID, the details reference and
 * an input list built from the Moi entries. execute serializes the request and posts it
 * asynchronously, passing the response to handleResponse or the failure to handleError. Input tags
 * are built with the same type checks and date format as the fee payment request, but into
 * RefundRequest tag types.
 */
package com.bridenix.mfp.billers;

import org.jetbrains.annotations.NotNull;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.ApiResponseHandler;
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

public class RefundBillRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Built by ServiceFactory once for each instance, when the fields are initialized.
     */
    public final RefundBillPaymentApi api = ServiceFactory.createService(RefundBillPaymentApi.class);

    public interface RefundBillPaymentApi {

        @POST("Biller/refundRequest")
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        Call<JsonObject> payment(@Field("params") String params);

    }

    public RefundBillRequest(Moi moi,
                             BankAccount account,
                             ResponseListener listener) {
        super(listener);
        // The biller ID comes from the issuer's ID and the service ID from the details' reference,
        // not from their values.
        payload = new RefundRequest();
        payload.setAccountNumber(account.getNumber());
        payload.setBillerId(moi.getIssuer().getId());
        payload.setServiceId(moi.getDetails().getReference());
        payload.setInputList(buildInputList(moi));
    }

    /**
     * The field is final and set only in the constructor, so it always refers to the same request,
     * but its inner objects can still change through their setters.
     */
    public final RefundRequest payload;

    @Override
    public void execute() {

        // The service takes the request as a JSON array in the "params" form field.
        List<RefundRequest> params = new ArrayList<>();
        // A one-element list makes Gson produce the array that the params field carries.
        params.add(payload);
        String gsonParams = new Gson().toJson(params);

        api.payment(gsonParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NotNull Call<JsonObject> call,
                                   @NotNull Response<JsonObject> response) {
                RefundBillRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NotNull Call<JsonObject> call,
                                  @NotNull Throwable t) {
                RefundBillRequest.this.handleError(t);
            }
        });
    }

    public final RefundRequest.RefundInputList buildInputList(Moi moi) {
        RefundRequest.RefundInputList list = new RefundRequest.RefundInputList();
        // The count string matches the tag list, because buildInputTags adds exactly one tag per
        // entry; with no entries the count is "0" and the list is empty.
        list.setNumberOfRecords(String.valueOf(moi.getEntries().size()));
        list.setInputInfo(buildInputTags(moi));
        return list;
    }

    public final RefundRequest.RefundInputTag buildInputTag(AbstractRecord entry) {
        RefundRequest.RefundInputTag tag = new RefundRequest.RefundInputTag();
        tag.setTagName(entry.getLabel());

        // The checks run in order and stop at the first match; other record types leave the value
        // null, so Gson leaves out INTTagValue.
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
            // Formats the date as a two-digit day, a two-digit month and a four-digit year
            // separated by slashes, using US locale digits.
            String value = new SimpleDateFormat("dd/MM/yyyy", Locale.US)
                    .format(((DateValidation) entry).getValue());
            tag.setTagValue(value);
        }

        return tag;
    }

    public final List<RefundRequest.RefundInputTag> buildInputTags(Moi moi) {
        List<RefundRequest.RefundInputTag> inputInfo = new ArrayList<>();
        for (int i = 0; i < moi.getEntries().size(); i++) {
            inputInfo.add(buildInputTag(moi.getEntries().get(i)));
        }
        return inputInfo;
    }

}
