/*
 * Performs a GET on the amazonaws path with the constructor's countryCode string as the x-api-key
 * header, and routes the result to the inherited handler.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * Get Country Code
 */
public class FetchCountryCodeRequest extends ApiResponseHandler<JsonObject> {

    public FetchCountryCodeApi api;
    public String countryCode;

    public FetchCountryCodeRequest(String countryCode, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(FetchCountryCodeApi.class);
        // The value is kept until execute(). If it is null, Retrofit omits the x-api-key header
        // entirely.
        this.countryCode = countryCode;
    }


    @Override
    public void execute() {
        // Asynchronous: any HTTP reply reaches handleResponse, and a failed call reaches
        // handleError.
        api.getCountryCode(countryCode).enqueue(new Callback<JsonObject>() {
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

    public interface FetchCountryCodeApi {
        /**
         * The declared JSON content type is only a header, since a GET sends no body.
         */
        @Headers({"Content-Type: application/json"})
        @GET("amazonaws")
        Call<JsonObject> getCountryCode(@Header("x-api-key") String countryCode);
    }
}
