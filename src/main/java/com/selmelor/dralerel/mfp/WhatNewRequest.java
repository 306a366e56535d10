/*
 * Fetches the What's New entries with a GET to Help/whatsNew, which takes no parameters and no
 * body. The constructor only builds the Retrofit service. execute enqueues the call, passing the
 * JSON array reply to handleResponse and transport failures to handleError.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class WhatNewRequest extends ApiResponseHandler {

    public WhatsNewApi api;

    public WhatNewRequest(ResponseListener listener) {
        super(listener);

        api = ServiceFactory.createService(WhatsNewApi.class);
    }

    @Override
    public void execute() {
        api.getWhatsNews().enqueue(new Callback<JsonArray>() {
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

    public interface WhatsNewApi {
        /**
         * Unlike the form posts, this call expects a top-level JSON array and declares a JSON
         * content type.
         */
        @GET("Help/whatsNew")
        @Headers({"Content-Type: application/json"})
        Call<JsonArray> getWhatsNews();
    }
}
