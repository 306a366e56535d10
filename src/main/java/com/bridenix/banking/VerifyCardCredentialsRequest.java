/*
 * Provides the shared enqueue and callback routing for card credential checks. Subclasses supply
 * the Retrofit call through createCall, and the api proxy they can use is ready once this
 * constructor has run. execute routes responses to handleResponse and transport failures to
 * handleError.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public abstract class VerifyCardCredentialsRequest extends ApiResponseHandler<JsonObject> {
    public VerifyCardCredentialsApis api;

    public VerifyCardCredentialsRequest(ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(VerifyCardCredentialsApis.class);
    }

    @Override
    public void execute() {
        // createCall runs on every execute, so each execution gets a new Call; a Retrofit Call can
        // be enqueued only once.
        createCall().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    /**
     * Must return a new, unexecuted Call each time it is invoked.
     */
    public abstract Call<JsonObject> createCall();

    public interface VerifyCardCredentialsApis {
        /**
         * isNewUser is sent as true or false, and Retrofit leaves out any String parameter passed
         * as null.
         */
        @GET("../../../../../../../../mga/sps/authsvc")
        Call<JsonObject> verifyCardCredentials(@Query("PolicyId") String policyID, @Query("nationalId") String nationalID,
                                               @Query("cardNumber") String cardNumber, @Query("cardExpiryDate") String cardExpiryDate,
                                               @Query("pin") String pin, @Query("isNewUser") boolean isNewUser,
                                               @Query("accountNumber") String accountNumber, @Query("dateOfBirth") String dateOfBirth);
    }
}
