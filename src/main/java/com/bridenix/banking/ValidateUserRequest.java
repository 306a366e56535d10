/*
 * Validates a user by national ID, card number and PIN, sending them with a fixed policy ID as GET
 * query parameters to the authentication service. The constructor stores the three values in a
 * CardVerificationRequest that execute reads back, and the outcome goes to the inherited handlers.
 */
package com.bridenix.banking;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public class ValidateUserRequest extends ApiResponseHandler {

    public CardVerificationRequest userData;

    public ValidateUserApis api;

    public ValidateUserRequest(String nationalID, String cardNumber, String pin, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(ValidateUserApis.class);
        userData = new CardVerificationRequest();
        userData.setNationalId(nationalID);
        userData.setCardNumber(cardNumber);
        userData.setPin(pin);
    }

    @Override
    public void execute() {
        // Each value becomes a URL-encoded query parameter, and the policy ID is always the
        // ResetMobileNumber_Validate URN.
        api.validateUser("urn:ibm:security:authentication:asf:ResetMobileNumber_Validate", userData.getNationalId(),
                userData.getCardNumber(), userData.getPin()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit calls this for every HTTP status, so error statuses are also judged by
                // handleResponse.
                handleResponse(response);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }
        });
    }

    /**
     * Resolved against the Retrofit base URL through four ../ segments, like the other
     * ResetMobileNumber policy calls.
     */
    public interface ValidateUserApis {
        @Headers("Content-Type: application/json")
        @GET("../../../../mga/sps/authsvc")
        Call<JsonObject> validateUser(@Query("PolicyId") String policyID, @Query("nationalID") String nationalID,
                                      @Query("cardNumber") String cardNumber, @Query("pin") String pin);
    }
}
