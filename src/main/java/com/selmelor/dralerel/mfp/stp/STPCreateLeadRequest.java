/*
 * Creates a card onboarding lead at LeadGeneration/createOnboardingSC. The constructor maps an
 * ApplicantProfile into a CardApplicationRequest: application id, consent and same-address flags,
 * card name, product type and opted credit limit. A residential address is added only when the
 * profile is not active. execute() posts the request as a one-element JSON array. A 409 reply is
 * turned into a DuplicateSrException that carries the existing service request number.
 */
package com.selmelor.dralerel.mfp.stp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.ApplicantProfile;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.json.JsonFields;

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

public class STPCreateLeadRequest extends ApiResponseHandler<JsonObject> {
    /**
     * getCardInfo() and getResidentialAddress() are written through directly, so
     * CardApplicationRequest must create those nested objects itself.
     */
    public final CardApplicationRequest leadRequest;
    public final String correlationId;
    public CreateLeadApi api;

    public STPCreateLeadRequest(String correlationId, String applicationId, ApplicantProfile applicantProfile, String cardType, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(CreateLeadApi.class);
        this.correlationId = correlationId;
        leadRequest = new CardApplicationRequest();
        leadRequest.setApplicationID(applicationId);
        // The same isActive() flag controls whether the residential address block below is filled.
        leadRequest.setAddressSameAsPrimary(applicantProfile.isActive());
        leadRequest.setTandCustConsent(applicantProfile.isVerified());
        // Names are joined with one space, so "Jane" and "Doe" give "Jane Doe". A null part
        // appears as the text "null" through string concatenation.
        leadRequest.getCardInfo().setNameOnCard(applicantProfile.getFirstName() + " "
                + applicantProfile.getLastName());
        leadRequest.getCardInfo().setProductType(cardType);
        // The profile's mobileNumber holds the credit limit typed on the card details step
        // (STPCardDetailsViewModel.onAmountChanged), sent as creditLimitOpted. A null number also
        // ends up as 0, because parseDouble throws and the catch swallows it.
        double mobileNumber = 0;
        // a value that is not numeric is sent as 0
        try {
            // For example "2500.50" gives 2500.5, while "2,500" throws and leaves 0.
            mobileNumber = Double.parseDouble(applicantProfile.getMobileNumber());
        } catch (Exception ignored) {

        }
        leadRequest.getCardInfo().setCreditLimitOpted(mobileNumber);
        // When the address is marked the same as primary, the residential address is left as
        // CardApplicationRequest built it.
        if (!applicantProfile.isActive()) {
            if (applicantProfile.getPostalAddress() != null) {
                if (StringUtils.isNotEmpty(applicantProfile.getPostalAddress().getFullAddress())) {
                    leadRequest.getResidentialAddress().setAddressLine1(applicantProfile.getPostalAddress().getFullAddress());
                } else {
                    leadRequest.getResidentialAddress().setAddressLine1(applicantProfile.getPostalAddress().getAddressLine1());
                    leadRequest.getResidentialAddress().setAddressLine2(applicantProfile.getPostalAddress().getAddressLine2());
                    leadRequest.getResidentialAddress().setAddressLine3(applicantProfile.getPostalAddress().getAddressLine3());
                    leadRequest.getResidentialAddress().setAddressLine4(applicantProfile.getPostalAddress().getAddressLine4());
                }
                // City and country are copied in both branches, but only when a postal address
                // exists.
                leadRequest.getResidentialAddress().setCity(applicantProfile.getPostalAddress().getCity());
                leadRequest.getResidentialAddress().setCountry(applicantProfile.getPostalAddress().getCountry());
            }
        }
    }

    @Override
    public void execute() {
        List<CardApplicationRequest> requestArray = new ArrayList<>();
        requestArray.add(leadRequest);
        String requestString = new Gson().toJson(requestArray);
        Call<JsonObject> createSTPLead = api.createSTPLeadApi(correlationId, requestString);
        createSTPLead.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // HTTP 409 means a lead already exists. The error body is read as JSON to get
                // "serviceRequestNo", with "" passed as the fallback.
                if (response.code() == 409) {
                    String serviceRequestNumber = null;
                    try {
                        JSONObject errorJsonObject = new JSONObject(Objects.requireNonNull(response.errorBody()).string());
                        serviceRequestNumber = JsonFields.getValue(errorJsonObject, "serviceRequestNo", "");
                    } catch (JSONException | IOException e) {
                    }
                    // The listener gets DuplicateSrException in place of the normal response, so
                    // callers can show the existing request.
                    handleError(new DuplicateSrException(serviceRequestNumber));
                } else {
                    handleResponse(response);
                }
            }
        });

    }

    public interface CreateLeadApi {

        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/createOnboardingSC")
        Call<JsonObject> createSTPLeadApi(@Header("x-correlation-id") String correlationId, @Field("params") String params);
    }
}
