/*
 * Sends one applicant's identity-document details to the LeadGeneration/addNFCDetailsSC endpoint.
 * The constructor copies fields from a KycApplication into an ApplicationForm. execute() posts
 * that form as a one-element JSON array in the "params" form field, with the correlation id as a
 * header, and hands the async outcome to the inherited handlers.
 */
package com.selmelor.dralerel.mfp.stp;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.KycApplication;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Payload fields are filled once, in the constructor. execute() only reads them, so changes made
 * to the public fields before execute() runs are what gets sent.
 */
public class STPAddNFCDetailsRequest extends ApiResponseHandler<JsonObject> {
    public String correlationId;
    public StpNFCRequestApi api;
    public ApplicationForm nfcDetails;

    public STPAddNFCDetailsRequest(String correlationId, String applicationId, KycApplication kycApplication,
                                   String nfcId, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(StpNFCRequestApi.class);
        this.correlationId = correlationId;
        this.nfcDetails = new ApplicationForm();
        nfcDetails.setApplicationID(applicationId);
        // The NFC flag is fixed to false here whatever the KycApplication holds.
        nfcDetails.setNFC(false);
        nfcDetails.setPlaceOfBirth(kycApplication.getNumber());
        nfcDetails.setGender(kycApplication.getReferenceNumber());
        nfcDetails.setIdNumber(kycApplication.getOccupation());
        // getNationality() and getCountryOfIssue() below must return non-null, or the constructor
        // throws.
        nfcDetails.setNationalityEn(kycApplication.getNationality().getCountryName());
        nfcDetails.setNationalityCode(kycApplication.getNationality().getCountryCode());
        // Locale.ENGLISH keeps the digits ASCII on any device locale, so a date prints like
        // 1990-03-07.
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // This date is formatted without a null check, so it must be set before construction. The
        // two dates below send null when unset.
        nfcDetails.setDateOfBirth(outputFormat.format(kycApplication.getIssueDate()));
        nfcDetails.setPassportExpiryDate(kycApplication.getExpiryDate() != null ? outputFormat.format(kycApplication.getExpiryDate()) : null);
        nfcDetails.setCountryOfBirth(kycApplication.getCountryOfIssue().getCountryCode());
        nfcDetails.setPassportNumber(kycApplication.getPlaceOfIssue());
        nfcDetails.setFullNameEn(kycApplication.getName());
        nfcDetails.setExpiryDate(kycApplication.getBirthDate() != null ? outputFormat.format(kycApplication.getBirthDate()) : null);

    }

    @Override
    public void execute() {
        // The endpoint takes a list, so the single form is wrapped, giving params like
        // [{"...":"..."}].
        List<ApplicationForm> requestArray = new ArrayList<>();
        requestArray.add(nfcDetails);
        String requestString = new Gson().toJson(requestArray);
        Call<JsonObject> addNfcDetails = api.addNfcDetails(correlationId, requestString);
        // enqueue runs asynchronously and each execute() builds a new Call, so calling it twice
        // sends two POSTs.
        addNfcDetails.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                STPAddNFCDetailsRequest.this.handleError(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Every HTTP status, including error codes, goes to handleResponse; only transport
                // failures reach handleError.
                handleResponse(response);
            }
        });
    }

    public interface StpNFCRequestApi {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/addNFCDetailsSC")
        Call<JsonObject> addNfcDetails(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
