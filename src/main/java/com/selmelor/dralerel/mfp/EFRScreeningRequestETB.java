/*
 * Submits an EFR screening request for one application. The constructor gathers the application
 * id, the product id and the country code from the identity response into an ApplicationInfo.
 * execute() sends that object as a one-element JSON array in the form field "params", with the
 * correlation and session ids as headers. The asynchronous result goes through the
 * ApiResponseHandler base: HTTP 422 and 409 become dedicated exceptions, transport failures go to
 * handleError, and every other status goes to handleResponse.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import app.identity.ApiResponse;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EFRScreeningRequestETB extends ApiResponseHandler<JsonObject> {
    /**
     * Built once in the constructor and serialized on every execute() call, so any change made to
     * it before execute() is sent.
     */
    public ApplicationInfo request;
    public String correlationId;
    public String sessionId;
    public EfrScreeningApis api;

    public EFRScreeningRequestETB(String applicationId, String correlationId, String sessionId, String productId, ApiResponse response,
                                  ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(EfrScreeningApis.class);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        request = new ApplicationInfo();
        request.setApplicationId(applicationId);
        // response and its country must be non-null here; only the country code is kept, not the
        // response object.
        request.setCountryOfBirth(response.getCountry().getCountryCode());
        request.setProductId(productId);
    }

    @Override
    public void execute() {
        final List<ApplicationInfo> params = new ArrayList<>();
        params.add(request);
        // This Gson pretty-prints and leaves characters such as <, > and & unescaped, so the field
        // holds a multi-line "[{...}]" text that Retrofit then form-encodes.
        final String jsonApp = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(params);
        api.submitForEfrScreening(correlationId, sessionId, jsonApp).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // The status is checked before handleResponse so that 422 and 409 reach the
                // listener as typed errors. Any other status, successful or not, is passed to
                // handleResponse unchanged.
                if (response.code() == 422) {
                    handleError(new InvalidNationalityException());
                } else if (response.code() == 409) {
                    handleError(new ExistedCustomerException());
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface EfrScreeningApis {
        @FormUrlEncoded
        @POST("LeadGeneration/efrScreeningPl")
        @Headers("content-type: application/x-www-form-urlencoded")
        Call<JsonObject> submitForEfrScreening(@Header("x-correlation-id") String correlationId,
                                               @Header("sessionID") String sessionId,
                                               @Field("params") String eventState);
    }
}
