/*
 * Sends a base64 face image to a liveness-check endpoint, optionally tagged with the transaction
 * id of an earlier document scan. The constructor fills a FaceVerificationRequest. execute wraps
 * it in a one-element list, serialises that list to a JSON array string with Gson, and posts it as
 * the single form field 'params' with correlation and session headers. Replies and failures go to
 * the ApiResponseHandler base unchanged.
 */
package com.selmelor.dralerel.mfp.register.efr;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.FaceVerificationRequest;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.idscan.ScanResult;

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

public class RegEFRLivenessCheckRequest extends ApiResponseHandler<JsonObject> {

    public final LivenessCheckApi livenessApi = ServiceFactory.createService(LivenessCheckApi.class);
    public final FaceVerificationRequest livenessParams;
    public final String correlationId;
    public final String sessionId;
    public RegEFRLivenessCheckRequest(String correlationId,String sessionId,String base64Image, ScanResult scanResult,
                                      final ResponseListener<JsonObject> responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        livenessParams = new FaceVerificationRequest();
        livenessParams.setFaceData(base64Image);

        // The transaction id is copied only when a scan exists and its registrant number is
        // non-null; otherwise it stays unset and the image is sent on its own. The check is on the
        // registrant number, not on the transaction id itself.
        if(scanResult!=null && scanResult.getRegistrantNumber()!=null) {
            livenessParams.setTransactionId(scanResult.getTransactionId());
        }
    }

    @Override
    public void execute() {
        // The endpoint receives an array, so a single request is sent as [{...}] rather than as a
        // bare object. A new Gson is built on each call.
        List<FaceVerificationRequest> list = new ArrayList<>();
        list.add(livenessParams);
        Call<JsonObject> call = livenessApi.sendKycLivenessCheckRequest(this.correlationId,this.sessionId,new Gson().toJson(list));
        call.enqueue(new Callback<JsonObject>() {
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
        @POST("LeadGeneration/efrLivenessCheckAR")
        Call<JsonObject> sendKycLivenessCheckRequest(@Header("x-correlation-id") String correlationId,@Header("sessionID") String sessionID,@Field("params") String faceVerificationRequest);
    }
}
