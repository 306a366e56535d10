/*
 * Performs a card action such as activation, PIN setting, blocking or unblocking. The constructor
 * translates the CardDetails into a CardActionRequest and chooses which fields to fill according
 * to the action. Execute sends it as a one-element JSON array in the form field params, passing
 * the reply to handleResponse and transport failures to handleError.
 */
package com.bridenix.mfp.account;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import api.card.model.CardActionRequest;

import app.context.CardDetails;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.CardStatusActions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UpdateCardStatusRequest extends ApiResponseHandler<JsonObject> {

    public CardActionRequest params;
    public UpdateCardStatusApis api;

    public UpdateCardStatusRequest(CardDetails cardDetails, ResponseListener listener) {
        super(listener);
        api= ServiceFactory.createService(UpdateCardStatusApis.class);
        params = new CardActionRequest();
        params.setCardID(cardDetails.cardId);

        // ACTIVATE_CARD and SET_PIN send the enum name as the action together with the PIN, and
        // activation also sends the validation object. BLOCK and UNBLOCK share the action
        // UPDATE_STATUS and carry their own name as the block code, so BLOCK gives action
        // UPDATE_STATUS with block code BLOCK. Any other action leaves only the card id set.
        if(cardDetails.action == CardStatusActions.ACTIVATE_CARD){
            params.setCardAction(cardDetails.action.name());
            params.setPin(cardDetails.pin);
            params.setCardValidationObj(cardDetails.cardValidationObj);
        }else if(cardDetails.action == CardStatusActions.SET_PIN){
            params.setCardAction(cardDetails.action.name());
            params.setPin(cardDetails.pin);
        }else if(cardDetails.action == CardStatusActions.BLOCK || cardDetails.action == CardStatusActions.UNBLOCK){
            params.setCardAction("UPDATE_STATUS");
            params.setBlockCode(cardDetails.action.name());
        }
    }

    @Override
    public void execute() {

        // The fields are fixed by the constructor, so repeated execute calls send the same body.
        List<CardActionRequest> requestList = new ArrayList<>();
        requestList.add(params);
        Gson gson = new Gson();
        String body=  gson.toJson(requestList);

      api.updateCardStatus(body).enqueue(new Callback<JsonObject>() {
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

    public interface UpdateCardStatusApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/performCardActions")
        Call<JsonObject> updateCardStatus(@Field(value="params") String params);
    }
}
