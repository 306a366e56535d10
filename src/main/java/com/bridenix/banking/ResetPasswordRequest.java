/*
 * Submits a new password for a reset flow as a JSON POST body and turns specific HTTP statuses
 * into typed password exceptions before the generic handler sees them. The constructor packs the
 * flow, session ID and new password into a PasswordResetRequest, which execute sends as the body.
 */
package com.bridenix.banking;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.JsonObject;

import lib.ibm.uc.PasswordCriteriaNotMatchException;
import lib.ibm.uc.WeakPasswordException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import java.net.HttpURLConnection;

public class ResetPasswordRequest extends ApiResponseHandler<JsonObject> {

    public PasswordResetRequest credentials;
    public ResetPasswordApis api;

    public ResetPasswordRequest(String flow, String sessionID, String newPassword, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(ResetPasswordApis.class);
        credentials = new PasswordResetRequest();
        credentials.setSessionId(sessionID);
        credentials.setNewPassword(newPassword);
        credentials.setFlow(flow);
    }

    @Override
    public void execute() {
        api.resetPassword(credentials).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Statuses 400 and 403 are both reported as PasswordCriteriaNotMatchException and
                // 409 as WeakPasswordException; for example a 409 reply reaches handleError, while
                // 200 or 500 falls through to handleResponse.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    handleError(new PasswordCriteriaNotMatchException());
                } else if (response.code() == 409) {
                    handleError(new WeakPasswordException());
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only transport-level failures, such as no connection, arrive here; HTTP error
                // statuses are handled in onResponse.
                handleError(t);
            }
        });
    }

    public interface ResetPasswordApis {
        @Headers("Content-Type: application/json")
        @POST("LoginReset/v1/resetCredentials")
        Call<JsonObject> resetPassword(@Body PasswordResetRequest passwordResetRequest);
    }
}
