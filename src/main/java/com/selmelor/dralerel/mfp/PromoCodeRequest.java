/*
 * Validates a promo code. The constructor fills an AccountBranding with the code, the card bin and
 * the language. execute() posts it to LeadGeneration/validatePromoCode as a one-element JSON array
 * in the params form field, with the correlation id header. No HTTP status is mapped to an error
 * here: every response goes to handleResponse, and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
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

public class PromoCodeRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Payload built in the constructor; it is public, so callers can adjust it before execute().
     */
    public AccountBranding promoBody;
    public promoCodeValidationApi api;
    public String correlationId;

    public PromoCodeRequest(String cardBin, String correlationId, String promoCode, String language, ResponseListener l) {
        super(l);


        promoBody = new AccountBranding();
        promoBody.setPromoCode(promoCode);
        // The card bin is stored through setAccountLogo, so it travels in that field of the
        // payload.
        promoBody.setAccountLogo(cardBin);
        promoBody.setLanguage(language);
        this.correlationId = correlationId;
        this.api = ServiceFactory.createService(promoCodeValidationApi.class);

    }


    @Override
    public void execute() {

        // The single payload goes into a list so Gson emits a JSON array, e.g. [{...}], for
        // params.
        List promoDetails = new ArrayList<>();

        promoDetails.add(promoBody);

        Gson gson = new Gson();
        String promoCodeList = gson.toJson(promoDetails);

        // The call runs asynchronously; execute() returns before either callback fires.
        api.validatePromoCodeReq(correlationId, promoCodeList).enqueue(new Callback<JsonObject>() {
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

    public interface promoCodeValidationApi {

        /**
         * Form-encoded POST carrying the JSON array as the single params field.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("LeadGeneration/validatePromoCode")
        Call<JsonObject> validatePromoCodeReq(@Header("x-correlation-id") String correlationId, @Field("params") String params);

    }
}
