/*
 * Builds the final onboarding payload, which combines a face liveness result with the data and
 * images of a scanned identity card, and posts it for customer onboarding and validation. The
 * constructor assembles a VerificationResult tree holding the transaction and registrant ids, one
 * face entry, and an IdentityCard with card images, the MRZ line and parsed details. execute
 * serialises that tree as a one-element JSON array into the form field 'params' with correlation
 * and session headers. It maps two status codes to typed exceptions before handing other replies
 * to handleResponse.
 */
package com.selmelor.dralerel.mfp.register.efr;

import androidx.annotation.NonNull;

import com.fenvabex.mfl.face.Result;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.uc.InvalidEIDAException;
import com.selmelor.dralerel.uc.LivenessDataMismatchException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import app.core.Validators;

import app.idscan.ScanResult;

import identity.FaceData;
import identity.IdentityCard;
import identity.MrzDetails;
import identity.MrzLine;
import identity.VerificationResult;

import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class RegEfrOnboardCustomerRequest extends ApiResponseHandler<JsonObject> {

    public final OnboardCustomerApi onboardApi = ServiceFactory.createService(OnboardCustomerApi.class);
    public final VerificationResult onboardParams;
    public final String correlationId;
    public final String sessionId;
    public RegEfrOnboardCustomerRequest(String correlationId, String sessionId, String efrUserId,
                                        Result livenessResult, ScanResult scanData, final ResponseListener<JsonObject> responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        this.sessionId = sessionId;

        onboardParams = new VerificationResult();
        onboardParams.setTransactionId(scanData.getTransactionId());
        onboardParams.setRegistrantNumber(scanData.getRegistrantNumber());
        onboardParams.setEfrUserId(efrUserId);

        // Only the first portrait of the best face result is sent, together with its hash. An
        // empty portraits list makes get(0) throw IndexOutOfBoundsException, and livenessResult
        // and scanData must be non-null.
        List<FaceData> faceList = new ArrayList<>();
        FaceData faceData = new FaceData();
        faceData.setData(livenessResult.bestFaceResult.portraits.get(0).image);
        faceData.setDataHash(livenessResult.bestFaceResult.portraits.get(0).imageHash);
        faceList.add(faceData);
        onboardParams.setFaces(faceList);

        IdentityCard idc = new IdentityCard();
        idc.setIdPhoto(scanData.getOutputImages().getPortrait());
        idc.setFrontCardScan(scanData.getOutputImages().getFront());
        idc.setBackCardScan(scanData.getOutputImages().getBack());
        // The layout type is set only when the scan reports one, leaving the field unset
        // otherwise.
        if(scanData.getDocumentLayoutType()!=null)
            idc.setCardLayoutType(scanData.getDocumentLayoutType());

        MrzLine mrzLine = new MrzLine();
        mrzLine.setLine1(scanData.getMrz());
        idc.setMrz(mrzLine);

        MrzDetails details = new MrzDetails();
        details.setDocIssuingAuthority(scanData.getIssuedCountryIso3());
        details.setDocNumber(scanData.getDocumentNumber());
        details.setDocCode(scanData.getDocumentType());
        // Names are sanitised with Validators.sanitizeText and set only when non-empty, so an
        // empty or null name leaves the identifier unset rather than sending an empty string.
        if(StringUtils.isNotEmpty(scanData.getFirstName()))
            details.setPrimaryIdentifier(Validators.sanitizeText(scanData.getFirstName()));
        if(StringUtils.isNotEmpty(scanData.getLastName()))
            details.setSecondaryIdentifiers(Validators.sanitizeText(scanData.getLastName()));
        // Birth and expiry dates are filled from getPlaceOfBirth and getAddress, and only when
        // those are non-empty. Gender, nationality and registrant number are copied
        // unconditionally, nulls included.
        if(scanData.getPlaceOfBirth()!=null && StringUtils.isNotEmpty(scanData.getPlaceOfBirth()))
            details.setDateOfBirth(scanData.getPlaceOfBirth());
        if(scanData.getAddress()!=null && StringUtils.isNotEmpty(scanData.getAddress()))
            details.setDocExpiryDate(scanData.getAddress());
        details.setGender(scanData.getSex());
        details.setNationality(scanData.getNationalityIso3());
        details.setRegistrantNumber(scanData.getRegistrantNumber());
        idc.setDetails(details);
        onboardParams.setIdentityCard(idc);
    }

    @Override
    public void execute() {
        List<VerificationResult> list = new ArrayList<>();
        list.add(onboardParams);
        Call<JsonObject> call = onboardApi.sendOnboardCustomerRequest(this.correlationId,this.sessionId,new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(list));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // 403 becomes InvalidEIDAException and 417 becomes LivenessDataMismatchException,
                // both reported via handleError. Every other status, including other error codes,
                // reaches handleResponse.
                if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    handleError(new InvalidEIDAException());
                } else if (response.code() == 417) {
                    handleError(new LivenessDataMismatchException());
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

    public interface OnboardCustomerApi{
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/efrOnboardAndValidateCustomerAR")
        Call<JsonObject> sendOnboardCustomerRequest(@Header("x-correlation-id") String correlationID,
                                                    @Header("sessionID") String sessionID,
                                                    @Field("params") String verificationResult);
    }
}
