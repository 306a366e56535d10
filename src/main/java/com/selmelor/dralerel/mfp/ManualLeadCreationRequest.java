/*
 * Builds one lead-creation record from caller-supplied BillingDetails, plus device, app, analytics
 * and session values, and posts it to LeadGeneration/createCrmLead. The record is sent as a
 * one-element JSON array in the params form field, with the correlation id as a header. The
 * constructor gathers everything; execute() only serialises the record and sends it. A 409 reply
 * becomes a RequestCallBackException error, every other reply goes to handleResponse, and
 * transport failures go to handleError.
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

import app.core.AnalyticsEvents;
import app.core.FailureTimer;
import app.di.AppRegistry;
import app.util2.LeadStatus;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ManualLeadCreationRequest extends ApiResponseHandler<JsonObject> {

    public ApplicationDetails leadBody;

    public DigitalLeadCreationApis api;
    public String correlationId;

    public ManualLeadCreationRequest(String correlationId, BillingDetails manualLeadApplicantDetails, String deviceId, String language, String productType, ResponseListener l) {
        super(l);
        this.api = ServiceFactory.createService(DigitalLeadCreationApis.class);

        this.correlationId = correlationId;

        leadBody = new ApplicationDetails();

        // Applicant fields are taken from BillingDetails getters as mapped here: street to first
        // name, city to last name, postcode to email, state to date of birth, phone to mobile, fax
        // to nationality and PO box to monthly income. A change on either side must keep this
        // mapping in step.
        leadBody.setFirstName(manualLeadApplicantDetails.getStreet());
        // String.valueOf turns a null city into the text "null" rather than null.
        leadBody.setLastName(String.valueOf(manualLeadApplicantDetails.getCity()));
        leadBody.setEmail(manualLeadApplicantDetails.getPostcode());
        // The date of birth is passed through as given, with none of the yyyy-MM-dd formatting
        // that ManualLeadCreationETBRequest applies.
        leadBody.setDateOfBirth(manualLeadApplicantDetails.getState());
        leadBody.setMobileNumber(manualLeadApplicantDetails.getPhone());
        leadBody.setNationality(manualLeadApplicantDetails.getFax());
        leadBody.setMonthlyFixedIncome(manualLeadApplicantDetails.getPoBox());
        leadBody.setDeviceId(deviceId);
        leadBody.setAppVersion(AppRegistry.component.version());
        leadBody.setOsVersion(String.valueOf(android.os.Build.VERSION.SDK_INT));
        leadBody.setDeviceType("Android");
        leadBody.setStage(LeadStatus.leadStatus);
        leadBody.setLanguage(language);
        leadBody.setProductType(productType);
        // The last event name recorded by the AnalyticsEvents singleton is stored in the lead's
        // device tracking id field.
        leadBody.setDeviceAppsFlyerId(AnalyticsEvents.getInstance().getLastEventName());
        // The error reason is read from the FailureTimer singleton at construction, not when the
        // request is sent.
        String failureMsgText = FailureTimer.getInstance().getErrorReason();
        // The failure reason is set only when the StringUtils.isNotEmpty check passes. Otherwise the field is
        // omitted.
        if (StringUtils.isNotEmpty(failureMsgText))
            leadBody.setEFRFailureReason(failureMsgText);
    }


    @Override
    public void execute() {
        // Wrapping the record in a list makes Gson produce a one-element JSON array, e.g. [{...}],
        // for params.
        List lead = new ArrayList<>();

        lead.add(leadBody);

        Gson gson = new Gson();
        String managerApproachList = gson.toJson(lead);

        // The call runs asynchronously; the outcome arrives later through the callbacks below.
        api.digitalLeadCreation(correlationId, managerApproachList).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // Status 409 is reported as an error, and its response body is not handed to
                // handleResponse.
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
         * Same headers and payload shape as the ETB variant; only the endpoint path differs.
         */
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @FormUrlEncoded
        @POST("LeadGeneration/createCrmLead")
        Call<JsonObject> digitalLeadCreation(@Header("x-correlation-id") String correlationId, @Field("params") String params);


    }
}
