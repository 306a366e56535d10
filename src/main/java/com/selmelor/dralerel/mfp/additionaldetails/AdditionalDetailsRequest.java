/*
 * Maps a card-verification payload onto a CardApplication and sends it to the lead-generation
 * service. All mapping happens in the constructor, which creates the application and fills its
 * personal, residential, home-country, reference and card sections from the payload's header,
 * client and device data. execute serializes that same object later, so whatever the request field
 * holds at that moment is what goes out. The outcome reaches the listener through the base
 * handler's handleResponse or handleError.
 */
package com.selmelor.dralerel.mfp.additionaldetails;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.AccountProfile;
import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.model.VerifyCardRequestBody;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import app.form.CardApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

/**
 * Builds one CardApplication from the card-verification details and posts it as a one-element JSON
 * array in the form field "params".
 */
public class AdditionalDetailsRequest extends ApiResponseHandler<JsonObject> {
    public AdditionalRequestApi api =
            ServiceFactory.createService(AdditionalRequestApi.class);

    public String correlationId;
    public String sessionId;
    public CardApplication request;
    public VerifyCardRequestBody details;
    public Double amount;

    public AdditionalDetailsRequest(String applicationId,
                                    String correlationId,
                                    String sessionId,
                                    VerifyCardRequestBody details,
                                    String currency, ResponseListener listener) {
        super(listener);

        this.correlationId = correlationId;
        this.details = details;
        this.sessionId = sessionId;

        // Created first because both fill methods write straight into its sections.
        request = new CardApplication();
        request.setApplicationID(applicationId);

        fillAccountInfo(details.getHeaderData());
        fillPersonalInfo(details.getClientData(), details.getHeaderData());

        // Reference contact fields never come from the payload; both carry the literal NA.
        request.getReferenceInfo().setReferenceName("NA");
        request.getReferenceInfo().setReferenceMobileNumber("NA");

        // First and last name are joined by one space, so Ana and Lee give Ana Lee.
        request.getCardInfo().setNameOnCard(details.getDeviceData().getFirstName() + " " + details.getDeviceData().getLastName());
        // A value like 12.50 is stored as 12.5, while text such as abc, or a null amount, makes
        // parseDouble throw and the catch leaves 0.
        double parsedAmount = 0D;
        try {
            parsedAmount = Double.parseDouble(details.getDeviceData().getAmount());
        } catch (Exception e) {
            // keeps 0 when the amount is not a number
        }
        request.getCardInfo().setAmount(parsedAmount);
        request.getCardInfo().setCurrency(currency);
        request.getCardInfo().setEnabled(true);
    }

    @Override
    public void execute() {
        // This local list shadows the field, hence this.request; the one application is wrapped so
        // the JSON is an array of the form [{...}].
        List<CardApplication> request = new ArrayList<>();
        request.add(this.request);

        final Gson gson = new Gson();
        String params = gson.toJson(request);

        api.additionalDetails(correlationId, sessionId, params).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                AdditionalDetailsRequest.this.handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                AdditionalDetailsRequest.this.handleError(t);
            }
        });
    }

   public final void fillPersonalInfo(ApplicantDetails details, AccountProfile accountProfile) {


       request.getResidentialAddress().setAddressLine1(accountProfile.getGender().trim().isEmpty() ? "NA" : accountProfile.getGender().trim().replaceAll("[^a-zA-Z0-9, ]", ""));
       request.getResidentialAddress().setAddressLine2(accountProfile.getNationality().isEmpty() ? "NA" : accountProfile.getNationality().trim().replaceAll("[^a-zA-Z0-9, ]", ""));
       request.getResidentialAddress().setAddressLine3(accountProfile.getResidenceCountry().isEmpty() ? "NA" : accountProfile.getResidenceCountry().trim().replaceAll("[^a-zA-Z0-9, ]", ""));
       request.getResidentialAddress().setAddressLine4(accountProfile.getMaritalStatus().isEmpty() ? "NA" : accountProfile.getMaritalStatus().trim().replaceAll("[^a-zA-Z0-9, ]", ""));

       // City takes the employer name without any character cleaning, and the country is a fixed
       // value.
       request.getResidentialAddress().setCity(accountProfile.getEmployerName());
        request.getResidentialAddress().setCountry("United Arab Emirates");
        // A null PO box falls back to the fixed "12345". An empty string is passed through
        // unchanged.
        request.getResidentialAddress().setPostalCode(details.getPoBox() == null ? "12345" : details.getPoBox());

        request.getHomeCountryAddress().setFlatNumber(details.getFlatNumber());
        request.getHomeCountryAddress().setBuildingName(details.getBuildingName());
        request.getHomeCountryAddress().setCity(details.getCityName());
        // Built only when an email exists: remarks and email are concatenated and every non-digit
        // is removed, so 12- and 34a give 1234; a null remarks value is concatenated as the text
        // null and adds no digits.
        if (details.getEmail() != null) {
            request.getHomeCountryAddress().setHomeCountryMobile((details.getRemarks() + details.getEmail()).replaceAll("[^0-9]", ""));
        }
    }

    public final void fillAccountInfo(AccountProfile accountProfile) {
        // The selected country is set only when both the country and its name are present.
        // Otherwise the CardApplication value is left untouched.
        if (accountProfile.getSelectedCountry() != null && accountProfile.getSelectedCountry().getCountryName() != null) {
            request.getPersonalInfo().setSelectedCountry(accountProfile.getSelectedCountry().getCountryName());
        }
        request.getPersonalInfo().setActive(accountProfile.getActive());
        // Active profiles pass the home country name, or an empty string when that name is null;
        // inactive ones get an empty string.
        if (accountProfile.getActive()) {
            request.getPersonalInfo().setHomeCountry(accountProfile.getHomeCountry().getCountryName() != null ? accountProfile.getHomeCountry().getCountryName() : "");
        } else {
            request.getPersonalInfo().setHomeCountry("");
        }
        // For a primary profile index 0 is read unchecked, so the countries list must not be
        // empty; at most three names are copied, and slots beyond the list's size are not set.
        if (accountProfile.getPrimary()) {
            request.getPersonalInfo().setFirstCountry(accountProfile.getCountries().get(0).getCountryName());
            if (accountProfile.getCountries().size() > 1) {
                request.getPersonalInfo().setSecondCountry(accountProfile.getCountries().get(1).getCountryName());
            }
            if (accountProfile.getCountries().size() > 2) {
                request.getPersonalInfo().setThirdCountry(accountProfile.getCountries().get(2).getCountryName());
            }
        }

        request.getPersonalInfo().setVerified(accountProfile.getVerified());
        request.getPersonalInfo().setResident(accountProfile.getResident());
        request.getPersonalInfo().setHasBeneficiary(accountProfile.getHasBeneficiary());
        request.getPersonalInfo().setCountryCode(accountProfile.getCountryCode());
        // True only for the exact string 1, false for any other string, and null when the
        // profile's full name is null.
        request.getPersonalInfo().setFullNameFlag(accountProfile.getFullName() != null ? accountProfile.getFullName().equals("1") : null);
    }

    /**
     * Sends the array as the single form field params, with the correlation and session ids as
     * headers.
     */
    public interface AdditionalRequestApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/createAdditionalInfo")
        Call<JsonObject> additionalDetails(@Header("x-correlation-id") String correlationId,
                                           @Header("sessionID") String sessionId,
                                           @Field("params") String request);
    }
}
