/*
 * Sends one card to a payment endpoint as a one-element JSON array in a form field. The
 * constructor fills a CardTokenRequest with the token requestor ID, card ID and callback URL, and
 * keeps the pushMultiple flag. execute() serializes the request with Gson and picks the endpoint
 * path from the flag. It then enqueues the call and hands the reply or failure to
 * ApiResponseHandler.
 */
package com.selmelor.dralerel.mfp.wallet;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.CardTokenRequest;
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
import retrofit2.http.Path;

public class PushAccountRequest extends ApiResponseHandler<JsonObject> {
    public ApplyProductApis api;

    public CardTokenRequest accountRequest;

    /**
     * Chooses the endpoint: true posts to pushMultipleAccount and false posts to
     * pushMultipleAccountOtp.
     */
    public boolean pushMultiple;

    //################################### METHOD SIGNATURES ###################################

    /** METHOD SIGNATURES */
    public interface ApplyProductApis {
        /**
         * The JSON array travels as the single form field params, and the second argument fills
         * the path segment.
         */
        @FormUrlEncoded
        @POST("Payments/{pushMultiAccounts}")
        @Headers({"content-type: application/x-www-form-urlencoded"})
        Call<JsonObject> pushAccount(@Field("params") String accounts, @Path("pushMultiAccounts") String pushMultiId);
    }

    //######################################## METHODS ########################################

    public PushAccountRequest(String tokenRequestorId, String cardId, String callbackUrl, boolean pushMultiple, ResponseListener listener) {
        super(listener);

        this.api = ServiceFactory.createService(ApplyProductApis.class);
        this.accountRequest = new CardTokenRequest();
        accountRequest.setTokenRequestorId(tokenRequestorId);
        accountRequest.setCardId(cardId);
        accountRequest.setCallbackUrl(callbackUrl);
        this.pushMultiple = pushMultiple;
        }

    /** EXECUTION */
    @Override
    public void execute() {
        // The request is sent as a one-element list, so the params value is a JSON array holding a
        // single object.
        List<CardTokenRequest> accountRequests = new ArrayList<>();
        accountRequests.add(accountRequest);
        String accounts = new Gson().toJson(accountRequests);
        // The flag is read at execute() time, so changing the public field before execute()
        // changes the endpoint.
        String pushMultiAccount = pushMultiple? "pushMultipleAccount":"pushMultipleAccountOtp";
        Call<JsonObject> call = api.pushAccount(accounts, pushMultiAccount);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Every HTTP reply, successful or not, is passed to handleResponse without
                // inspection here.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network and conversion failures go to handleError.
                handleError(t);
            }
        });
    }
}
