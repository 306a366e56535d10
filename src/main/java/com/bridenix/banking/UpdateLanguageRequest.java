/*
 * Updates the language preference by wrapping a LanguageRequest in a one-element list, serializing
 * it with Gson and posting the JSON text as the params form field. Results go to handleResponse
 * and transport failures to handleError.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateLanguageRequest extends ApiResponseHandler<JsonObject> {
  public LanguageRequest languageRequest;
  public UpdateLanguageApis api;

  public UpdateLanguageRequest(String language, ResponseListener listener) {
    super(listener);
    api = ServiceFactory.createService(UpdateLanguageApis.class);
    languageRequest = new LanguageRequest();
    languageRequest.setLanguage(language);
  }

  @Override
  public void execute() {
    // Wrapping in a list sends a JSON array like [{...}], the same shape as the other form-posted
    // requests here.
    ArrayList<LanguageRequest> languageRequests = new ArrayList<>();
    languageRequests.add(languageRequest);
    Gson gson = new Gson();
    String param = gson.toJson(languageRequests);
    api
      .updateProfile(param)
      .enqueue(
        new Callback<JsonObject>() {
          @Override
          public void onResponse(
            @NonNull Call<JsonObject> call,
            @NonNull Response<JsonObject> response
          ) {
            // Any HTTP status arrives here, so judging success is left to handleResponse.
            handleResponse(response);
          }

          @Override
          public void onFailure(
            @NonNull Call<JsonObject> call,
            @NonNull Throwable t
          ) {
            handleError(t);
          }
        }
      );
  }

  /**
   * The interface method is named updateProfile but posts to the updateLanguage path.
   */
  public interface UpdateLanguageApis {
    @POST("HomePage/updateLanguage")
    @Headers({
      "content-type: application/x-www-form-urlencoded",
    })
    @FormUrlEncoded
    Call<JsonObject> updateProfile(@Field("params") String params);
  }
}
