/*
 * Asks the server to send an incorrect-password notification. The constructor builds an
 * ActionRequest with a language picked by a flag, contact method "both" and type
 * "IncorrectPassword". Execute posts it as a one-element JSON array in the form field params to
 * the notificationExt path. No correlation or session header is sent and no status is inspected:
 * every HTTP reply goes to handleResponse and only transport or conversion failures go to
 * handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ActionRequest;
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

public class PriteRixMaxAttemptNotificationRequest extends ApiResponseHandler<JsonObject> {
    public ActionRequest params;
    public MaxAttemptNotificationApis api = ServiceFactory.createService(MaxAttemptNotificationApis.class);

    public PriteRixMaxAttemptNotificationRequest(boolean isEnglish, ResponseListener listener) {
        super(listener);
        params = new ActionRequest();
        // The flag selects between exactly two values: true sends "english", false sends "arabic".
        params.setPreferredLanguage(isEnglish ? "english" : "arabic");
        params.setPreferredContactMethod("both");
        params.setNotificationType("IncorrectPassword");
    }

    @Override
    public void execute() {
        // Wrapping the request in a list makes Gson produce a JSON array of one object, serialized
        // with default escaping and no pretty printing.
        List<ActionRequest> requestParams = new ArrayList<>();
        requestParams.add(params);
        Gson gson = new Gson();
        String jsonParams = gson.toJson(requestParams);

        // Only the params form field is passed; unlike the other requests here, this interface
        // declares no header parameters.
        Call<JsonObject> call = api.maxAttemptNotifications(jsonParams);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull final Call<JsonObject> call, @NonNull final Throwable t) {
                handleError(t);
            }
        });
    }

    public interface MaxAttemptNotificationApis {
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Help/notificationExt")
        @FormUrlEncoded
        Call<JsonObject> maxAttemptNotifications(@Field("params") String requestParams);
    }
}
