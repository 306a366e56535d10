/*
 * Uploads one set of document images to LeadGeneration/uploadImagesSC. The constructor builds a
 * DocumentUploadRequest with document type, upload type, application id and one DocumentAttachment
 * per KycDocument. execute() posts it as a one-element JSON array with the correlation id. A 400
 * reply is inspected for one error code that becomes FileSizeExceededException; every other
 * outcome goes to handleResponse.
 */
package com.selmelor.dralerel.mfp.stp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.DocumentAttachment;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.ui.kyc.uploaddocuments.KycDocument;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class STPImageUploadRequest extends ApiResponseHandler<JsonObject> {
    /**
     * This nested interface is this class's own and posts to uploadImagesSC; it is not the same
     * type as the one in STPCardHolderDetailsRequest.
     */
    public final SubmitCardHolderDetailsAPI api;
    public DocumentUploadRequest uploadRequest;
    public String correlationId;

    public STPImageUploadRequest(String correlationId, List<KycDocument> uploadedFileList,
                                 String documentType, String uploadType, String applicationId,
                                 ResponseListener listener) {
        super(listener);
        this.api = ServiceFactory.createService(SubmitCardHolderDetailsAPI.class);
        this.correlationId = correlationId;
        uploadRequest = new DocumentUploadRequest();
        uploadRequest.setDocumentType(documentType);
        uploadRequest.setUploadType(uploadType);
        uploadRequest.setApplicationId(applicationId);
        List<DocumentAttachment> attachments = new ArrayList<>();
        // Attachments keep the input list order. An empty list sends an empty attachments array,
        // and a null list throws here.
        for (KycDocument document : uploadedFileList) {
            DocumentAttachment attachment = new DocumentAttachment();
            attachment.setDocumentBody(document.getValue());
            attachment.setFileName(document.getLabel());
            attachment.setFileType(document.getIssueDate());
            attachments.add(attachment);
        }
        uploadRequest.setAttachments(attachments);
    }

    @Override
    public void execute() {
        List<DocumentUploadRequest> requestArray = new ArrayList<>();
        requestArray.add(uploadRequest);
        String requestString = new Gson().toJson(requestArray);
        Call<JsonObject> submitCardHolderDetailsCall = api.submitCardHolderDetails(correlationId, requestString);
        submitCardHolderDetailsCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only HTTP 400 gets a closer look. It expects a body shaped like
                // {"Error":{"errorCode":"..."}}.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    try {
                        JSONObject errorResponse = new JSONObject(response.errorBody().string());
                        JSONObject errorObject = errorResponse.getJSONObject("Error");
                        String errorCode = errorObject.getString("errorCode");
                        // this error code marks an upload that is too large
                        if (errorCode.equals("0x00030003"))
                            handleError(new FileSizeExceededException());
                        else
                            handleResponse(response);
                    } catch (Exception e) {
                        handleResponse(response);
                    }
                } else {
                    // Success and any non-400 error go straight to the inherited handler.
                    handleResponse(response);
                }
            }
        });
    }

    public interface SubmitCardHolderDetailsAPI {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/uploadImagesSC")
        Call<JsonObject> submitCardHolderDetails(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
