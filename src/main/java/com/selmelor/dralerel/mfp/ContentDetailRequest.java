/*
 * Requests onboarding static content for a card BIN and a language with a form-encoded POST that
 * expects a JSON array back. The constructor builds a StaticContentQuery from those two values.
 * execute serialises the query inside a one-element list with Gson and sends the string as the
 * params field with a correlation header. It then forwards the result to the inherited handlers.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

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

public class ContentDetailRequest extends ApiResponseHandler<JsonArray> {

    public ContentApi api;
    public String correlationId;
    public StaticContentQuery contentRequest;

    public interface ContentApi {
        /**
         * Form encoding makes params a URL-encoded form field, so the JSON text is percent-escaped
         * on the wire.
         */
        @FormUrlEncoded
        @Headers({"accept: application/json",
                "Content-Type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/getOnboardingStaticContent")
        Call<JsonArray> getStaticContent(@Header("x-correlation-id") String correlationKey, @Field("params") String params);
    }

    public ContentDetailRequest(String correlationId, String cardBin, String lable, String language, ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        api = ServiceFactory.createService(ContentApi.class);

        contentRequest = new StaticContentQuery();
        contentRequest.setLanguage(language);
        contentRequest.setBin(cardBin);
    }

    @Override
    public void execute() {

        // Wrapping the query in a list makes the params value a JSON array such as [{...}] rather
        // than a single object. It is rebuilt from the stored query each time execute runs.
        List<StaticContentQuery> contentBody = new ArrayList<>();
        contentBody.add(contentRequest);
        String contentBodyJson = new Gson().toJson(contentBody);
        api.getStaticContent(correlationId, contentBodyJson)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable throwable) {
                        handleError(throwable);
                    }
                });

    }

}
