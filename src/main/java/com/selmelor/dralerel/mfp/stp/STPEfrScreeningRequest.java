/*
 * Sends an application for screening at LeadGeneration/efrScreeningSC. The payload carries only
 * the application id and the country of birth code. execute() posts it as a one-element JSON array
 * with the correlation id header. 422 becomes InvalidNationalityException, 409 becomes
 * ExistedCustomerException, and anything else goes to handleResponse.
 */
package com.selmelor.dralerel.mfp.stp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.ApplicationInfo;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.identity.CountryDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class STPEfrScreeningRequest extends ApiResponseHandler<JsonObject> {
    /**
     * Holds just two fields, both set in the constructor and read unchanged by execute().
     */
    public final ApplicationInfo screeningRequest;
    public final EfrScreeningApis api;
    public final String correlationId;

    public STPEfrScreeningRequest(String correlationId, String applicationId, CountryDataResponse countryDataResponse,
                                  ResponseListener listener) {
        super(listener);
        this.api = ServiceFactory.createService(EfrScreeningApis.class);
        this.correlationId = correlationId;
        this.screeningRequest = new ApplicationInfo();
        screeningRequest.setApplicationId(applicationId);
        // countryDataResponse.getCountry() must be non-null, or construction throws. Only its code
        // is sent, not its name.
        screeningRequest.setCountryOfBirth(countryDataResponse.getCountry().getCountryCode());
    }

    @Override
    public void execute() {
        List<ApplicationInfo> requestArray = new ArrayList<>();
        requestArray.add(screeningRequest);
        // Same serializer settings as the onboarding request: indented output, and no HTML
        // escaping of characters such as '<' or '&'.
        String requestString = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create()
                .toJson(requestArray);
        Call<JsonObject> screeningRequestCall = api.submitForEfrScreening(correlationId, requestString);
        screeningRequestCall.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Status codes are checked in this order, and both mapped cases skip
                // handleResponse entirely.
                if (response.code() == 422) {
                    handleError(new InvalidNationalityException());
                } else if (response.code() == 409) {
                    handleError(new ExistedCustomerException());
                } else {
                    // Success and any other error status, for example 500, reach the inherited
                    // handler unchanged.
                    handleResponse(response);
                }
            }
        });
    }

    public interface EfrScreeningApis {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/efrScreeningSC")
        Call<JsonObject> submitForEfrScreening(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
