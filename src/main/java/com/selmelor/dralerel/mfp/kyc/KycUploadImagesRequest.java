/*
 * Uploads user-chosen KYC document images for a document type and stage. The constructor converts
 * each KycDocument into a DocumentAttachment inside a KycUploadBundle. execute posts the bundle as
 * a one-element JSON array in the "params" form field. On HTTP 400 it reads the error body's
 * Error.errorCode: one specific code becomes a FileSizeExceededException, and any other code or an
 * unreadable body is passed on to handleResponse.
 */
package com.selmelor.dralerel.mfp.kyc;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.DocumentAttachment;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.selmelor.dralerel.uc.FileSizeExceededException;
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

public class KycUploadImagesRequest extends ApiResponseHandler<JsonObject> {

    public interface UploadOCRImagesApi {
        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("uploadKYCImages")
        Call<JsonObject> uploadOcrImages(
                @Header("x-correlation-id") String correlationIds,
                @Field("params") String params
        );
    }


    public String correlationId;
    public UploadOCRImagesApi api;
    public KycUploadBundle imageUpload;


    /**
     * documentType comes first here, before correlationId. An empty documentList yields a bundle
     * with no attachments, while a null list throws NullPointerException in the loop.
     */
    public KycUploadImagesRequest(final String documentType, final String correlationId, final List<KycDocument> documentList, final String stage, final ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        api = ServiceFactory.createService(UploadOCRImagesApi.class);
        imageUpload = new KycUploadBundle();
        imageUpload.setDocumentType(documentType);

        final List<DocumentAttachment> attachments = new ArrayList<>();
        // Attachments keep the list's order. Each document's value becomes the body, its label the
        // file name and its issue date the file type.
        for (final KycDocument document : documentList) {
            final DocumentAttachment doc = new DocumentAttachment();
            doc.setDocumentBody(document.getValue());
            doc.setFileName(document.getLabel());
            doc.setFileType(document.getIssueDate());
            attachments.add(doc);
        }
        imageUpload.setAttachments(attachments);
        imageUpload.setStage(stage);
    }

    /**
     * Static bridges: forwardOther, forwardResponse and forwardSuccess all end in handleResponse,
     * and forwardFailure and forwardException end in handleError.
     */
    public static void forwardFailure(KycUploadImagesRequest o, Throwable t) {

        o.handleError(t);
    }

    public static void forwardResponse(KycUploadImagesRequest o, Response p1) {

        o.handleResponse(p1);
    }

    public static void forwardSuccess(KycUploadImagesRequest o, Response p1) {

        o.handleResponse(p1);
    }

    public static void forwardOther(KycUploadImagesRequest o, Response p1) {

        o.handleResponse(p1);
    }

    public static void forwardException(KycUploadImagesRequest o, Throwable t) {

        o.handleError(t);
    }

    @Override
    public void execute() {
        List<KycUploadBundle> lst = new ArrayList<>();
        lst.add(imageUpload);
        Gson gson = new Gson();
        String params = gson.toJson(lst);
        api.uploadOcrImages(correlationId, params).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                KycUploadImagesRequest.forwardFailure(KycUploadImagesRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    try {
                        // Reading the error body consumes it, because OkHttp response bodies are
                        // one-shot. A missing body throws from requireNonNull and is caught below.
                        JSONObject array = new JSONObject(Objects.requireNonNull(response.errorBody()).string());
                        String errorCode = array.getJSONObject("Error").getString("errorCode");
                        // Only this exact, case-sensitive error code is mapped to
                        // FileSizeExceededException.
                        if (errorCode.equals("0x00030003")) {
                            KycUploadImagesRequest.this.handleError(new FileSizeExceededException());
                        } else {
                            KycUploadImagesRequest.forwardOther(KycUploadImagesRequest.this, response);
                        }
                    } catch (Exception e) {
                        KycUploadImagesRequest.forwardResponse(KycUploadImagesRequest.this, response);
                    }

                } else {
                    // Every status other than 400, success or not, goes straight to
                    // handleResponse.
                    KycUploadImagesRequest.forwardResponse(KycUploadImagesRequest.this, response);
                }
            }
        });
    }

}
