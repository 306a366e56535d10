/*
 * Sends the insurance choices for one application. The constructor copies the application id and
 * two flags from a FieldOptions into a ShieldOptions. execute() posts it as a one-element JSON
 * array in the form field "params", with correlation and session headers. Responses of any status
 * go to handleResponse and transport failures go to handleError, both inherited from
 * ApiResponseHandler.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.FieldOptions;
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

public class ETBPLInsuranceRequest extends ApiResponseHandler<JsonObject> {
    public ShieldOptions request;
    public String correlationId;
    public String sessionId;
    public InsuranceApi api;

    public ETBPLInsuranceRequest(String correlationId, String applicationId, String sessionId, FieldOptions options,
                                 ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        this.api = ServiceFactory.createService(InsuranceApi.class);
        this.request = new ShieldOptions();
        request.setApplicationID(applicationId);
        // The accident-shield flag comes from isMandatory() and the credit-shield flag from
        // isEnabled(); options must be non-null.
        request.setAccidentShieldOpted(options.isMandatory());
        request.setCreditShieldOpted(options.isEnabled());
    }

    @Override
    public void execute() {
        List<ShieldOptions> params = new ArrayList<>();
        params.add(request);
        // A default Gson leaves out null fields and gives a compact one-line array such as
        // [{...}].
        String json = new Gson().toJson(params);
        api.getInsuranceApi(correlationId, sessionId, json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // No status codes are singled out here, so error statuses are left to
                // handleResponse to interpret.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface InsuranceApi {
        @FormUrlEncoded
        @POST("LeadGeneration/insurancePl")
        @Headers("content-type: application/x-www-form-urlencoded")
        Call<JsonObject> getInsuranceApi(@Header("x-correlation-id") String correlationId,
                                         @Header("sessionID") String sessionId,
                                         @Field("params") String params);
    }
}
