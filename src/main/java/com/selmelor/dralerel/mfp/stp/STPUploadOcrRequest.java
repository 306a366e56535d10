/*
 * Uploads front and back document images for OCR checking. The constructor builds one
 * KycUploadBundle from the ids and names it receives and from images held by MdrHolder. execute()
 * wraps that bundle in a list, turns it into a JSON string, and posts it as a single form field
 * named params. The reply is sorted by status: a 400 with one specific error code becomes
 * FileSizeExceededException, status 418 becomes OCRException, and everything else goes to
 * handleResponse. Network failures go straight to handleError.
 */
package com.selmelor.dralerel.mfp.stp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.DocumentAttachment;
import com.selmelor.dralerel.mfp.kyc.KycUploadBundle;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.OCRException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.core.MdrHolder;

import java.util.ArrayList;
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

public class STPUploadOcrRequest extends ApiResponseHandler<JsonObject> {

    /**
     * The Retrofit service is built once for each request object, when the object is constructed.
     */
    public final OCRApi ocrApi = ServiceFactory.createService(OCRApi.class);
    public final String correlationId;

    /**
     * The whole upload payload is assembled in the constructor, so execute() only serializes and
     * sends it.
     */
    public final KycUploadBundle ocrDetail;

    /**
     * The front and back names share the same imageType. The upload type and document type are
     * copied into the bundle unchanged.
     */
    public STPUploadOcrRequest(String correlationId,
                               String applicationId,
                               String documentType,
                               String fileFrontName,
                               String fileBackName,
                               String imageType,
                               String uploadType,
                               ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        ocrDetail = new KycUploadBundle();
        ocrDetail.setApplicationId(applicationId);
        ocrDetail.setDocumentType(documentType);
        ArrayList<DocumentAttachment> attachments = new ArrayList<>();
        DocumentAttachment front = new DocumentAttachment();
        // Image bodies are read only when MdrHolder holds output. Without it, the attachment keeps
        // its file name and type but gets no document body.
        if (MdrHolder.getInstance().getOutput() != null)
            front.setDocumentBody(MdrHolder.instance.getOutput().getImageFront().trim());
        front.setFileName(fileFrontName);
        front.setFileType(imageType);
        // The front image is added first, so the list order is front, then back.
        attachments.add(front);

        DocumentAttachment back = new DocumentAttachment();
        // The back image gets the same null check and stays without a body when there is no
        // output.
        if (MdrHolder.instance.getOutput() != null)
            back.setDocumentBody(MdrHolder.instance.getOutput().getImageBack().trim());
        back.setFileName(fileBackName);
        back.setFileType(imageType);
        attachments.add(back);
        ocrDetail.setAttachments(attachments);
        ocrDetail.setUploadType(uploadType);
        // A fixed bundle id string is set on every upload, whatever the caller passes.
        ocrDetail.setBundleId("com.example.app");
    }

    @Override
    public void execute() {

        // The endpoint receives a JSON array, so the single bundle is wrapped in a list of one.
        ArrayList<KycUploadBundle> content = new ArrayList<>();
        content.add(ocrDetail);
        Gson gson = new Gson();
        // The payload is sent as a JSON string inside a form field, not as a JSON request body.
        String json = gson.toJson(content);

        ocrApi.sendOCRDetail(correlationId, json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only a 400 status gets its error body inspected. Any other status skips the
                // parsing.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    String res = null;
                    try {
                        // The error body can be read only once. A null errorBody throws here, and
                        // the catch below handles it.
                        res = response.errorBody().string();

                        JSONObject jsonObject = new JSONObject(res);
                        // The body is expected to hold an Error object with an errorCode string. A
                        // missing key throws a JSONException, which ends in the catch.
                        JSONObject error = jsonObject.getJSONObject("Error");
                        String errorCode = error.getString("errorCode");
                        // Only this exact error code maps to FileSizeExceededException. Any other
                        // 400 code is passed on as a normal response.
                        if (errorCode.equals("0x00030003"))
                            handleError(new FileSizeExceededException());
                        else {
                            handleResponse(response);
                        }
                    } catch (Exception ex) {
                        // If the error body cannot be read or parsed for any reason, the 400
                        // response goes to handleResponse and is not dropped.
                        handleResponse(response);
                    }
                } else if (response.code() == 418) {
                    // Status 418 is turned into an OCRException, and the response body is not
                    // read.
                    handleError(new OCRException());
                } else
                    handleResponse(response);

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport failures, such as no connection or a timeout, reach handleError with
                // the original Throwable.
                handleError(t);
            }
        });
    }


    public interface OCRApi {

        @Headers({
                "content-type: application/x-www-form-urlencoded",
        })
        @FormUrlEncoded
        @POST("LeadGeneration/efrOcrCheckSC")
        Call<JsonObject> sendOCRDetail(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }

}
