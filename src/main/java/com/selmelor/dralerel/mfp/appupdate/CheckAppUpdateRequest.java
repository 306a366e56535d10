/*
 * Asks the help service whether a newer app version exists for the installed one. The constructor
 * fills a ClientInfo with the language and installed version, and execute wraps it in a
 * one-element list, serializes it with Gson and posts it as the form field params. The enqueued
 * callback hands the outcome to the base handler.
 */
package com.selmelor.dralerel.mfp.appupdate;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import clientinfo.ClientInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class CheckAppUpdateRequest extends ApiResponseHandler<JsonObject>  {

    public CheckAppUpdateApis api = ServiceFactory.createService(CheckAppUpdateApis.class);

    public ClientInfo request;

    public CheckAppUpdateRequest(String installedAppVersion, String appLanguage, ResponseListener listener) {
        super(listener);
        request = new ClientInfo();
        request.setAppLanguage(appLanguage);
        // The operating system is fixed to ANDROID for every check.
        request.setOperatingSystem("ANDROID");
        request.setInstalledAppVersion(installedAppVersion);
    }

    @Override
    public void execute() {
        List<ClientInfo> params = new ArrayList<>();
        params.add(request);
        Gson gson = new Gson();

        // Runs asynchronously; a received response of any HTTP status goes to handleResponse, and
        // only transport failures reach handleError.
        api.checkAppUpdate(gson.toJson(params)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                CheckAppUpdateRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                CheckAppUpdateRequest.this.handleError(t);
            }
        });
    }



    /**
     * Form-encoded POST to Help/getApplicationVer carrying the JSON array as one url-encoded
     * string.
     */
    public interface CheckAppUpdateApis {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Help/getApplicationVer")
        Call<JsonObject> checkAppUpdate(@Field("params") String request);
    }
}
