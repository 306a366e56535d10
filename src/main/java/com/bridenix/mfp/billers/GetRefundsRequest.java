/*
 * Queries refunds between two dates by posting a DateRange to Biller/refundInquiry. The
 * constructor formats both dates as yyyy-MM-dd. It builds its service from the region selector's
 * Retrofit instance instead of ServiceFactory. The DateRange is sent as the request body itself,
 * not wrapped in a list or a form field. execute() passes the reply or failure to handleResponse
 * or handleError.
 */
package com.bridenix.mfp.billers;

import androidx.annotation.NonNull;

import app.di.AppRegistry;

import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetRefundsRequest extends ApiResponseHandler {

    public final GetRefundsApi refundsApi;

    public final DateRange refundParams;

    public GetRefundsRequest(Date start, Date end, ResponseListener listener) {
        super(listener);
        // Zero padding and Locale.ENGLISH mean month 1, day 9 is written as "-01-09" after the
        // four-digit year. start and end must be non-null for format to succeed.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        refundParams = new DateRange();
        refundParams.setStartDate(df.format(start));
        refundParams.setEndDate(df.format(end));

        // Requests go wherever the selected region's Retrofit instance points. Both fields are
        // final and set once here.
        final Retrofit retrofit = AppRegistry.getRegionSelector().retrofit();
        refundsApi = retrofit.create(GetRefundsApi.class);
    }

    @Override
    public void execute() {

        refundsApi.loadRefunds(refundParams).enqueue(new Callback<JsonObject>() {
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

    public interface GetRefundsApi {
        @POST("Biller/refundInquiry")
        @Headers("content-type: application/x-www-form-urlencoded")
        Call<JsonObject> loadRefunds(@Body DateRange params);
    }
}
