/*
 * Requests one document by code with a form POST to Help/getDocument and delivers the outcome
 * through ApiResponseHandler. The constructor stores the code in a DocumentCodeRequest. execute
 * turns it into a one-element JSON array with Gson and sends that text as the url-encoded form
 * field params. The callback passes the received response, typed as a JsonArray, to
 * handleResponse, and transport failures to handleError.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class GetDocumentRequest extends ApiResponseHandler<JsonArray> {

    public GetDocumentApis api = ServiceFactory.createService(GetDocumentApis.class);
    public DocumentCodeRequest params;

    /**
     * The code is not validated here; whatever value is passed goes into the params object
     * unchanged.
     */
    public GetDocumentRequest(String documentCode, ResponseListener responseListener) {
        super(responseListener);
        this.params = new DocumentCodeRequest();
        this.params.setDocumentCode(documentCode);
    }

    public static void deliverResponse(GetDocumentRequest instance, Response<JsonArray> response) {
        instance.handleResponse(response);
    }

    public static void deliverError(GetDocumentRequest instance, Throwable throwable) {
        instance.handleError(throwable);
    }

    @Override
    public void execute() {
        List<Object> input = new ArrayList<>();
        input.add(params);

        // A fresh Gson serializes the single-item list, giving text of the form [ {...} ];
        // Retrofit then url-encodes it as the value of the params field.
        String json = new Gson().toJson(input);

        api.getDocument(json).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NotNull Call<JsonArray> call, @NotNull Response<JsonArray> response) {
                deliverResponse(GetDocumentRequest.this, response);
            }

            @Override
            public void onFailure(@NotNull Call<JsonArray> call, @NotNull Throwable t) {
                deliverError(GetDocumentRequest.this, t);
            }
        });
    }

    public interface GetDocumentApis {

        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Help/getDocument")
        Call<JsonArray> getDocument(@Field(value = "params") String params);
    }
}
