/*
 * Changes a logged-in user's password by posting the old and new passwords as JSON to the
 * resetPasswordPostLogin endpoint. execute maps rejections to typed exceptions in two places:
 * first the HTTP status, then a statusCode field inside the JSON body. 400 or 403 become
 * PasswordCriteriaNotMatchException and 409 becomes WeakPasswordException. Anything else reaches
 * the inherited handleResponse, and network failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import app.json.JsonFields;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.PasswordChangeBody;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import lib.ibm.uc.PasswordCriteriaNotMatchException;
import lib.ibm.uc.WeakPasswordException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import java.net.HttpURLConnection;

public class DfChangePasswordRequest extends ApiResponseHandler<JsonObject> {

    public final PasswordChangeBody passwordBody;
    final public LoggedInUserResetPasswordApi api;

    public interface LoggedInUserResetPasswordApi {

        /**
         * The x-otp-msg-for header is fixed here, unlike the requests in this package that read it
         * from ApiRequestTracker at send time.
         */
        @POST("LoginReset/v1/resetPasswordPostLogin")
        @Headers({
                "Content-Type: application/json",
                "x-otp-msg-for: resetPasswordPostLogin"
        })
        Call<JsonObject> reset(@Body PasswordChangeBody passwordChangeBody);
    }

    public DfChangePasswordRequest(String oldPassword, String newPassword, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(LoggedInUserResetPasswordApi.class);

        passwordBody = new PasswordChangeBody();
        passwordBody.setOldPassword(oldPassword);
        passwordBody.setNewPassword(newPassword);
    }

    @Override
    public void execute() {
        api.reset(passwordBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // The HTTP status is checked first, so the body of a 400, 403 or 409 reply is
                // never inspected.
                if (response.code()==HttpURLConnection.HTTP_BAD_REQUEST || response.code()==HttpURLConnection.HTTP_FORBIDDEN)
                    handleError(new PasswordCriteriaNotMatchException());
                else if (response.code()==409) {
                    handleError(new WeakPasswordException());
                }
                else {
                    // A reply with any other status can still report failure in its JSON. For
                    // example, a body of {"statusCode":"409"} still yields WeakPasswordException.
                    // toString() renders the Gson JsonObject as JSON text so that org.json can
                    // parse it.
                    if (response.body() != null) {
                        try {
                            JSONObject policyResponse = new JSONObject(response.body().toString());
                            String status = JsonFields.getValue(policyResponse, "statusCode", "");
                            if(status.equals("400") || status.equals("403"))
                                handleError(new PasswordCriteriaNotMatchException());
                            else if(status.equals("409"))
                                handleError(new WeakPasswordException());
                            else
                                handleResponse(response);
                        }catch (JSONException e){
                            // If org.json cannot parse the text, the response is passed through
                            // unchanged rather than being reported as an error.
                            handleResponse(response);
                        }
                    }
                    else {
                        // A missing body, with any status other than 400, 403 or 409, is also
                        // passed straight to handleResponse.
                        handleResponse(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }
}
