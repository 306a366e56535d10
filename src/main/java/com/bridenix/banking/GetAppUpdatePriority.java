/*
 * Asks the server about an app update by posting app type "G" and the given version as a JSON body
 * to appUpdateInfo. Transport failures go to handleError and every HTTP response to handleResponse
 * in the base handler.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;

public class GetAppUpdatePriority extends ApiResponseHandler<JsonObject> {
    public CreateLeadApis api = ServiceFactory.createService(CreateLeadApis.class);
    public AppUpdateRequest request;

    public GetAppUpdatePriority(String appUpdateVersion, ResponseListener listener) {
        super(listener);
        request = new AppUpdateRequest();
        // The app type is fixed; only the version varies between calls.
        request.setAppType("G");
        request.setAppUpdateVersion(appUpdateVersion);
    }

    @Override
    public void execute() {
        // Every request is enqueued at once, with no caching or retry.
        Call<JsonObject> req = api.createLead(request);
        req.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface CreateLeadApis {

        @POST("Login/v1/appUpdateInfo")
        Call<JsonObject> createLead(@Body AppUpdateRequest request);
    }
}
