/*
 * Posts a session id with the old and new password to force a password reset, sending a
 * PasswordChangeRequest as a JSON body. The reply status is mapped before the base handler sees
 * it: 400 or 403 becomes PasswordCriteriaNotMatchException and 409 becomes WeakPasswordException,
 * both passed to handleError. Other statuses go to handleResponse, and transport failures to
 * handleError.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import lib.ibm.uc.PasswordCriteriaNotMatchException;
import lib.ibm.uc.WeakPasswordException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;
import java.net.HttpURLConnection;

/**
 * This the endpoint, which is supposed to perform force reset of the password.
 */
public class ForceResetPasswordRequest extends ApiResponseHandler<JsonObject> {

    public final ForceResetPasswordApi api = ServiceFactory.createService(ForceResetPasswordApi.class);
    /**
     * Unlike ChangePasswordRequest's body, this one also carries the session id.
     */
    public final PasswordChangeRequest request;

    /**
     * Endpoint which can be called for force reset of the password.
     *
     * @param oldPassword Old password value
     * @param newPassword New password value
     */
    public ForceResetPasswordRequest(String sessionID, String oldPassword, String newPassword, ResponseListener listener) {
        super(listener);
        request = new PasswordChangeRequest();
        request.setSessionId(sessionID);
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
    }

    @Override
    public void execute() {
        // The local request is the Retrofit call and shadows the field; this.request is the body
        // being sent.
        Call<JsonObject> request = api.forceReset(this.request);
        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // 400 and 403 both map to the same exception, so the listener cannot tell them
                // apart.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    handleError(new PasswordCriteriaNotMatchException());
                } else if (response.code() == 409) {
                    // A 409 status, for example, never reaches handleResponse.
                    handleError(new WeakPasswordException());
                } else {
                    // Every remaining status, including 401 or 500, is passed on as an ordinary
                    // response.
                    handleResponse(response);
                }
            }
        });
    }

    public interface ForceResetPasswordApi {

        @POST("LoginReset/v1/forceResetPassword")
        @Headers({"Content-Type: application/json"})
        Call<JsonObject> forceReset(@Body PasswordChangeRequest request);
    }
}
