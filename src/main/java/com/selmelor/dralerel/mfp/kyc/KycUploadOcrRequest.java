/*
 * Pulls the front and back document images from the shared MdrHolder output and posts them as two
 * attachments of a KycUploadBundle for an OCR check. The images are read once, in the constructor,
 * so the holder must already hold a scan when the request is built. execute then sends the stored
 * bundle as a one-element JSON array in the "params" form field. A 400 is checked for one error
 * code that maps to FileSizeExceededException, a 418 becomes an OCRException, and all other
 * responses go to handleResponse.
 */
package com.selmelor.dralerel.mfp.kyc;

import androidx.annotation.NonNull;

import app.core.MdrHolder;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.DocumentAttachment;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.OCRException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Sends the front and back document images held in MdrHolder for server-side OCR, together
 * with the given file names and type.
 */
public class KycUploadOcrRequest extends ApiResponseHandler<JsonObject> {


    public interface OCRApi {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/efrOcrCheckKYC")
        Call<JsonObject> sendOCRDetail(
                @Header("x-correlation-id") String correlationId,
                @Field("params") String params
        );
    }

    public final String correlationId;
    /**
     * Field initializers run before the constructor body, so the service exists before the payload
     * is assembled.
     */
    public final OCRApi api = ServiceFactory.createService(OCRApi.class);
    public final KycUploadBundle ocrPayload;

    /**
     * apiVersion is stored as the bundle's document type, and fileMime is used as the file type of
     * both attachments.
     */
    public KycUploadOcrRequest(final String correlationId, final String apiVersion, final String frontFileName, final String backFileName, final String fileMime, final String stage, final ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        ocrPayload = new KycUploadBundle();
        ocrPayload.setDocumentType(apiVersion);

        final List<DocumentAttachment> attachments = new ArrayList<>();


        final DocumentAttachment frontDocument = new DocumentAttachment();

        // If the holder has no output, the body is null. If it has output but no front image,
        // requireNonNull throws NullPointerException from the constructor. The image text is
        // trimmed of surrounding whitespace.
        frontDocument.setDocumentBody(MdrHolder.getInstance().getOutput() != null ? Objects.requireNonNull(MdrHolder.instance.getOutput().getImageFront()).trim() : null);
        frontDocument.setFileName(frontFileName);
        frontDocument.setFileType(fileMime);
        attachments.add(frontDocument);

        // The back image follows the same rule and is always added second, after the front.
        final DocumentAttachment backDocument = new DocumentAttachment();

        backDocument.setDocumentBody(MdrHolder.instance.getOutput() != null ? Objects.requireNonNull(MdrHolder.instance.getOutput().getImageBack()).trim() : null);
        backDocument.setFileName(backFileName);
        backDocument.setFileType(fileMime);
        attachments.add(backDocument);

        ocrPayload.setAttachments(attachments);
        ocrPayload.setStage(stage);
        // Every payload gets the same fixed bundle id, whatever the constructor arguments are.
        ocrPayload.setBundleId("com.example.mobileapp");
    }

    /**
     * Static bridges that let the anonymous callback reach the inherited handlers; several names
     * map to the same two handlers.
     */
    public static void forwardFailure(KycUploadOcrRequest o, Throwable t) {
        o.handleError(t);
    }

    public static void forwardResponse(KycUploadOcrRequest o, Response p1) {
        o.handleResponse(p1);
    }


    public static void forwardSuccess(KycUploadOcrRequest o, Response p1) {
        o.handleResponse(p1);
    }

    public static void forwardException(KycUploadOcrRequest o, Throwable t) {

        o.handleError(t);
    }

    public static void forwardOther(KycUploadOcrRequest o, Response p1) {

        o.handleResponse(p1);
    }

    public static void forwardError(KycUploadOcrRequest o, Throwable t) {
        o.handleError(t);
    }

    @Override
    public void execute() {
        List<KycUploadBundle> lst = new ArrayList<>();
        lst.add(ocrPayload);
        Gson gson = new Gson();
        String params = gson.toJson(lst);
        api.sendOCRDetail(correlationId, params).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                KycUploadOcrRequest.forwardFailure(KycUploadOcrRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    try {
                        // This read consumes the one-shot error body. A null body throws from
                        // requireNonNull and is caught below.
                        JSONObject array = new JSONObject(Objects.requireNonNull(response.errorBody()).string());
                        String errorCode = array.getJSONObject("Error").getString("errorCode");
                        // Only this exact code becomes a FileSizeExceededException; any other code
                        // in a readable error body is passed on as a response.
                        if (errorCode.equals("0x00030003")) {
                            KycUploadOcrRequest.this.handleError(new FileSizeExceededException());
                        } else {
                            KycUploadOcrRequest.forwardOther(KycUploadOcrRequest.this, response);
                        }
                    } catch (Exception e) {
                        KycUploadOcrRequest.forwardResponse(KycUploadOcrRequest.this, response);
                    }
                } else if (response.code() == 418) {
                    // Status 418 is reported as a typed OCRException without the body being read.
                    KycUploadOcrRequest.this.handleError(new OCRException());// ocr fails
                } else {
                    // Any other status, success included, reaches handleResponse unchanged.
                    KycUploadOcrRequest.forwardResponse(KycUploadOcrRequest.this, response);
                }
            }
        });
    }


}
