/*
 * Submits an application for screening with its ID, product ID and the country code taken from a
 * prior ApiResponse. Execute serializes an ApplicationInfo as a one-element JSON array and posts
 * it as the form field params, with correlation and session headers. The reply handler turns 422
 * into InvalidNationalityException and 409 into ExistedCustomerException. Every other reply,
 * successful or not, goes to handleResponse, and transport or conversion failures go to
 * handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.InvalidNationalityException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import app.identity.ApiResponse;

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

public class EFRScreeningRequest extends ApiResponseHandler<JsonObject> {
    public ApplicationInfo params;
    public EfrScreeningApis api = ServiceFactory.createService(EfrScreeningApis.class);
    public String correlationId;
    public String sessionId;

    /**
     * Only the country code is kept from response; getCountry() must not return null, or the
     * constructor throws NullPointerException. Nothing else from the ApiResponse is stored.
     */
    public EFRScreeningRequest(String aAppId, String correlationId, String sessionId,
                               String aProductId, ApiResponse response, ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        params = new ApplicationInfo();
        params.setApplicationId(aAppId);
        params.setCountryOfBirth(response.getCountry().getCountryCode());
        params.setProductId(aProductId);
    }

    @Override
    public void execute() {
        // A one-element list makes the params value a JSON array rather than a single object.
        List<ApplicationInfo> requestParams = new ArrayList<>();
        requestParams.add(params);
        // Pretty printing spreads the JSON over several lines, and disabled HTML escaping keeps <,
        // >, &, = and ' literal in the IDs and country code; Retrofit then URL-encodes the result.
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        String jsonParams = gson.toJson(requestParams);

        Call<JsonObject> call = api.submitForEfrScreening(correlationId, sessionId, jsonParams);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // 422 is tested before 409, and each becomes a specific exception without calling
                // handleResponse. A 200, a 500 or any other status is passed to handleResponse
                // unchanged.
                if (response.code() == 422) {
                    handleError(new InvalidNationalityException());
                } else if (response.code() == 409) {
                    handleError(new ExistedCustomerException());
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull final Call<JsonObject> call, @NonNull final Throwable t) {
                handleError(t);
            }
        });
    }

    public interface EfrScreeningApis {
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/efrScreening")
        @FormUrlEncoded
        Call<JsonObject> submitForEfrScreening(@Header("x-correlation-id") String correlationId,
                                               @Header("sessionID") String sessionId, @Field("params") String aRequestBody);
    }
}
