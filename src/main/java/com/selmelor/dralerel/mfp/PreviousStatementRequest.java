/*
 * Requests a past e-statement for one account. The constructor builds an AccountPeriod holding the
 * account id, the abbreviated month, the year and the previous flag. execute() posts that object
 * to EStatements/getPreviousStatements through @Body, so Retrofit's configured converter
 * serialises it, unlike the form-encoded params string the sibling requests send. Every response
 * goes to handleResponse, and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class PreviousStatementRequest extends ApiResponseHandler<JsonObject> {
    public AccountPeriod statementBody;
    public RequestPreviousStatementApis api;

    public PreviousStatementRequest(String accountId, String month, String year, ResponseListener l) {
        super(l);
        this.api = ServiceFactory.createService(RequestPreviousStatementApis.class);

        statementBody = new AccountPeriod();
        statementBody.setAccountId(accountId);
        // Stays empty when parsing fails, so the month is then sent as an empty string.
        String str = "";
        // Converts the full month name to its three-letter form
        try {
            // Locale.ENGLISH fixes the month names, e.g. "September" parses and is reformatted as
            // "Sep"; text that does not parse leaves the month empty.
            SimpleDateFormat originalTimeFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            Date date = originalTimeFormat.parse(month);
            SimpleDateFormat expectedTimeFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
            str = expectedTimeFormat.format(date);
        } catch (ParseException e) {
            e.getMessage();
            str = "";
        }

        statementBody.setMonth(str);
        // The year is passed through unchanged, with no validation.
        statementBody.setYear(year);
        // The previous flag is the string "True", not a boolean.
        statementBody.setIsPrevious("True");

    }

    @Override
    public void execute() {

        // The call runs asynchronously; the result arrives later in the callbacks.
        api.requestStatement(statementBody).enqueue(new Callback<JsonObject>() {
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

    public interface RequestPreviousStatementApis {
        /**
         * No explicit content-type is declared; the converter on the created service decides how
         * the body is encoded.
         */
        @POST("EStatements/getPreviousStatements")
        Call<JsonObject> requestStatement(@Body AccountPeriod params);
    }

}
