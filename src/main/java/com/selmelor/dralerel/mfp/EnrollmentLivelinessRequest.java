/*
 * Uploads face-scan images for an application to the enrollment endpoint as form-encoded data. The
 * constructor removes line breaks from the face scan and both audit-trail images and packs them,
 * with the application id and NFC picture, into one ApplicationImageSet. execute() turns that set
 * into a one-element JSON array and posts it with correlation and session headers, and the outcome
 * is passed to the inherited handler.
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

public class EnrollmentLivelinessRequest extends ApiResponseHandler<JsonObject> {

    /**
     * enrollment retrofit apis
     */
    public EnrollmentApi api;
    /**
     * correlationId request header
     */
    public String correlationId;
    /**
     * root request params
     */
    public ApplicationImageSet requestParams;
    /**
     * sessionId request header
     */
    public String sessionId;

    /**
     * Constructor.
     *
     * @param listener ResponseListener
     */
    public EnrollmentLivelinessRequest(String applicationId, String correlationId, String sessionId, String faceScan, String auditTrailImage, String lowQualityAuditTrainImage,
                                       String nfcSavedImage, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(EnrollmentApi.class);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        requestParams = new ApplicationImageSet();
        requestParams.setApplicationID(applicationId);
        // Any CR or LF is deleted, so "AAAA\nBBBB" is sent as "AAAABBBB". Each of the three image
        // arguments must be non-null or replaceAll throws.
        requestParams.setFaceScan(faceScan.replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)", ""));
        requestParams.setAuditTrailImage(auditTrailImage.replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)", ""));
        requestParams.setLowQualityAuditTrailImage(lowQualityAuditTrainImage.replaceAll("(?:\\r\\n|\\n\\r|\\n|\\r)", ""));
        // Unlike the other images, this value is passed through unchanged.
        requestParams.setNfcProfilePic(nfcSavedImage);
    }

    @Override
    public void execute() {
        List<ApplicationImageSet> paramsList = new ArrayList<>();
        paramsList.add(requestParams);
        // The single image set is wrapped so the payload is a JSON array like [{...}].
        String payload = new Gson().toJson(paramsList);

        // onResponse fires for every HTTP reply, error codes included; onFailure fires only when
        // no response could be obtained.
        api.sendEnrollmentRequest(correlationId, sessionId, payload).enqueue(new Callback<JsonObject>() {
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

    public interface EnrollmentApi {
        /**
         * Targets LeadGeneration/enrollment. The whole JSON array is one URL-encoded field named
         * params.
         */
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/enrollment")
        Call<JsonObject> sendEnrollmentRequest(@Header("x-correlation-id") String correlationId,
                                               @Header("sessionID") String sessionId,
                                               @Field("params") String params);
    }
}
