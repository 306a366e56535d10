/*
 * Builds and sends the face-plus-document onboarding check to
 * LeadGeneration/efrOnboardAndValidateCustomerSC. The constructor assembles a VerificationResult.
 * It holds one face taken from the face-match result, and an IdentityCard carrying portrait, front
 * and back scans, the raw MRZ and MRZ details read from a DocumentScanResult. execute() serializes
 * it with pretty printing and no HTML escaping, then posts it with the correlation id. HTTP 409
 * and 417 are mapped to ExistedCustomerException and LivenessDataMismatchException; other replies
 * go to handleResponse.
 */
package com.selmelor.dralerel.mfp.stp;

import androidx.annotation.NonNull;

import com.fenvabex.mfl.face.Result;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.ExistedCustomerException;
import com.selmelor.dralerel.uc.LivenessDataMismatchException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import identity.FaceData;
import identity.IdentityCard;
import identity.MrzDetails;
import identity.MrzLine;
import identity.VerificationResult;
import idscan.result.DocumentScanResult;
import app.core.Validators;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class STPEfrOnboardCustomerRequest extends ApiResponseHandler<JsonObject> {
    /**
     * The whole nested payload is built in the constructor and only serialized in execute().
     */
    public final VerificationResult onboardRequest;
    public final OnboardCustomerApi api;
    public final String correlationId;

    public STPEfrOnboardCustomerRequest(String correlationId, String applicationId,
                                        Result iDealMatchFaceResultWrapper,
                                        DocumentScanResult documentScanResult, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(OnboardCustomerApi.class);
        this.correlationId = correlationId;
        onboardRequest = new VerificationResult();
        onboardRequest.setApplicationId(applicationId);
        onboardRequest.setRegistrantNumber(documentScanResult.getRegistrantNumber());
        ArrayList<FaceData> faceDataList = new ArrayList<>();
        FaceData faceData = new FaceData();
        // Only the first portrait of bestFaceResult is sent. The portraits list must be non-empty,
        // or get(0) throws during construction.
        faceData.setData(iDealMatchFaceResultWrapper.bestFaceResult.portraits.get(0).image);
        faceData.setDataHash(iDealMatchFaceResultWrapper.bestFaceResult.portraits.get(0).imageHash);
        faceDataList.add(faceData);
        onboardRequest.setFaces(faceDataList);
        IdentityCard identityCard = new IdentityCard();
        // getOutputImages() must be non-null. Each image value is copied as the scan result holds
        // it.
        identityCard.setIdPhoto(documentScanResult.getOutputImages().getPortrait());
        identityCard.setFrontCardScan(documentScanResult.getOutputImages().getFront());
        identityCard.setBackCardScan(documentScanResult.getOutputImages().getBack());
        // The layout type is set only when the scanner reported one; otherwise IdentityCard keeps
        // its own default.
        if (documentScanResult.getDocumentLayoutType() != null) {
            identityCard.setCardLayoutType(documentScanResult.getDocumentLayoutType());
        }
        MrzLine mrzLine = new MrzLine();
        mrzLine.setLine1(documentScanResult.getMrz());
        identityCard.setMrz(mrzLine);
        MrzDetails mrzDetails = new MrzDetails();
        mrzDetails.setDocIssuingAuthority(documentScanResult.getIssuedCountryIso3());
        mrzDetails.setDocNumber(documentScanResult.getDocumentNumber());
        mrzDetails.setDocCode(documentScanResult.getDocumentType());
        // Names are sanitized before sending, and null or empty names are skipped. isNotEmpty is
        // false for both, so the field stays unset.
        if (StringUtils.isNotEmpty(documentScanResult.getFirstName())) {
            mrzDetails.setPrimaryIdentifier(Validators.sanitizeText(documentScanResult.getFirstName()));
        }
        if (StringUtils.isNotEmpty(documentScanResult.getLastName())) {
            mrzDetails.setSecondaryIdentifiers(Validators.sanitizeText(documentScanResult.getLastName()));
        }
        // The outer null check is covered by isNotEmpty too; either way, a null or empty date
        // leaves the field unset.
        if (documentScanResult.getDobFormatted() != null) {
            if (StringUtils.isNotEmpty(documentScanResult.getDobFormatted())) {
                mrzDetails.setDateOfBirth(documentScanResult.getDobFormatted());
            }
        }
        if (documentScanResult.getExpiryFormatted() != null) {
            if (StringUtils.isNotEmpty(documentScanResult.getExpiryFormatted())) {
                mrzDetails.setDocExpiryDate(documentScanResult.getExpiryFormatted());
            }
        }
        // Gender, nationality and registrant number are copied without checks, so null values pass
        // through.
        mrzDetails.setGender(documentScanResult.getSex());
        mrzDetails.setNationality(documentScanResult.getNationalityIso3());
        mrzDetails.setRegistrantNumber(documentScanResult.getRegistrantNumber());
        identityCard.setDetails(mrzDetails);
        onboardRequest.setIdentityCard(identityCard);

    }

    @Override
    public void execute() {
        List<VerificationResult> requestArray = new ArrayList<>();
        requestArray.add(onboardRequest);
        String requestString = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create()
                .toJson(requestArray);
        Call<JsonObject> onboardCustomerCall = api.sendOnboardCustomerRequest(correlationId, requestString);
        onboardCustomerCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // 409 means the customer already exists and 417 means the face and document data
                // did not match. Both become typed errors and the body is not read.
                if (response.code() == 409) {
                    handleError(new ExistedCustomerException());
                } else if (response.code() == 417) {
                    handleError(new LivenessDataMismatchException());
                } else {
                    handleResponse(response);
                }
            }
        });
    }

    public interface OnboardCustomerApi {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/efrOnboardAndValidateCustomerSC")
        Call<JsonObject> sendOnboardCustomerRequest(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
