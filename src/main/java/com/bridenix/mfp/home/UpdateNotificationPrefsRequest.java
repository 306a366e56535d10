/*
 * Updates notification settings by posting a NotificationPreferences object as the request body to
 * HomePage/updateNotificationPreferences. The constructor fills that object with the user id and
 * the push and email flags. execute sends it asynchronously and passes the response or failure to
 * the inherited handleResponse or handleError. Unlike the form-encoded requests, the object is the
 * body itself, so its wire format is left to the Retrofit converter configured for the service.
 */
package com.bridenix.mfp.home;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import preferences.NotificationPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UpdateNotificationPrefsRequest extends ApiResponseHandler<JsonObject> {

    public interface UpdateNotificationPreferencesApis {
        @POST("HomePage/updateNotificationPreferences")
        Call<JsonObject> updateNotificationPreferences(@Body NotificationPreferences preference);
    }

    public UpdateNotificationPreferencesApis api = ServiceFactory.createService(UpdateNotificationPreferencesApis.class);
    /**
     * Public and read when execute runs, so changes made after construction are included in the
     * body.
     */
    public NotificationPreferences preferences;

    public UpdateNotificationPrefsRequest(String userId, boolean pushEnabled, boolean emailEnabled,
                                          ResponseListener<JsonObject> listener) {
        super(listener);

        preferences = new NotificationPreferences();
        preferences.setUserId(userId);
        preferences.setPushEnabled(pushEnabled);
        preferences.setEmailEnabled(emailEnabled);
    }

    @Override
    public void execute() {
        api.updateNotificationPreferences(preferences).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UpdateNotificationPrefsRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UpdateNotificationPrefsRequest.this.handleError(t);
            }
        });
    }
}
