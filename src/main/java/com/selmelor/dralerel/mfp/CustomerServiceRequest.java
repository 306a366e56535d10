/*
 * Submits a customer service enquiry, with any attached documents, as a form-encoded POST. The
 * constructor maps an ApplicationDetails into a ServiceRequestBody and turns each LabelValue
 * document into a DocumentAttachment. execute wraps the body in a one-element list, serialises it
 * with Gson into the params field and sends it. An HTTP 409 reply becomes a
 * DuplicateRequestException that carries the serviceRequestNo read from the error body. Other
 * replies and network failures go to the inherited handlers.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import app.json.JsonFields;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ApplicationDetails;
import com.selmelor.dralerel.uc.DuplicateRequestException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import records.LabelValue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class CustomerServiceRequest extends ApiResponseHandler<JsonObject> {

    public CustomerServiceApis api;
    public ServiceRequestBody requestBody;

    public interface CustomerServiceApis {

        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("OCRNFC/customerEnquiry")
        Call<JsonObject> submit(@Field("params") String params);

    }

    public CustomerServiceRequest(ApplicationDetails applicationDetails, ResponseListener responseListener) {
        super(responseListener);
        api = ServiceFactory.createService(CustomerServiceApis.class);
        requestBody = new ServiceRequestBody();
        requestBody.setName(applicationDetails.getName());
        requestBody.setEmail(applicationDetails.getLabel());
        requestBody.setPhoneNumber(applicationDetails.getCode());
        // getGroup() and getPrimaryHolder() are dereferenced without a check, so both must be
        // non-null. The joint holder, status and summary below are optional and fall back to "".
        requestBody.setServiceRequestID(applicationDetails.getGroup().getCode());
        requestBody.setSubServiceRequestID(applicationDetails.getPrimaryHolder().getCode());

        requestBody.setSubSubServiceRequestID(applicationDetails.getJointHolder() != null ? applicationDetails.getJointHolder().getCode() : "");

        requestBody.setDescription(applicationDetails.getReferenceNumber());
        // isEmpty is true for both null and empty remarks, so this field is never null.
        requestBody.setLanguageOfLetter(StringUtils.isEmpty(applicationDetails.getRemarks()) ? "" : applicationDetails.getRemarks());
        requestBody.setAddressedBank(applicationDetails.getStatus() != null ? applicationDetails.getStatus().getName() : "");
        requestBody.setReasonToLeave(applicationDetails.getSummary() != null ? applicationDetails.getSummary().getId() : "");
        requestBody.setOrigin("Mobile");

        List<LabelValue> documents = applicationDetails.getDocuments();
        List<DocumentAttachment> docUploads = new ArrayList<>();

        // getDocuments() must not be null, and an empty list sends an empty attachments list. Each
        // document's value becomes the body, its label the file name and its unit the file type.
        for (LabelValue document : documents) {
            DocumentAttachment upload = new DocumentAttachment();
            upload.setDocumentBody(document.getValue());
            upload.setFileName(document.getLabel());
            upload.setFileType(document.getUnit());
            docUploads.add(upload);
        }

        requestBody.setAttachments(docUploads);
    }

    @Override
    public void execute() {
        List<ServiceRequestBody> request = new ArrayList<>();
        request.add(requestBody);
        String searchBodyJson = new Gson().toJson(request);

        api.submit(searchBodyJson)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // 409 is HTTP Conflict. The error body is parsed as JSON, and its
                        // serviceRequestNo, with "" passed as the fallback argument, goes into the
                        // exception. Every other status, success or not, goes to handleResponse
                        // unchanged.
                        if (response.code() == 409) {
                            try {
                                String serviceRequestNo = JsonFields.getValue(new JSONObject(response.errorBody().string()), "serviceRequestNo", "");
                                handleError(new DuplicateRequestException(serviceRequestNo));
                            } catch (IOException | JSONException e) {
                                // If the error body cannot be read or is not valid JSON, that
                                // parsing exception is reported instead of the duplicate error.
                                handleError(e);
                            }
                        } else
                            handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                        handleError(throwable);
                    }
                });
    }
}
