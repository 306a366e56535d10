/*
 * Sends a logged-in user's old and new password to the server. The constructor fills a
 * PasswordChangeBody once; execute wraps it in a one-element list, serializes that list with Gson
 * to a JSON array string and posts it as the form field "params". Transport failures go to
 * handleError, and every HTTP response, whatever its status, goes to handleResponse in the base
 * handler, which reports to the listener.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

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

import com.selmelor.dralerel.manager.ServiceFactory;

public class ChangePasswordRequest extends ApiResponseHandler {

    public final LoggedInUserResetPasswordApi api = ServiceFactory.createService(LoggedInUserResetPasswordApi.class);
    /**
     * Final, so the body is fixed at construction; each execute serializes it again.
     */
    public final PasswordChangeBody request;

    /**
     * Endpoint which can be called for changing the password of a given user.
     *
     * @param oldPassword Old password value
     * @param newPassword New password value
     */
    public ChangePasswordRequest(String oldPassword, String newPassword, ResponseListener listener) {
        super(listener);
        request = new PasswordChangeBody();
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
    }

    @Override
    public void execute() {
        List<PasswordChangeBody> paramsList = new ArrayList<>();
        paramsList.add(request);
        // The server receives an array with one element, for example [{...}], not a bare object.
        String queryString = new Gson().toJson(paramsList);

        // The call is enqueued right away, and only one of the two callbacks runs.
        api.reset(queryString).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Error statuses are not singled out here; the base handler sees them as ordinary
                // responses.
                handleResponse(response);
            }
        });
    }

    public interface LoggedInUserResetPasswordApi {

        /**
         * No leading slash, so the path is appended to the base URL's own path.
         */
        @POST("AccountsAndCards/resetPassword")
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        Call<JsonObject> reset(@Field("params") String params);
    }
}
