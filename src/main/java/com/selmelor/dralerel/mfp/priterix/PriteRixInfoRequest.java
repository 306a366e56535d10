/*
 * Submits a card id and password to an authentication policy service. The constructor builds the
 * credentials body, and execute posts it with a fixed policy id as a query parameter. The callback
 * sorts the reply: specific statuses and reason phrases become InvalidCredentials or
 * GenericException, and anything else reaches the listener through handleResponse.
 */
package com.selmelor.dralerel.mfp.priterix;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.JsonObject;

import app.request2.CredentialsRequest;

import java.util.UUID;

import lib.ibm.uc.GenericException;
import lib.ibm.uc.InvalidCredentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PriteRixInfoRequest extends ApiResponseHandler<JsonObject> {

    public final GetPriteRixInfoApi api;
    public CredentialsRequest request;

    public PriteRixInfoRequest(UUID tokenId, String cardId, String email, String documentId, String password, ResponseListener listener) {
        super(listener);
        this.api = ServiceFactory.createService(GetPriteRixInfoApi.class);
        request = new CredentialsRequest();
        request.setCardID(cardId);
        request.setPassword(password);
    }

    @Override
    public void execute() {
        // Fixed policy id, passed as the PolicyId query parameter.
        String policyID = "urn:ibm:security:authentication:asf:DF_getPriteRixInfoPWD";
        api.getPriteRixInfo(policyID, request).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Checks run in order and the first match wins: status 488, then a reason phrase
                // equal to Internal Server Error ignoring case, then one containing incorrect
                // password in any case. A 500 whose phrase differs from that text, or an empty
                // phrase, falls through to handleResponse.
                if (response.code() == 488) { // INVALID CREDENTIALS
                    PriteRixInfoRequest.this.handleError(new InvalidCredentials());
                }else  if( response.message().equalsIgnoreCase("Internal Server Error")){
                    PriteRixInfoRequest.this.handleError(new GenericException());
                } else if (response.message().toLowerCase().contains("incorrect password")) {
                    PriteRixInfoRequest.this.handleError(new InvalidCredentials());
                }   else {
                PriteRixInfoRequest.this.handleResponse(response);

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                PriteRixInfoRequest.this.handleError(t);
            }

        });
    }

    /**
     * Uses the same root-level auth path as the email-change verification, but sets only the
     * content type header, with no x-otp-msg-for.
     */
    public interface GetPriteRixInfoApi {

        @Headers("content-type: application/json")
        @POST("../../../../../../../../mga/sps/apiauthsvc")
        Call<JsonObject> getPriteRixInfo(
                @Query("PolicyId") String policyId,
                @Body CredentialsRequest req
        );

    }
}
