/*
 * Asks the biller service for the fees of a form-based service by posting to Biller/feesInquiry.
 * The constructor builds a BillInputRequest from a Moi: the issuer id, the service reference, and
 * an input list taken from the Moi's entries. toFieldList walks the entries in order and calls
 * toFieldParam on each, so the tags match the entries one for one. execute() sends the request as
 * a one-element JSON array in the form field "params" and routes the asynchronous result to
 * handleResponse or handleError.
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

import app.model2.BooleanValidation;
import app.model2.DateValidation;
import app.model2.TextValidation;

import ledger.AbstractRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FeeInquiryRequest extends ApiResponseHandler {

    public FeeInquiryApi feeInquiryApi;

    public BillInputRequest feeInquiryParams;

    /**
     * The Moi's issuer, details and entries must all be non-null, since the constructor reads each
     * of them at once.
     */
    public FeeInquiryRequest(Moi moi, ResponseListener listener) {
        super(listener);
        feeInquiryApi = ServiceFactory.createService(FeeInquiryApi.class);
        feeInquiryParams = new BillInputRequest();
        feeInquiryParams.setBillerId(moi.getIssuer().getId());
        feeInquiryParams.setServiceId(moi.getDetails().getReference());
        feeInquiryParams.setInputList(buildInquiryDetails(moi));
    }

    @Override
    public void execute() {
        List<BillInputRequest> paramsList = new ArrayList<>();
        paramsList.add(feeInquiryParams);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(paramsList);

        feeInquiryApi.fee(jsonParams).enqueue(new Callback<JsonObject>() {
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

    public final BillInputRequest.InputList buildInquiryDetails(Moi moi) {
        BillInputRequest.InputList bill = new BillInputRequest.InputList();
        // The record count is the entry count as text: three entries give "3", matching the length
        // of the tag list built next.
        bill.setNumberOfRecords(String.valueOf(moi.getEntries().size()));
        bill.setInputInfo(toFieldList(moi));
        return bill;
    }

    // Turns a form field into a tag name/value pair; each field type gives its value in its own form
    public final BillInputRequest.InputTag toFieldParam(AbstractRecord field) {
        final BillInputRequest.InputTag param = new BillInputRequest.InputTag();
        param.setTagName(field.getLabel());

        if (field instanceof TextField) {
            param.setTagValue(((TextField) field).getValue());
        } else if (field instanceof TextValidation) {
            param.setTagValue(((TextValidation) field).getValue());
        } else if (field instanceof BooleanValidation) {
            // Boolean values are sent as the text "true" or "false".
            param.setTagValue(String.valueOf(((BooleanValidation) field).getValue()));
        } else if (field instanceof DateValidation) {
            // Dates are written day first with slashes, so day 5 of month 3 gives "05/03/"
            // followed by the four-digit year. Locale.US keeps the digits Western whatever the
            // device locale.
            final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            param.setTagValue(format.format(((DateValidation) field).getValue()));
        }
        // A field of any other type still gives a tag with its label, but no value is set on it.
        return param;
    }

    /**
     * Keeps the entry order. An empty entry list gives an empty tag list and a record count of
     * "0".
     */
    public final List<BillInputRequest.InputTag> toFieldList(Moi moi) {
        final List<BillInputRequest.InputTag> params = new ArrayList<>();
        for (int i = 0; i < moi.getEntries().size(); i++) {
            params.add(toFieldParam(moi.getEntries().get(i)));
        }
        return params;
    }

    public interface FeeInquiryApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Biller/feesInquiry")
        Call<JsonObject> fee(@Field("params") String params);
    }
}
