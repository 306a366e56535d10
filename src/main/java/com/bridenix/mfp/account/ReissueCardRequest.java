/*
 * Asks the server to reissue a card. The constructor prepares an empty CardReissueRequest, and
 * setCard, setAddress and setCardInfo each fill part of it. Execute then wraps it in a one-element
 * list, serializes it to a JSON array string and posts it as the form field params. Responses go
 * to handleResponse and transport failures to handleError. Every setter must run before execute,
 * since the body is built from params at that moment.
 */
package com.bridenix.mfp.account;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import api.card.model.PostalAddress;
import api.card.model.CardReissueRequest;

import app.context.TransferBase;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Address;
import lib.ibm.model.OwnCard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ReissueCardRequest extends ApiResponseHandler {

    public ReissueCardApis api;
    public CardReissueRequest params;

    public ReissueCardRequest(ResponseListener listener) {
        super(listener);
        api= ServiceFactory.createService(ReissueCardApis.class);
        params = new CardReissueRequest();
    }

    @Override
    public void execute() {
        // It is wrapped in a list because the endpoint takes a JSON array of requests, even for
        // one card.
        List<CardReissueRequest> requestList = new ArrayList<>();

        requestList.add(params);
        Gson gson = new Gson();
        String body=  gson.toJson(requestList);

        api.reissueCard(body).enqueue(new Callback<JsonObject>() {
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

    public interface ReissueCardApis {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/reissueCard")
        Call<JsonObject> reissueCard(@Field(value = "params") String params);
    }

    /**
     * Builds a fresh PostalAddress on each call and replaces any earlier delivery address. Both
     * getCity() and getRegion() are dereferenced directly, so neither may be null.
     */
    public void setAddress(Address physicalAddress) {

        PostalAddress address = new PostalAddress();
        address.setPostalCode(physicalAddress.getStreet());
        address.setCity(physicalAddress.getCity().getName());
        address.setRegion(physicalAddress.getRegion().getName());
        address.setStreet(physicalAddress.getLine1());
        address.setUnitNumber(physicalAddress.getAdditionalInfo());
        address.setAdditionalNumbers(physicalAddress.getBuildingName());
        address.setBuildingNumber(physicalAddress.getZipCode());

        params.setDeliveryAddress(address);

    }

    public void setCard(OwnCard selectedCard) {
        // Only the card id is copied from the selected card, and a later call replaces it.
        params.setCardID(selectedCard.getId());
    }

    public void setCardInfo(TransferBase transferBase) {
        params.setReissueReason(transferBase.getRecipient());
    }
}
