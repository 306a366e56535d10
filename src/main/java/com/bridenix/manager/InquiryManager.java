/*
 * Sends three kinds of inquiry requests and reports each outcome through two consumers. Each
 * method builds its request with a listener and executes it. On success the listener reads the
 * serviceRequestID field and hands it to result. A transport error, or a JSONException while
 * reading, hands only the exception message to error. Each listener call reaches one of the two
 * consumers.
 */
package com.bridenix.manager;

import android.content.Context;

import com.bridenix.banking.ResponseListener;
import com.bridenix.banking.ValueConsumer;
import com.bridenix.mfp.help.BalanceTransferInquiryRequest;
import com.bridenix.mfp.help.LeaveInquiryRequest;
import com.bridenix.mfp.help.PaymentPayInquiryRequest;

import app.json.JsonFields;

import lib.ibm.model.Applicant;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryManager
{
    public final Context context;
    public final Applicant bank;

    public InquiryManager(Context context, Applicant bank)
    {
        this.context = context;
        this.bank = bank;
    }

    /**
     * Returns nothing; the outcome arrives only through result or error, called from the listener.
     */
    public void inquireBalanceTransfer(String targetAccount, String sourceCurrency, String accountType, String userEmail, ValueConsumer<String> result, ValueConsumer<String> error)
    {
        new BalanceTransferInquiryRequest(targetAccount, sourceCurrency, accountType, userEmail,
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        // error receives the message text, not the exception, so callers see
                        // whatever getMessage returns, which may be null.
                        error.accept(e.getMessage());
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            // An empty string is given as the fallback for serviceRequestID.
                            String requestId = JsonFields.getValue(response, "serviceRequestID", "");
                            result.accept(requestId);
                        } catch (JSONException e) {
                            e.getMessage();
                            // When parsing fails, the exception message goes to error, not to
                            // result, so result only receives a request id.
                            error.accept(e.getMessage());
                        }
                    }
                }).execute();
    }

    /**
     * Same flow as inquireBalanceTransfer with a LeaveInquiryRequest; the dates, hours and
     * currency are passed on as strings, unparsed and unchecked here.
     */
    public void inquireLeave(String startDate, String endDate, String hours, String accountCurrency, ValueConsumer<String> result, ValueConsumer<String> error)
    {
        new LeaveInquiryRequest(startDate, endDate, hours, accountCurrency,
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        error.accept(e.getMessage());
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            String requestId = JsonFields.getValue(response, "serviceRequestID", "");
                            result.accept(requestId);
                        } catch (JSONException e) {
                            e.getMessage();
                            error.accept(e.getMessage());
                        }
                    }
                }).execute();
    }

    /**
     * Same flow again with a PaymentPayInquiryRequest; amount stays a string and is not validated
     * before sending.
     */
    public void inquirePaymentPay(String serviceName, String location, String amount, ValueConsumer<String> result, ValueConsumer<String> error)
    {
        new PaymentPayInquiryRequest(serviceName, location, amount,
                new ResponseListener() {
                    @Override
                    public void onError(Exception e) {
                        error.accept(e.getMessage());
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        try {
                            String requestId = JsonFields.getValue(response, "serviceRequestID", "");
                            result.accept(requestId);
                        } catch (JSONException e) {
                            e.getMessage();
                            error.accept(e.getMessage());
                        }
                    }
                }).execute();
    }
}
