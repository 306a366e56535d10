/*
 * Fetches the user's accounts for a date range. The constructor formats both dates into a
 * DateRangeRequest and builds the Retrofit service from the region selector's instance, and
 * execute posts the request asynchronously. The callback turns a 404 into NoAccounts and a true
 * fdconnfailed header into FdConException, passing either to handleError. Any other response goes
 * to handleResponse, and transport failures go to handleError.
 */
package com.bridenix.mfp.account;

import androidx.annotation.NonNull;

import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import api.card.model.DateRangeRequest;

import app.di.AppRegistry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.net.HttpURLConnection;

import lib.ibm.uc.FdConException;
import lib.ibm.uc.NoAccounts;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetAccountsRequest extends ApiResponseHandler<JsonArray> {

    public GetAccountsApi api;
    public DateRangeRequest body;

    public GetAccountsRequest( Date fromDate,  Date toDate, ResponseListener listener) {
        super(listener);
        // The pattern gives a four-digit year and a two-digit month and day. The fixed English
        // locale keeps the output independent of the device locale, but the time zone is still the
        // default one.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        body = new DateRangeRequest();
        body.setStartDate(dateFormat.format(fromDate));
        body.setEndDate(dateFormat.format(toDate));
        api = AppRegistry.getRegionSelector().retrofit().create(GetAccountsApi.class);
    }

    @Override
    public void execute() {
        api.getAccounts(body).enqueue(new Callback<JsonArray>() {
            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                // This is checked before the header, so a 404 reports NoAccounts even when
                // fdconnfailed is also set.
                if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    handleError(new NoAccounts());
                } else {
                    String fdConnectionHeader = response.headers().get("fdconnfailed");
                    // Matching ignores case, so True or TRUE also counts. A missing header or any
                    // other value falls through to handleResponse.
                    if (fdConnectionHeader != null && fdConnectionHeader.equalsIgnoreCase("true"))
                        handleError(new FdConException());
                    else
                        handleResponse(response);
                }
            }
        });
    }

    public interface GetAccountsApi {
        @Headers(value = "content-type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/getAccounts")
        Call<JsonArray> getAccounts(@Body DateRangeRequest body);
    }
}
