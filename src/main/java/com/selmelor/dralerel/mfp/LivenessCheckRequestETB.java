/*
 * Submits face data for a liveness check to LeadGeneration/efrLivenessCheckPl as a form POST. It
 * matches LivenessCheckRequest in fields and flow and differs only in that path. The constructor
 * stores the ids and builds a FaceVerificationRequest from the application id and face data.
 * execute() sends it as a one-element JSON array in the form field params, with the ids as
 * headers, and routes the reply to the inherited handlers.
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

public class LivenessCheckRequestETB extends ApiResponseHandler<JsonObject> {

    /**
     * Non-final and public, so the service, payload or ids can be swapped before execute() reads
     * them.
     */
    public LivenessCheckApi livenessApi;
    public FaceVerificationRequest livenessParams;
    public String correlationId, sessionId;

    public LivenessCheckRequestETB(
            String applicationId,
            String correlationId,
            String sessionId,
            String faceData,
            ResponseListener responseListener
    ) {
        super(responseListener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        livenessApi = ServiceFactory.createService(LivenessCheckApi.class);
        livenessParams = new FaceVerificationRequest();
        livenessParams.setApplicationId(applicationId);
        livenessParams.setFaceData(faceData);
    }

    @Override
    public void execute() {
        List<FaceVerificationRequest> requestList = new ArrayList<>();
        requestList.add(livenessParams);
        String requestParams = new Gson().toJson(requestList);
        // A null correlationId or sessionId drops that header, as Retrofit skips null header
        // values, while the params field always carries the serialized list.
        livenessApi.sendLivenessCheckRequest(correlationId, sessionId, requestParams).enqueue(new Callback<JsonObject>() {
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

    public interface LivenessCheckApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/efrLivenessCheckPl")
        Call<JsonObject> sendLivenessCheckRequest(@Header("x-correlation-id") String correlationId, @Header("sessionID") String sessionId, @Field("params") String info);
    }

}
