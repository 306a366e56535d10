/*
 * Sends captured face data and scanned ID-document data for onboarding validation. The constructor
 * copies the first portrait of the best face result and the document images, MRZ and parsed holder
 * details into one VerificationResult. Execute serializes it as a one-element JSON array and posts
 * it as the form field params with correlation and session headers. In the reply handler, statuses
 * 409, 417 and 403 become typed exceptions passed to handleError, and every other reply, success
 * or not, goes to handleResponse.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.fenvabex.mfl.face.Result;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.LivenessDataMismatchException;
import com.selmelor.dralerel.uc.StaffOnboardValidationException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import identity.FaceData;
import identity.IdentityCard;
import identity.MrzDetails;
import identity.MrzLine;
import identity.VerificationResult;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import idscan.result.DocumentScanResult;

import app.core.FailureTimer;
import app.core.Validators;

public class EFROnboardCustomerRequest extends ApiResponseHandler<JsonObject> {

    public VerificationResult params;
    public OnboardCustomerApi api = ServiceFactory.createService(OnboardCustomerApi.class);
    public String correlationId;
    public String sessionId;

    /**
     * Preconditions: result.bestFaceResult must hold at least one portrait, since get(0) on an
     * empty list throws IndexOutOfBoundsException, and scanResult.getOutputImages() must not be
     * null. Only the first portrait is sent; with three portraits, the second and third are
     * dropped.
     */
    public EFROnboardCustomerRequest(String aDeviceId, String efrUserId, String correlationId, String sessionId, Result result, DocumentScanResult scanResult, ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        params = new VerificationResult();
        params.setApplicationId(aDeviceId);
        // The registrant number is placed both on the top-level object here and inside MrzDetails
        // further down, so both levels carry the same value.
        params.setEfrUserId(efrUserId);
        params.setRegistrantNumber(scanResult.getRegistrantNumber());
        List<FaceData> faces = new ArrayList<>();
        FaceData face = new FaceData();
        // Image bytes and their hash come from the same portrait entry, keeping the pair
        // consistent within the single FaceData.
        face.setData(result.bestFaceResult.portraits.get(0).image);
        face.setDataHash(result.bestFaceResult.portraits.get(0).imageHash);
        faces.add(face);
        params.setFaces(faces);

        IdentityCard deviceInfo = new IdentityCard();
        deviceInfo.setIdPhoto(scanResult.getOutputImages().getPortrait());
        deviceInfo.setFrontCardScan(scanResult.getOutputImages().getFront());
        deviceInfo.setBackCardScan(scanResult.getOutputImages().getBack());
        // The layout type is copied only when present, so a missing value leaves that IdentityCard
        // field unset instead of explicitly assigning null.
        if (scanResult.getDocumentLayoutType() != null) {
            deviceInfo.setCardLayoutType(scanResult.getDocumentLayoutType());
        }
        MrzLine line = new MrzLine();
        // The whole MRZ string from the scan goes into line1; no other MRZ line is filled.
        line.setLine1(scanResult.getMrz());
        deviceInfo.setMrz(line);
        MrzDetails details = new MrzDetails();
        details.setDocIssuingAuthority(scanResult.getIssuedCountryIso3());
        details.setDocNumber(scanResult.getDocumentNumber());
        details.setDocCode(scanResult.getDocumentType());
        // Names are run through Validators.sanitizeText only when non-empty, so sanitizeText never
        // receives null or an empty string here, and a missing name leaves its identifier unset.
        if (StringUtils.isNotEmpty(scanResult.getFirstName())) {
            details.setPrimaryIdentifier(Validators.sanitizeText(scanResult.getFirstName()));
        }
        if (StringUtils.isNotEmpty(scanResult.getLastName())) {
            details.setSecondaryIdentifiers(Validators.sanitizeText(scanResult.getLastName()));
        }
        // Both dates are copied only when they are non-null and non-empty, so a missing date of
        // birth or expiry stays unset rather than being sent as an empty value.
        if (scanResult.getDobFormatted() != null && StringUtils.isNotEmpty(scanResult.getDobFormatted())) {
            details.setDateOfBirth(scanResult.getDobFormatted());
        }
        if (scanResult.getExpiryFormatted() != null && StringUtils.isNotEmpty(scanResult.getExpiryFormatted())) {
            details.setDocExpiryDate(scanResult.getExpiryFormatted());
        }
        // Gender, nationality and registrant number are copied without checks; because the Gson
        // built in execute does not enable serializeNulls, any null field is left out of the JSON
        // entirely.
        details.setGender(scanResult.getSex());
        details.setNationality(scanResult.getNationalityIso3());
        details.setRegistrantNumber(scanResult.getRegistrantNumber());
        deviceInfo.setDetails(details);
        params.setIdentityCard(deviceInfo);
    }

    @Override
    public void execute() {
        List<VerificationResult> requestParams = new ArrayList<>();
        requestParams.add(params);
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        String jsonParams = gson.toJson(requestParams);

        Call<JsonObject> call = api.sendOnboardCustomerRequest(correlationId, sessionId, jsonParams);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Statuses are checked in a fixed order. 409 gives ExistedCustomerException, 417
                // gives LivenessDataMismatchException and 403 gives
                // StaffOnboardValidationException, and none of these reach handleResponse. A 200
                // or any other status, such as 500, falls through to handleResponse.
                if (response.code() == 409) {
                    handleError(new ExistedCustomerException());
                } else if (response.code() == 417) {
                    // For 417, the error body is read once as JSON and its message, or an empty
                    // string if the key is absent, is stored as the reason on the FailureTimer
                    // singleton. If reading or parsing throws, no reason is stored and the
                    // liveness exception is still reported.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        String msg = jObjError.optString("message", "");
                        FailureTimer.getInstance().setErrorReason(msg);
                    } catch (JSONException | IOException e) {
                        e.getMessage();
                    }
                    handleError(new LivenessDataMismatchException());
                } else if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    handleError(new StaffOnboardValidationException());
                } else {
                    handleResponse(response);
                }
            }

            @Override
            public void onFailure(@NonNull final Call<JsonObject> call, @NonNull final Throwable t) {
                // Only transport or conversion failures arrive here; HTTP error statuses were
                // already routed by onResponse.
                handleError(t);
            }
        });
    }

    public interface OnboardCustomerApi {
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/efrOnboardAndValidateCustomer")
        @FormUrlEncoded
        Call<JsonObject> sendOnboardCustomerRequest(@Header("x-correlation-id") String correlationId,
                                                    @Header("sessionID") String sessionId, @Field("params") String requestParams);
    }
}
