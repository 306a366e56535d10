/*
 * Uploads the front and back document images from the MdrHolder singleton, with an application id,
 * to LeadGeneration/efrOcrCheck. The images are read once in the constructor and stored in a
 * DocumentUploadBody, so later captures are ignored by this instance. execute writes the body as a
 * one-element JSON array into the params form field and sends correlation and session ids as
 * headers. HTTP 418 is turned into an OCRException passed to handleError, other replies go to
 * handleResponse, and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.OCRException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.MdrHolder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class UploadOcrRequest extends ApiResponseHandler<JsonObject> {

    public DocumentUploadBody ocrDetail;
    public OCRApi api;
    public String correlationId;
    public String sessionId;

    public UploadOcrRequest(String applicationId, String correlationId, String sessionId, ResponseListener<JsonObject> listener) {
        super(listener);

        api = ServiceFactory.createService(OCRApi.class);

        this.correlationId = correlationId;
        this.sessionId = sessionId;

        ocrDetail = new DocumentUploadBody();
        // A null getOutput() leaves both images null. A non-null output with a null image makes
        // requireNonNull throw NullPointerException here, before any request exists. The strings
        // are trimmed of surrounding whitespace.
        ocrDetail.setDocument(MdrHolder.getInstance().getOutput() != null ? ((Objects.requireNonNull(MdrHolder.instance.getOutput().getImageFront())).trim()) : null);
        ocrDetail.setDocumentBack(MdrHolder.instance.getOutput() != null ? ((Objects.requireNonNull(MdrHolder.instance.getOutput().getImageBack())).trim()) : null);
        ocrDetail.setApplicationID(applicationId);
        ocrDetail.setBundleId("com.example.mobileapp");
    }

    @Override
    public void execute() {
        List<DocumentUploadBody> items = new ArrayList<>();
        items.add(ocrDetail);
        Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
        String content = gson.toJson(items);

        api.sendOCRDetail(correlationId, sessionId, content).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // HTTP 418 is reported as an OCR failure
                if (response.code() == 418) {
                    // This error takes the same handleError route as a failed connection instead
                    // of reaching handleResponse.
                    handleError(new OCRException());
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

    public interface OCRApi {
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @FormUrlEncoded
        @POST("LeadGeneration/efrOcrCheck")
        Call<JsonObject> sendOCRDetail(
                @Header("x-correlation-id") String correlationId,
                @Header("sessionID") String sessionId,
                @Field("params") String requestBody);
    }

}
