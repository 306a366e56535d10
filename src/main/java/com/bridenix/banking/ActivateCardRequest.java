/*
 * Copies the card id, action, PIN and validation object from CardDetails into a CardActionRequest
 * at construction. On execute the request is wrapped in a one-element list, serialized with Gson
 * to a JSON array string and posted as the single form field "params". Transport failures go to
 * handleError and every HTTP response to handleResponse in the base handler.
 */
package com.bridenix.banking;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import api.card.model.CardActionRequest;

import java.util.ArrayList;
import java.util.List;

import app.context.CardDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.selmelor.dralerel.manager.ServiceFactory;

public class ActivateCardRequest extends ApiResponseHandler {
    public ActivateCardApis api = ServiceFactory.createService(ActivateCardApis.class);

    public CardActionRequest request;

    public ActivateCardRequest(CardDetails cardDetails, ResponseListener listener) {
        super(listener);
        request = new CardActionRequest();
        request.setCardID(cardDetails.cardId);
        // name() sends the enum constant's declared name; a null action throws
        // NullPointerException here, before any request exists.
        request.setCardAction(cardDetails.action.name());
        request.setPin(cardDetails.pin);
        request.setCardValidationObj(cardDetails.cardValidationObj);
    }

    @Override
    public void execute() {
        List<CardActionRequest> paramsList = new ArrayList<>();
        paramsList.add(request);
        // Produces a JSON array holding one object, for example [{...}], rather than a bare
        // object; the server reads it from the params field.
        String queryString = new Gson().toJson(paramsList);

        api.activateCard(queryString).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface ActivateCardApis {

        @POST("XXX1/AccountsAndCards/activateCard")
        @FormUrlEncoded
        @Headers({"Content-Type: application/x-www-form-urlencoded"})
        Call<JsonObject> activateCard(@Field("params") String params);
    }
}
