/*
 * Sets a card PIN. The constructor copies card ID, action and PIN from CardDetails into a
 * CardActionRequest, and execute wraps it in a one-element list, serializes that with Gson and
 * posts the JSON text as a single form field named params.
 */
package com.bridenix.banking;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.context.CardDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ResetPinRequest extends ApiResponseHandler<JsonObject> {
  public CardActionRequest pinRequest;
  public ResetPinApis api;

  public ResetPinRequest(CardDetails details, ResponseListener listener) {
    super(listener);
    api = ServiceFactory.createService(ResetPinApis.class);
    pinRequest = new CardActionRequest();
    pinRequest.setCardID(details.cardId);
    // The action enum is sent by its constant name, so renaming a constant changes the value the
    // server receives.
    pinRequest.setCardAction(details.action.name());
    pinRequest.setPin(details.pin);
  }

  @Override
  public void execute() {
    // The list wrapper makes the field a JSON array, e.g. [{...}] rather than {...}, holding one
    // card action.
    ArrayList<CardActionRequest> pinResetRequest = new ArrayList<>();
    pinResetRequest.add(pinRequest);
    Gson gson = new Gson();
    String params = gson.toJson(pinResetRequest);
    api
      .resetPin(params)
      .enqueue(
        new Callback<JsonObject>() {
          @Override
          public void onResponse(
            @NonNull Call<JsonObject> call,
            @NonNull Response<JsonObject> response
          ) {
            handleResponse(response);
          }

          @Override
          public void onFailure(
            @NonNull Call<JsonObject> call,
            @NonNull Throwable t
          ) {
            handleError(t);
          }
        }
      );
  }

  public interface ResetPinApis {
    @POST("XXX1/AccountsAndCards/setCardPin")
    @Headers({
      "Content-Type: application/x-www-form-urlencoded",
      "x-otp-msg-for: setCardPin",
    })
    @FormUrlEncoded
    Call<JsonObject> resetPin(@Field("params") String params);
  }
}
