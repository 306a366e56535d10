/*
 * Redeems reward points as cashback. The constructor fills a RewardPointsRequest with the account
 * id, the card id and the point count. execute() posts it to Help/cashbackRedemption as a
 * one-element JSON array in the params form field, with no correlation header. A 403 reply is
 * turned into NotEligibileForRedemptionBlockedException. Every other reply goes to handleResponse,
 * and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.bridenix.uc.NotEligibileForRedemptionBlockedException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RedeemRewardsRequest extends ApiResponseHandler<JsonObject> {

    public RewardPointsRequest redeemBody;
    public RedeemRewardsRequestApis api;

    public RedeemRewardsRequest(String accountId, String cardId, double numberOfPoints, ResponseListener l) {
        super(l);
        this.api = ServiceFactory.createService(RedeemRewardsRequestApis.class);

        redeemBody = new RewardPointsRequest();
        redeemBody.setAccountId(accountId);
        redeemBody.setCardID(cardId);
        // Points are a double, so fractional counts reach the payload as given.
        redeemBody.setNumberOfPoints(numberOfPoints);

    }


    @Override
    public void execute() {
        // The single body goes into a list so Gson emits a JSON array, e.g. [{...}], for params.
        List POBboxDetails = new ArrayList<>();

        POBboxDetails.add(redeemBody);

        Gson gson = new Gson();
        String redeemRewardsDetails = gson.toJson(POBboxDetails);

        api.redeemRequest(redeemRewardsDetails).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // Only 403 is special-cased; other error statuses such as 400 or 500 still reach
                // handleResponse.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    handleError(new NotEligibileForRedemptionBlockedException());
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

        });
    }

    public interface RedeemRewardsRequestApis {

        /**
         * Form-encoded POST with the JSON array as the single params field.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("Help/cashbackRedemption")
        Call<JsonObject> redeemRequest(@Field("params") String params);

    }
}
