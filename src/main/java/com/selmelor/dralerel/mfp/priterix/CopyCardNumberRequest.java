/*
 * Posts a single card id to the copyCardNumber endpoint of the accounts service. The constructor
 * stores the id in a CardIdRequest, and execute wraps it in a one-element list and sends the Gson
 * array as the form field params. The callback forwards a received response, whatever its status,
 * or a transport failure to the base handler.
 */
package com.selmelor.dralerel.mfp.priterix;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.request2.CardIdRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class CopyCardNumberRequest extends ApiResponseHandler<JsonObject> {

    public final GetCopyPriteRixNumberEventUpdateByCardIdApi api;
    public final CardIdRequest request;

    public CopyCardNumberRequest(String cardId, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(GetCopyPriteRixNumberEventUpdateByCardIdApi.class);
        request = new CardIdRequest();
        request.setCardID(cardId);
    }

    @Override
    public void execute() {
        // This local list shadows the field, hence this.request; the endpoint takes an array even
        // for one card, giving JSON of the form [{...}].
        List<CardIdRequest> request = new ArrayList<>();
        request.add(this.request);
        Gson gson = new Gson();

        api.getCopyPriteRixNumberEventUpdateByCardId(gson.toJson(request)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                CopyCardNumberRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                CopyCardNumberRequest.this.handleError(t);
            }
        });
    }

    /**
     * Form-encoded POST in which the whole JSON array travels as one url-encoded string.
     */
    public interface GetCopyPriteRixNumberEventUpdateByCardIdApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("AccountsAndCards/copyCardNumber")
        Call<JsonObject> getCopyPriteRixNumberEventUpdateByCardId(@Field("params") String request);
    }
}
