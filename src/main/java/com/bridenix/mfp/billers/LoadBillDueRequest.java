/*
 * Fetches what is due on a bill, and optionally its past bills, by posting to Biller/billEnquiry.
 * The constructor fills a BillHistoryRequest with the bill id and issuer id. When loadHistory is
 * true, it also sets the history flag and a date window ending at the start of today. execute()
 * sends this as a one-element JSON array in the form field "params" and passes the JSON-array
 * reply or the failure to handleResponse or handleError.
 */
package com.bridenix.mfp.billers;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.Bill;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.core2.DateTimeUtils;

public class LoadBillDueRequest extends ApiResponseHandler {

    public LoadBillDueApi billDueApi;

    public BillHistoryRequest billDueParams;

    /**
     * When loadHistory is false, the history flag and both dates stay unset, so only the account
     * and biller id describe the query.
     */
    public LoadBillDueRequest(Bill bill, boolean loadHistory, ResponseListener listener) {
        super(listener);
        billDueApi = ServiceFactory.createService(LoadBillDueApi.class);

        billDueParams = new BillHistoryRequest();
        billDueParams.setBillingAccount(bill.getId());
        billDueParams.setBillerId(bill.getIssuer().getId());

        if (loadHistory) {
            // Also ask for past bills within the date range below
            billDueParams.setHistory("Y");

            // The window is fixed when the object is built, not when execute() runs.
            final Date end = DateTimeUtils.dayStart(new Date());
            // The start date comes from end, not from the clock again, so both dates rest on the
            // same reference day.
            final Date start = DateTimeUtils.endOfDayLastYear(end);

            // Both dates are sent as yyyy-MM-dd text, with Western digits from Locale.ENGLISH.
            final DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

            billDueParams.setStartDate(df.format(start));
            billDueParams.setEndDate(df.format(end));
        }
    }

    @Override
    public void execute() {

        List<BillHistoryRequest> paramsList = new ArrayList<>();
        paramsList.add(billDueParams);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(paramsList);

        // addBeneficiary is only the method name; the annotation sends the call to
        // Biller/billEnquiry, and the reply is a JSON array.
        billDueApi.addBeneficiary(jsonParams).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                handleError(t);
            }
        });
    }

    public interface LoadBillDueApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Biller/billEnquiry")
        Call<JsonArray> addBeneficiary(@Field("params") String params);
    }
}
