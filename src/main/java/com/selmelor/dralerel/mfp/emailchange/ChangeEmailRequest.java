/*
 * Starts an email-change session for a new address. The address goes out twice, as the
 * emailAddress1 header and inside the JSON body built in the constructor. execute sends the call
 * asynchronously, forwarding a received response to handleResponse and a transport failure to
 * handleError.
 */
package com.selmelor.dralerel.mfp.emailchange;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import emailrequest.EmailChangeRequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ChangeEmailRequest extends ApiResponseHandler {

    public final ChangeEmailApi api;
    public final EmailChangeRequestBody requestBody;
    /**
     * Header value sent by execute; it is the same string placed in the body.
     */
    public String email;

    public ChangeEmailRequest(String email, ResponseListener listener) {
        super(listener);
        this.api = ServiceFactory.createService(ChangeEmailApi.class);
        this.requestBody = new EmailChangeRequestBody();
        this.requestBody.setEmail(email);
        this.email = email;
    }


    @Override
    public void execute() {

        api.change(email, requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                ChangeEmailRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                ChangeEmailRequest.this.handleError(t);
            }
        });

    }

    public interface ChangeEmailApi {

        /**
         * Unlike the form-encoded requests, this one sends a JSON body, and the x-otp-msg-for
         * header names the session being started.
         */
        @Headers({
                "Content-Type: application/json",
                "x-otp-msg-for: startEmailChangeSession"
        })
        @POST("XXX/LoginReset/v1/startEmailChangeSession")
        Call<JsonObject> change(@Header("emailAddress1") String emailAddress1A, @Body EmailChangeRequestBody requestBody);
    }
}
