/*
 * Builds the final lead submission (tax residency answers, up to three foreign tax entries and
 * consent flags) and posts it as a form-encoded request. The constructor copies tax answers from
 * the shared ResultHolder's result data and consents from its error data, so both must be
 * populated first, and later edits are not picked up. execute() wraps the form in a one-element
 * JSON array and sends it to createCustConsLeadPl with correlation and session headers, and the
 * reply goes to the inherited handler. Every field is final, so one instance describes exactly one
 * submission.
 */
package com.selmelor.dralerel.mfp;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.util2.ResultHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class FinalLeadETBRequest extends ApiResponseHandler<JsonObject> {
    /**
     * final lead retrofit apis
     */
    public final FinalLeadApi api;
    /**
     * correlationId request header
     */
    public final String correlationId;
    /**
     * lead request params
     */
    public final AccountApplicationForm leadRequest;
    /**
     * sessionId request header
     */
    public final String sessionId;

    public FinalLeadETBRequest(String correlationId, String applicationId, String sessionId,
                               String areTaxDetailsshared, ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        // The proxy is created from the nested FinalLeadApi interface, which posts to
        // createCustConsLeadPl.
        api = ServiceFactory.createService(FinalLeadApi.class);
        /*API request */
        leadRequest = new AccountApplicationForm();
        leadRequest.setApplicationID(applicationId);
        // The first read goes through getInstance(). The following reads use the static instance
        // field directly and rely on it being set by then.
        leadRequest.setIsUSTaxResident(ResultHolder.getInstance().getResultData().getIsUSTaxResident());
        leadRequest.setIsOtherUAEUSTaxResident(ResultHolder.instance.getResultData().getIsOtherUAEUSTaxResident());
        // Empty strings are turned into null so that Gson, which skips null fields by default,
        // leaves the field out of the JSON. An empty social security number therefore produces no
        // entry at all rather than an empty value.
        leadRequest.setSocialSecurityNumber(TextUtils.isEmpty(ResultHolder.instance.getResultData().getSocialSecurityNumber()) ? null : ResultHolder.instance.getResultData().getSocialSecurityNumber());
        // Each of the three foreign tax slots follows the same order: country, number,
        // confirmation, reason, comment. A fully empty slot disappears from the payload except for
        // its confirmation value when that value is non-null.
        leadRequest.setOtherTaxCountry1(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxCountry1()) ? null : ResultHolder.instance.getResultData().getOtherTaxCountry1());
        leadRequest.setOtherTaxNumber1(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumber1()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumber1());
        // Confirmation values are copied unchanged, with no empty-to-null mapping.
        leadRequest.setIsOtherTaxNumberConfirmation1(ResultHolder.instance.getResultData().getIsOtherTaxNumberConfirmation1());
        leadRequest.setOtherTaxNumberReason1(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumberReason1()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumberReason1());
        leadRequest.setOtherTaxNumberComment1(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumberComment1()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumberComment1());
        leadRequest.setOtherTaxCountry2(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxCountry2()) ? null : ResultHolder.instance.getResultData().getOtherTaxCountry2());
        leadRequest.setOtherTaxNumber2(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumber2()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumber2());
        leadRequest.setIsOtherTaxNumberConfirmation2(ResultHolder.instance.getResultData().getIsOtherTaxNumberConfirmation2());
        leadRequest.setOtherTaxNumberReason2(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumberReason2()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumberReason2());
        leadRequest.setOtherTaxNumberComment2(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumberComment2()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumberComment2());
        leadRequest.setOtherTaxCountry3(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxCountry3()) ? null : ResultHolder.instance.getResultData().getOtherTaxCountry3());
        leadRequest.setOtherTaxNumber3(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumber3()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumber3());
        leadRequest.setIsOtherTaxNumberConfirmation3(ResultHolder.instance.getResultData().getIsOtherTaxNumberConfirmation3());
        leadRequest.setOtherTaxNumberReason3(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumberReason3()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumberReason3());
        leadRequest.setOtherTaxNumberComment3(TextUtils.isEmpty(ResultHolder.instance.getResultData().getOtherTaxNumberComment3()) ? null : ResultHolder.instance.getResultData().getOtherTaxNumberComment3());
        // The FATCA consent still comes from result data, while the consents below come from
        // getErrorData().
        leadRequest.setFatcaConsent(ResultHolder.instance.getResultData().getFatcaConsent());
        // The consent values are read from getErrorData(), so that object must also be filled
        // before this constructor runs.
        leadRequest.setTandcCustConsent(ResultHolder.instance.getErrorData().getTandcCustConsent());
        leadRequest.setTandcConfidentialConsent(ResultHolder.instance.getErrorData().getTandcConfidentialConsent());
        leadRequest.setMarketingConsent(ResultHolder.instance.getErrorData().getMarketingConsent());
        leadRequest.setCoolingOffPeriodConsent(ResultHolder.instance.getErrorData().getCoolingOffPeriodConsent());
        // Always true, whatever the stored answers are.
        leadRequest.setTinConsent(true);
        // areTaxDetailsshared is stored unchanged as the language value.
        leadRequest.setLanguage(areTaxDetailsshared);
    }

    @Override
    public void execute() {

        List<AccountApplicationForm> paramsList = new ArrayList<>();
        paramsList.add(leadRequest);

        // Serializes the one-element list into a JSON array such as [{...}], with null fields
        // omitted.
        String payload = new Gson().toJson(paramsList);

        // Sent asynchronously. handleResponse receives every HTTP reply, including error statuses,
        // and handleError receives transport or conversion failures.
        api.getFinalLeadApi(correlationId, sessionId, payload)
                .enqueue(new Callback<JsonObject>() {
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
                });

    }

    public interface FinalLeadApi {

        /**
         * The whole JSON array is sent as one URL-encoded form field named params, with
         * correlation and session headers.
         */
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/createCustConsLeadPl")
        Call<JsonObject> getFinalLeadApi(
                @Header("x-correlation-id") String correlationId,
                @Header("sessionID") String sessionID,
                @Field("params") String params
        );
    }
}
