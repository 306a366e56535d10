/*
 * Logs in by posting a username and password as a form to a login endpoint, then maps the statuses
 * 470, 471 and 487 to InvalidCredentials, AccountLocked and PasswordExpired. Other statuses reach
 * handleResponse, and transport failures reach handleError. The base class is given
 * AuthenticatorException as its error type.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;

import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.PasswordExpired;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class VerifyLoginCredentialsRequest extends ApiResponseHandler<Void> {
    public final String username;
    public final String password;
    public Api api;

    public VerifyLoginCredentialsRequest(
            String username,
            String password,
            ResponseListener listener
    ) {
        super(listener, AuthenticatorException.class);
        this.username = username;
        this.password = password;
        api = ServiceFactory.createService(Api.class);
    }

    @Override
    public void execute() {
        // The login-form-type field is always the literal pwd.
        api.login(username, password, "pwd").enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.code() == 470) {
                    // These three errors go straight to listener.onError, bypassing handleError; a
                    // 471 reply, for example, arrives there as AccountLocked.
                    listener.onError(new InvalidCredentials());
                } else if (response.code() == 471) {
                    listener.onError(new AccountLocked());
                } else if (response.code() == 487) {
                    listener.onError(new PasswordExpired());
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    /**
     * Call<Void> ignores the response body, so only the status code decides the outcome.
     */
    public interface Api {
        @FormUrlEncoded
        @Headers("accept: text/html")
        @POST("../../../../../../../../pkmslogin.form?token=Unknown")
        Call<Void> login(
                @Field("username") String username,
                @Field("password") String password,
                @Field("login-form-type") String loginFormType
        );
    }
}
