/*
 * Builds one lead-creation record from the applicant held by the user manager, plus device, app
 * and session values, and posts it to LeadGeneration/createCrmLeadPl. The record is sent as a
 * one-element JSON array in the params form field, with the correlation id in the x-correlation-id
 * header. All values are gathered in the constructor, so the record reflects state at construction
 * time, not when execute() runs. A 409 reply is turned into a RequestCallBackException error.
 * Every other reply goes to handleResponse, and transport failures go to handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.BillingDetails;
import com.selmelor.dralerel.uc.RequestCallBackException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.core.FailureTimer;
import app.di.AppRegistry;
import app.util2.LeadStatus;
import lib.ibm.model.Applicant;

import org.apache.commons.lang3.StringUtils;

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

public class ManualLeadCreationETBRequest extends ApiResponseHandler<JsonObject> {

    /**
     * Request payload, filled entirely in the constructor; it is public, so callers can change
     * fields until execute() serialises it.
     */
    public ApplicationDetails leadBody;

    public DigitalLeadCreationApis api;
    public String correlationId;

    public ManualLeadCreationETBRequest(String correlationId, String deviceId, String language, String productType, BillingDetails prefillApplicantDetails, ResponseListener l) {
        super(l);
        this.api = ServiceFactory.createService(DigitalLeadCreationApis.class);

        // The applicant is read once and dereferenced below without a null check, so a null
        // applicant throws NullPointerException before any request exists.
        Applicant applicantDetails = AppRegistry.component.getUserManager().getApplicant();
        this.correlationId = correlationId;

        leadBody = new ApplicationDetails();

        leadBody.setFirstName(applicantDetails.getFirstName());
        // String.valueOf turns a null last name into the text "null" rather than leaving the field
        // null.
        leadBody.setLastName(String.valueOf(applicantDetails.getLastName()));
        leadBody.setEmail(applicantDetails.getEmail());
        // Locale.US keeps the digits and layout fixed, so a birth date of 5 March 1990 is always
        // sent as "1990-03-05" whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String birthDate = simpleDateFormat.format(applicantDetails.getBirthDate());
        leadBody.setDateOfBirth(birthDate);

        // The phone value is sent as whatever its toString() returns.
        leadBody.setMobileNumber(applicantDetails.getPhone().toString());
        leadBody.setNationality(applicantDetails.getNationality());
        // Monthly fixed income comes from the prefill details' getPoBox(); it is the only value
        // taken from that argument.
        leadBody.setMonthlyFixedIncome(prefillApplicantDetails.getPoBox());
        leadBody.setDeviceId(deviceId);
        leadBody.setAppVersion(AppRegistry.component.version());
        // The OS version is the numeric API level as text, e.g. API 33 becomes "33".
        leadBody.setOsVersion(String.valueOf(android.os.Build.VERSION.SDK_INT));
        leadBody.setDeviceType("Android");
        // Stage is copied from the shared static LeadStatus.leadStatus as it stands at
        // construction; later changes to it are not picked up.
        leadBody.setStage(LeadStatus.leadStatus);
        leadBody.setLanguage(language);
        leadBody.setProductType(productType);
        // The error reason is read from the FailureTimer singleton here, not at send time.
        String failureMsgText = FailureTimer.getInstance().getErrorReason();
        // The failure reason is attached only when the StringUtils.isNotEmpty check passes. Otherwise the field
        // stays unset.
        if (StringUtils.isNotEmpty(failureMsgText))
            leadBody.setEFRFailureReason(failureMsgText);
    }


    @Override
    public void execute() {
        // The single record goes into a raw list so Gson emits a JSON array, e.g. [{...}], which
        // is the shape the params field carries.
        List lead = new ArrayList<>();

        lead.add(leadBody);

        Gson gson = new Gson();
        String managerApproachList = gson.toJson(lead);

        // enqueue sends the request asynchronously, so execute() returns before either callback
        // runs.
        api.digitalLeadCreation(correlationId, managerApproachList).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // Conflict status 409 is reported as a RequestCallBackException wrapping an empty
                // Exception, and the response body is not passed on.
                if (response.code() == 409) {
                    handleError(new RequestCallBackException(new Exception()));
                } else {
                    handleResponse(response);
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface DigitalLeadCreationApis {

        /**
         * Form-encoded POST: the whole JSON array travels as the single field params.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("LeadGeneration/createCrmLeadPl")
        Call<JsonObject> digitalLeadCreation(@Header("x-correlation-id") String correlationId, @Field("params") String params);


    }
}
