/*
 * Queries the getActiveTokenRequestors endpoint for one card, sending its card ID inside a
 * one-element JSON array in the form field params. The constructor sets only the card ID on a
 * CardTokenRequest. execute() serializes that request with Gson, enqueues the call and passes the
 * reply or failure to ApiResponseHandler.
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

public class WalletLinkStatusRequest extends ApiResponseHandler<JsonObject> {
    public GetTokenReqApi api;

    public CardTokenRequest accountRequest;

    //################################### METHOD SIGNATURES ###################################

    /** METHOD SIGNATURES */
    public interface GetTokenReqApi {
        @FormUrlEncoded
        @POST("Payments/getActiveTokenRequestors")
        @Headers({"content-type: application/x-www-form-urlencoded"})
        Call<JsonObject> pushAccount(@Field("params") String accountId);
    }

    //######################################## METHODS ########################################

    public WalletLinkStatusRequest(final String cardId, final ResponseListener listener) {
        super(listener);

        this.api = ServiceFactory.createService(GetTokenReqApi.class);
        this.accountRequest = new CardTokenRequest();
        // Only the card ID is set; the other fields keep whatever a new CardTokenRequest holds.
        accountRequest.setCardId(cardId);
    }

    /** EXECUTION */
    @Override
    public void execute() {
        List<CardTokenRequest> accountRequests = new ArrayList<>();
        accountRequests.add(accountRequest);
        // A card ID "C1", for example, yields an array holding one object with that ID.
        final String accounts = new Gson().toJson(accountRequests);
        Call<JsonObject> call = api.pushAccount(accounts);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Replies are forwarded without any check in this class.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }
}
