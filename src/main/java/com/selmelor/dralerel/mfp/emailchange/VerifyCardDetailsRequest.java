/*
 * Verifies card details for an email change through an authentication policy service. The
 * constructor builds the JSON body from the card id, expiry and a notification message, and
 * execute posts it with a fixed policy id as a query parameter. Some HTTP statuses are turned into
 * typed errors before the base handler sees them, so listeners receive DeniedException,
 * OnHoldException or GenericException instead of a raw response.
 */
package com.selmelor.dralerel.mfp.emailchange;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.NotificationMessage;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import emailrequest.CardVerificationRequestBody;

import lib.ibm.uc.DeniedException;
import lib.ibm.uc.GenericException;
import lib.ibm.uc.OnHoldException;

import app.model2.StringValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import java.net.HttpURLConnection;

public class VerifyCardDetailsRequest extends ApiResponseHandler<JsonObject> {

    public final VerifyChangeEmailApi api;
    public final CardVerificationRequestBody requestBody;

    public VerifyCardDetailsRequest(String cardId, StringValue expiry,
                                    NotificationMessage notificationMessage, ResponseListener listener) {
        super(listener);
        this.api = ServiceFactory.createService(VerifyChangeEmailApi.class);
        this.requestBody = new CardVerificationRequestBody();
        this.requestBody.setExpiry(expiry.toString());
        this.requestBody.setCardId(cardId);
        // All spaces are removed from the title, so Card Alert becomes CardAlert, while subject
        // and body are sent unchanged.
        this.requestBody.setTitle(notificationMessage.getTitle().replaceAll(" ", ""));
        this.requestBody.setSubject(notificationMessage.getSubject());
        this.requestBody.setBody(notificationMessage.getBody());
    }


    @Override
    public void execute() {
        // Fixed policy id, passed as the PolicyId query parameter.
        String policyID="urn:ibm:security:authentication:asf:DF_TFS_CEmail_DS";
        api.verify(policyID,requestBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Status mapping: 474 gives DeniedException and 475 gives OnHoldException, both
                // carrying the HTTP reason phrase; 404 gives GenericException; every other status,
                // including other errors such as 500, goes to handleResponse.
                if(response.code()==474){
                    VerifyCardDetailsRequest.this.handleError(new DeniedException(response.message()));
                }else if(response.code()==475){
                    VerifyCardDetailsRequest.this.handleError(new OnHoldException(response.message()));
                }else if(response.code()==HttpURLConnection.HTTP_NOT_FOUND){
                    VerifyCardDetailsRequest.this.handleError(new GenericException());
                }else {
                    VerifyCardDetailsRequest.this.handleResponse(response);

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                VerifyCardDetailsRequest.this.handleError(t);
            }

        });

    }

    /**
     * Each ../ segment is resolved against the base URL, so the request path climbs out of the
     * base path rather than being appended to it.
     */
    public interface VerifyChangeEmailApi {

        /**
         * Uses the same root-level auth path as PriteRixInfoRequest. Only the x-otp-msg-for
         * value and the body type differ.
         */
        @Headers({
                "Content-Type: application/json",
                "x-otp-msg-for: changeemailaddress"
        })
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        Call<JsonObject> verify(
                @Query("PolicyId") String policyId,
                @Body CardVerificationRequestBody requestBody
        );
    }

}
