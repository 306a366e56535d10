/*
 * Posts a card activation built from a ReferenceHolder as a form field holding a one-element JSON
 * array. The asynchronous response or failure goes to the inherited ApiResponseHandler methods.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ReferenceHolder;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ActivateCardRequest extends ApiResponseHandler<JsonObject> {

    public CardExpiryInfo params;
    public ActivateCardApis api = ServiceFactory.createService(ActivateCardApis.class);

    public ActivateCardRequest(ReferenceHolder referenceHolder, ResponseListener responseListener) {
        super(responseListener);

        params = new CardExpiryInfo();
        params.setCardID(referenceHolder.cardId);
        // The action is sent as its enum constant name.
        params.setCardAction(referenceHolder.action.name());
        params.setCardValidationObj(referenceHolder.validation);
        params.setDeviceId(referenceHolder.deviceId);

        // The reference is read as a two-digit month and year and rewritten as a four-digit year,
        // a hyphen and the month. SimpleDateFormat places the two-digit year within 80 years
        // before and 20 years after the current time. If parsing fails, the expiry is sent as an
        // empty string.
        String expDate = "";
        try {
            Date date = new SimpleDateFormat("MM/yy", Locale.ENGLISH).parse(referenceHolder.reference);
            expDate = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.getMessage();
        }
        params.setExpiryDate(expDate);
    }

    @Override
    public void execute() {
        ArrayList<CardExpiryInfo> objectArrayList = new ArrayList<>();
        objectArrayList.add(params);

        Gson gson = new Gson();
        // Gson serializes the list, so the server receives an array holding one object rather than
        // a bare object.
        String json = gson.toJson(objectArrayList);
        api.activateCard(json).enqueue(new Callback<JsonObject>() {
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

    public interface ActivateCardApis {

        /**
         * Form-encoded POST in which the whole JSON array travels as the single params field.
         */
        @POST("XXX1/AccountsAndCards/activateCard")
        @FormUrlEncoded
        @Headers({
                "Content-Type: application/x-www-form-urlencoded",
                "x-otp-msg-for: activateCard"
        })
        Call<JsonObject> activateCard(@Field("params") String data);
    }

}
