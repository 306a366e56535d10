/*
 * Sends a language change to the server as a form post. The constructor builds the Retrofit
 * service and a LanguageRequest that holds the language. execute wraps that one object in a list,
 * turns it into a JSON array string and posts it as the params form field. The asynchronous reply
 * goes to handleResponse and a transport failure goes to handleError, both inherited from
 * ApiResponseHandler.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateLanguageRequest extends ApiResponseHandler<JsonObject> {

    public LanguageRequest languageItem;
    public UpdateLanguageApis api;

    public UpdateLanguageRequest(String language, ResponseListener<JsonObject> listener) {
        super(listener);

        api = ServiceFactory.createService(UpdateLanguageApis.class);
        languageItem = new LanguageRequest();
        languageItem.setLanguage(language);

    }

    @Override
    public void execute() {
        // The body is a JSON array even for one item, so a single request is sent as [{...}]
        // rather than as a bare object.
        List<LanguageRequest> items = new ArrayList<>();
        items.add(languageItem);
        String content = new Gson().toJson(items);

        api.updateProfile(content).enqueue(new Callback<JsonObject>() {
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

    public interface UpdateLanguageApis {
        @Headers("content-type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("HomePage/updateLanguage")
        Call<JsonObject> updateProfile(@Field("params") String updateProfilerequestBody);
    }

}
