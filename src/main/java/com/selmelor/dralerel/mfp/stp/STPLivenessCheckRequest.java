/*
 * Sends captured face data for a liveness check at LeadGeneration/efrLivenessCheckSC. The
 * constructor stores the application id and face data string in a FaceVerificationRequest.
 * execute() posts it as a one-element JSON array in the "params" field with the correlation id
 * header. Every HTTP reply goes to handleResponse and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp.stp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.FaceVerificationRequest;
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

public class STPLivenessCheckRequest extends ApiResponseHandler<JsonObject> {
    /**
     * Built in the constructor; because the field is public and not final, a replaced request
     * object is what execute() serializes.
     */
    public FaceVerificationRequest livenessRequest;
    public KycLivenessCheckApi api;
    public String correlationId;

    public STPLivenessCheckRequest(String correlationId, String applicationId,
                                   String faceData,
                                   ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(KycLivenessCheckApi.class);
        this.correlationId = correlationId;
        livenessRequest = new FaceVerificationRequest();
        livenessRequest.setApplicationId(applicationId);
        // The face data string is stored exactly as the caller passes it; no encoding or size
        // check happens here.
        livenessRequest.setFaceData(faceData);
    }

    @Override
    public void execute() {
        List<FaceVerificationRequest> requestArray = new ArrayList<>();
        requestArray.add(livenessRequest);
        String requestString = new Gson().toJson(requestArray);
        Call<JsonObject> livenessCheckCall = api.sendKycLivenessCheckRequest(correlationId, requestString);
        livenessCheckCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // No status code is mapped to a typed error for this endpoint.
                handleResponse(response);
            }
        });
    }

    public interface KycLivenessCheckApi {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/efrLivenessCheckSC")
        Call<JsonObject> sendKycLivenessCheckRequest(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
