/*
 * Submits a user's contact details to the contactDetailsPl endpoint as a form-encoded POST. The
 * constructor copies the user ID and the ContactPerson's phone number and contact name into an
 * ActionRequest. execute wraps that one request in a list and serialises it with Gson to a JSON
 * array string. It sends that string as the single params form field, with correlation and session
 * headers. Results and failures go to the inherited handlers.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ContactPerson;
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
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ContactDetailsETBRequest extends  ApiResponseHandler<JsonObject> {

    public ContactDetailsRequestApi api;
    public ContactPerson userDetails;
    public String userId;
    public String correlationId;
    public String sessionId;
    public ActionRequest contactDetailsBody;

    public interface ContactDetailsRequestApi {

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/contactDetailsPl")
        Call<JsonObject> contactDetails(@Header("x-correlation-id") String correlationKey, @Header("sessionID") String sessionID , @Field("params") String params );
    }

    public ContactDetailsETBRequest(String userId, String correlationId, String sessionId, ContactPerson userDetails, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(ContactDetailsRequestApi.class);
        this.userId = userId;
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        this.userDetails = userDetails;

        contactDetailsBody = new ActionRequest();
        contactDetailsBody.setApplicationID(userId);
        // getPhoneNumber() must be non-null or construction throws a NullPointerException.
        // toString() turns whatever type it returns into the string field.
        contactDetailsBody.setMobileNumber(userDetails.getPhoneNumber().toString());
        // The contact name, not an email value, goes into the email ID field.
        contactDetailsBody.setEmailId(userDetails.getContactName());

    }

    @Override
    public void execute() {
        // The params value is a one-element JSON array such as [{...}], not a bare object. It is
        // rebuilt from the stored ActionRequest on every execute.
        List<ActionRequest> request = new ArrayList<>();
        request.add(contactDetailsBody);
        String searchBodyJson = new Gson().toJson(request);
        api.contactDetails(correlationId,sessionId ,searchBodyJson)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }
}
