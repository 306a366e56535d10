/*
 * Combines a face-capture result and a document-scan result into one VerificationResult and posts
 * it for onboarding and KYC validation. The constructor assembles the payload from the first
 * portrait of the best face result, the scanned card images, the MRZ line and the parsed MRZ
 * details. execute serializes the payload as a one-element JSON array into the "params" form
 * field. A 409 becomes an ExistedCustomerException, a 417 becomes a LivenessDataMismatchException,
 * and all other responses go to handleResponse.
 */
package com.selmelor.dralerel.mfp.kyc;

import androidx.annotation.NonNull;

import app.core.Validators;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EFRKycOnboardCustomerRequest extends ApiResponseHandler<JsonObject> {

    public interface OnboardCustomerApi {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/efrOnboardAndValidateCustomerKYC")
        Call<JsonObject> sendOnboardCustomerRequest(
                @Header("x-correlation-id") String correlationIds,
                @Field("params") String params
        );
    }

    public final String correlationId;
    /**
     * Field initializers run before the constructor body, so the service exists before the payload
     * is assembled.
     */
    public final OnboardCustomerApi api = ServiceFactory.createService(OnboardCustomerApi.class);
    /**
     * The reference is final and assigned once in the constructor; execute serializes whatever the
     * object holds at call time.
     */
    public final VerificationResult payload;


    /**
     * apiVersion is stored as the payload's transaction id. result.bestFaceResult must have at
     * least one portrait, or get(0) throws IndexOutOfBoundsException. The scan's output images
     * must be non-null, since they are dereferenced three times.
     */
    public EFRKycOnboardCustomerRequest(final String correlationId, final String apiVersion, final Result result, final DocumentScanResult scanResult, final ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        payload = new VerificationResult();
        payload.setTransactionId(apiVersion);
        payload.setRegistrantNumber(scanResult.getRegistrantNumber());

        // Only the first portrait is sent, as a one-element face list holding its image and the
        // matching hash.
        final ArrayList<FaceData> faceList = new ArrayList<>();
        final FaceData faceData = new FaceData();
        faceData.setData(result.bestFaceResult.portraits.get(0).image);
        faceData.setDataHash(result.bestFaceResult.portraits.get(0).imageHash);
        faceList.add(faceData);
        payload.setFaces(faceList);


        final IdentityCard identityCard = new IdentityCard();
        identityCard.setIdPhoto(scanResult.getOutputImages().getPortrait());
        identityCard.setFrontCardScan(scanResult.getOutputImages().getFront());
        identityCard.setBackCardScan(scanResult.getOutputImages().getBack());
        // The layout type is set only when the scan reports one; otherwise the card's field is
        // left unset.
        if (scanResult.getDocumentLayoutType() != null) {
            identityCard.setCardLayoutType(scanResult.getDocumentLayoutType());
        }


        final MrzLine mrz = new MrzLine();
        mrz.setLine1(scanResult.getMrz());
        identityCard.setMrz(mrz);

        final MrzDetails details = new MrzDetails();
        details.setDocIssuingAuthority(scanResult.getIssuedCountryIso3());
        details.setDocNumber(scanResult.getDocumentNumber());
        details.setDocCode(scanResult.getDocumentType());
        // Names pass through Validators.sanitizeText and are copied only when non-empty, so blank
        // names leave the identifiers unset.
        if (StringUtils.isNotEmpty(scanResult.getFirstName()))
            details.setPrimaryIdentifier(Validators.sanitizeText(scanResult.getFirstName()));
        if (StringUtils.isNotEmpty(scanResult.getLastName()))
            details.setSecondaryIdentifiers(Validators.sanitizeText(scanResult.getLastName()));
        // Dates are copied only when they are non-null and non-empty.
        if (scanResult.getDobFormatted() != null && StringUtils.isNotEmpty(scanResult.getDobFormatted()))
            details.setDateOfBirth(scanResult.getDobFormatted());
        if (scanResult.getExpiryFormatted() != null && StringUtils.isNotEmpty(scanResult.getExpiryFormatted()))
            details.setDocExpiryDate(scanResult.getExpiryFormatted());
        // Gender, nationality and registrant number are copied even when null.
        details.setGender(scanResult.getSex());
        details.setNationality(scanResult.getNationalityIso3());
        details.setRegistrantNumber(scanResult.getRegistrantNumber());

        identityCard.setDetails(details);
        payload.setIdentityCard(identityCard);
    }

    public static void forwardFailure(EFRKycOnboardCustomerRequest o, Throwable t) {

        o.handleError(t);
    }

    public static void forwardException(EFRKycOnboardCustomerRequest o, Throwable t) {

        o.handleError(t);
    }

    public static void forwardResponse(EFRKycOnboardCustomerRequest o, Response p1) {

        o.handleResponse(p1);
    }

    public static void forwardError(EFRKycOnboardCustomerRequest o, Throwable t) {

        o.handleError(t);
    }


    @Override
    public void execute() {

        List<VerificationResult> lst = new ArrayList<>();
        lst.add(payload);
        String params = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create().toJson(lst);
        api.sendOnboardCustomerRequest(correlationId, params).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                EFRKycOnboardCustomerRequest.forwardFailure(EFRKycOnboardCustomerRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Statuses 409 and 417 become typed exceptions for the listener without the body
                // being read. Other codes, errors included, go to handleResponse.
                if (response.code() == 409) {
                    EFRKycOnboardCustomerRequest.this.handleError(new ExistedCustomerException());
                } else if (response.code() == 417) {
                    EFRKycOnboardCustomerRequest.this.handleError(new LivenessDataMismatchException());
                } else {
                    EFRKycOnboardCustomerRequest.forwardResponse(EFRKycOnboardCustomerRequest.this, response);
                }
            }
        });
    }

}
