/*
 * Uploads the front and back images of a scanned identity card for an OCR check. The constructor
 * reads both images from the shared MdrHolder singleton, so the scan must be stored there before
 * this object is created. execute posts them as a one-element JSON array in the form field
 * 'params'. Unlike the plainer requests, the reply is inspected first: three status codes are
 * turned into typed exceptions passed to handleError, and everything else goes to handleResponse.
 */
package com.selmelor.dralerel.mfp.register.efr;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.mfp.DocumentUploadBody;
import com.selmelor.dralerel.uc.FileSizeExceededException;
import com.selmelor.dralerel.uc.InvalidEIDAException;
import com.selmelor.dralerel.uc.OCRException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.core.MdrHolder;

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

public class RegEFRUploadOcrRequest extends ApiResponseHandler<JsonObject> {

    public final OCRApi ocrApi = ServiceFactory.createService(OCRApi.class);
    public final DocumentUploadBody ocrParams;
    public final String correlationId;
    public final String sessionId;

    public RegEFRUploadOcrRequest(String correlationId,String sessionId,final ResponseListener<JsonObject> responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        ocrParams = new DocumentUploadBody();
        // If the holder has no output, both images are sent as null; otherwise each base64 string
        // is trimmed of surrounding whitespace before upload.
        ocrParams.setDocument(MdrHolder.getInstance().getOutput()!=null?MdrHolder.getInstance().getOutput().getImageFront().trim():null);
        ocrParams.setDocumentBack(MdrHolder.getInstance().getOutput()!=null?MdrHolder.getInstance().getOutput().getImageBack().trim():null);
        ocrParams.setBundleId("com.example.mobileapp");
    }

    @Override
    public void execute() {
        List<DocumentUploadBody> list = new ArrayList<>();
        list.add(ocrParams);
        Call<JsonObject> call = ocrApi.sendOCRDetail(this.correlationId,this.sessionId,new Gson().toJson(list));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A 400 becomes FileSizeExceededException only when its error body parses as JSON
                // with Error.errorCode equal to the single code checked below. Any other code, a
                // missing field or an unparsable body falls through to handleResponse. For
                // example, a body whose errorCode differs is passed on as an ordinary response.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        String errorCode = jsonObject.getJSONObject("Error").getString("errorCode");
                        if (errorCode.equals("0x00030003")) {
                            handleError(new FileSizeExceededException());
                        }else
                            handleResponse(response);
                    }
                    catch(Exception e) {
                        handleResponse(response);
                    }
                }
                else if (response.code() == 418) {
                    handleError(new OCRException());
                } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    handleError(new InvalidEIDAException());
                }
                else {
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
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/efrOcrCheckAR")
        Call<JsonObject> sendOCRDetail(@Header("x-correlation-id") String correlationId, @Header("sessionID") String sessionID, @Field("params") String documentUpload3);
    }
}
