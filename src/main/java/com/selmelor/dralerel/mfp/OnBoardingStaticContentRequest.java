/*
 * Fetches onboarding static content for a card bin, language and tag. The constructor fills a
 * StaticContentQuery, and execute() posts it to LeadGeneration/getOnboardingStaticContent as a
 * one-element JSON array in the params form field, with the correlation id header. The reply is
 * parsed as a JsonArray. Every HTTP response, whatever its status, goes to handleResponse; only
 * transport failures go to handleError.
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

public class OnBoardingStaticContentRequest extends ApiResponseHandler<JsonArray> {

    /**
     * Query payload; it is public, so fields can be changed until execute() serialises it.
     */
    public StaticContentQuery contentBody;
    public ContentApi api;
    public String correlationId;

    public OnBoardingStaticContentRequest(String bin, String language, String correlationId, String tag, ResponseListener l) {
        super(l);
        this.correlationId = correlationId;
        this.api = ServiceFactory.createService(ContentApi.class);

        contentBody = new StaticContentQuery();
        contentBody.setLanguage(language);
        contentBody.setBin(bin);
        contentBody.setTag(tag);

    }


    @Override
    public void execute() {
        // The single query goes into a list so the params value is a JSON array, e.g. [{...}].
        List binDetails = new ArrayList<>();

        binDetails.add(contentBody);

        Gson gson = new Gson();
        // Holds the serialised one-element JSON array sent as params.
        String onboardingContentUrl = gson.toJson(binDetails);

        api.getStaticContent(correlationId, onboardingContentUrl).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface ContentApi {

        /**
         * The accept header asks for JSON, matching the JsonArray the call is declared to return.
         */
        @Headers({"accept: application/json", "Content-Type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("LeadGeneration/getOnboardingStaticContent")
        Call<JsonArray> getStaticContent(@Header("x-correlation-id") String correlationId, @Field("params") String params);

    }
}
