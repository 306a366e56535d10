/*
 * Sends the insurance choices for one application to LeadGeneration/insurance as a form POST with
 * correlation and session headers. The constructor copies the application id and two flags from
 * FieldOptions into a ShieldOptions object. execute() serializes it as a one-element JSON array
 * under the form field params and routes the reply to the inherited handlers. The headers and
 * payload are fixed at construction, so every execute() resends the same request.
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

public class InsuranceRequest extends ApiResponseHandler<JsonObject> {

    public final InsuranceApi insuranceApi;
    public final String correlationId, sessionId;
    public final ShieldOptions insuranceParams;

    /**
     * options is dereferenced in the constructor, so a null FieldOptions throws before any request
     * is built.
     */
    public InsuranceRequest(String correlationId, String applicationId, String sessionId, FieldOptions options, ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        insuranceApi = ServiceFactory.createService(InsuranceApi.class);
        insuranceParams = new ShieldOptions ();
        insuranceParams.setApplicationID(applicationId);
        insuranceParams.setAccidentShieldOpted(options.isMandatory());
        insuranceParams.setCreditShieldOpted(options.isEnabled());
    }

    @Override
    public void execute() {
        // Wrapping the object in a list makes the payload a JSON array such as [{...}] rather than
        // a bare object.
        List<ShieldOptions> requestList = new ArrayList<>();
        requestList.add(insuranceParams);
        String requestParams = new Gson().toJson(requestList);
        insuranceApi.getInsuranceApi(correlationId, sessionId, requestParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                response.toString();
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface InsuranceApi {
        /**
         * A null correlationId or sessionId leaves that header out, since Retrofit skips null
         * header values. The params field always carries the serialized list.
         */
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/insurance")
        Call<JsonObject> getInsuranceApi(@Header("x-correlation-id") String correlationId, @Header("sessionID") String sessionId, @Field("params") String info);
    }

}
