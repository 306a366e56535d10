/*
 * Sends captured face data for a server-side liveness check. The constructor wraps the face data
 * and a transaction id in a FaceVerificationRequest. execute posts it as a one-element JSON array
 * in the "params" form field. Responses of any status go to handleResponse and transport failures
 * go to handleError, both through the static forward helpers.
 */
package com.selmelor.dralerel.mfp.kyc;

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
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class KycLivenessCheckRequest extends ApiResponseHandler<JsonObject> {

    public interface KycLivenessCheckApi {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/efrLivenessCheckKYC")
        Call<JsonObject> sendKycLivenessCheckRequest(
                @Header("x-correlation-id") String correlationIds,
                @Field("params") String params);
    }

    public String correlationId;
    public KycLivenessCheckApi api;
    /**
     * Public and non-final; serialization happens only in execute, so changes made to this object
     * before then are included in the request.
     */
    public FaceVerificationRequest livenessData;


    /**
     * apiVersion is stored as the transaction id, and faceData is passed through as given.
     */
    public KycLivenessCheckRequest(final String correlationId, final String apiVersion, final String faceData, final ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        api = ServiceFactory.createService(KycLivenessCheckApi.class);
        livenessData = new FaceVerificationRequest();
        livenessData.setTransactionId(apiVersion);
        livenessData.setFaceData(faceData);

    }

    /**
     * Static bridges that let the anonymous callback reach the inherited handlers of the given
     * request.
     */
    public static void forwardResponse(KycLivenessCheckRequest o, Response p1) {
        o.handleResponse(p1);
    }

    public static void forwardFailure(KycLivenessCheckRequest o, Throwable t) {
        o.handleError(t);
    }



    @Override
    public void execute() {
        // Wrapping the object in a list makes Gson emit a JSON array with one object, the same
        // "params" shape the other KYC requests here send.
        List<FaceVerificationRequest> lst = new ArrayList<>();
        lst.add(livenessData);
        Gson gson = new Gson();
        String params = gson.toJson(lst);
        api.sendKycLivenessCheckRequest(correlationId, params).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                KycLivenessCheckRequest.forwardFailure(KycLivenessCheckRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                KycLivenessCheckRequest.forwardResponse(KycLivenessCheckRequest.this, response);
            }
        });
    }

}
