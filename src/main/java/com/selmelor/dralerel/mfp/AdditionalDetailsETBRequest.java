/*
 * Maps card verification data (header profile, client data and device data) into the nested parts
 * of a CardApplication, filling fixed placeholders where values are empty or absent. The
 * constructor runs the two fill methods, then sets the address placeholders and card info. execute
 * only serializes what was built.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.AccountProfile;
import com.selmelor.dralerel.model.ApplicantDetails;
import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.model.VerifyCardRequestBody;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.form.CardApplication;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Builds one CardApplication from the card verification data and posts it as a one-element JSON array
 * in "params", with correlation and session ids as headers.
 */
public class AdditionalDetailsETBRequest extends ApiResponseHandler<JsonObject> {

    public VerifyCardRequestBody verification;
    public CardApplication application;
    public String correlationId;
    public String sessionId;
    public AdditionalRequestApi api = ServiceFactory.createService(AdditionalRequestApi.class);

    public AdditionalDetailsETBRequest(String applicationId, String correlationId, String sessionId,
                                       VerifyCardRequestBody request, String value, ResponseListener responseListener) {
        super(responseListener);
        this.correlationId = correlationId;
        this.verification = request;
        this.sessionId = sessionId;

        application = new CardApplication();
        // The application must exist before the fill methods run, since both write directly into
        // its parts.
        application.setApplicationID(applicationId);

        AccountProfile headerData = verification.getHeaderData();
        fillAccountDetails(headerData);
        fillApplicantDetails(verification.getClientData(), verification.getHeaderData());

        // Street and building are always sent as NA placeholders.
        application.getResidentialAddress().setStreet("NA");
        application.getResidentialAddress().setBuilding("NA");

        // First and last name from device data, joined by one space.
        application.getCardInfo().setNameOnCard(verification.getDeviceData().getFirstName() + " " + verification.getDeviceData().getLastName());

        // The amount is parsed leniently: "250.5" gives 250.5, while unparseable text or null is
        // caught and leaves 0.
        double amount = 0;
        try {
            amount = Double.parseDouble(verification.getDeviceData().getAmount());
        } catch (Exception ignored) {
        }

        application.getCardInfo().setAmount(amount);
        application.getCardInfo().setValue(value);
        application.getCardInfo().setConfirmed(true);
    }

    public final void fillApplicantDetails(ApplicantDetails clientData, AccountProfile headerData) {
        // Gender, nationality, residence country and marital status follow one rule. An empty
        // value (for gender, also whitespace only) becomes NA. Anything else is trimmed and
        // stripped of every character other than letters, digits, commas and spaces, so " M-ale "
        // becomes "Male".
        application.getAddressDetails().setGender(headerData.getGender().trim().isEmpty() ? "NA" : headerData.getGender().trim().replaceAll("[^a-zA-Z0-9, ]", ""));
        application.getAddressDetails().setNationality(headerData.getNationality().isEmpty() ? "NA" : headerData.getNationality().trim().replaceAll("[^a-zA-Z0-9, ]", ""));
        application.getAddressDetails().setResidenceCountry(headerData.getResidenceCountry().isEmpty() ? "NA" : headerData.getResidenceCountry().trim().replaceAll("[^a-zA-Z0-9, ]", ""));
        application.getAddressDetails().setMaritalStatus(!headerData.getMaritalStatus().isEmpty() ? headerData.getMaritalStatus().trim().replaceAll("[^a-zA-Z0-9, ]", "") : "NA");
        application.getAddressDetails().setEmployerName(headerData.getEmployerName());
        // The country is fixed regardless of input, and a null PO box falls back to a fixed postal
        // code.
        application.getAddressDetails().setCountry("United Arab Emirates");
        application.getAddressDetails().setPostalCode(clientData.getPoBox() == null ? "12345" : clientData.getPoBox());

        application.getPersonalInfo().setFlatNumber(clientData.getFlatNumber());
        application.getPersonalInfo().setBuildingName(clientData.getBuildingName());
        application.getPersonalInfo().setCityName(clientData.getCityName());

        // Only when an email is present are remarks and email joined and reduced to digits:
        // remarks "+1" with email "2-3" give "123". A null remarks adds the text null, which has
        // no digits and so drops out.
        if (clientData.getEmail() != null)
            application.getPersonalInfo().setPhoneNumber((clientData.getRemarks() + clientData.getEmail()).replaceAll("[^0-9]", ""));
    }

    public final void fillAccountDetails(AccountProfile profile) {
        // Copied only when both the selected country and its code exist; otherwise the country code
        // stays unset.
        if (profile.getSelectedCountry() != null && profile.getSelectedCountry().getCountryCode() != null)
            application.getAdditionalInfo().setCountryCode(profile.getSelectedCountry().getCountryCode());

        application.getAdditionalInfo().setActive(profile.getActive());

        // Only active profiles send their home country code. Inactive ones, or a null code, send an
        // empty string.
        if (profile.getActive()) {
            application.getAdditionalInfo().setResidentialAddressCode(profile.getHomeCountry().getCountryCode() != null ? profile.getHomeCountry().getCountryCode() : "");
        } else {
            application.getAdditionalInfo().setResidentialAddressCode("");
        }

        // For a primary profile, the countries list needs at least one entry, since the first is
        // read without a size check. With two entries, first and second are set and third is left
        // as it was.
        if (profile.getPrimary()) {
            application.getAdditionalInfo().setFirstCountry(profile.getCountries().get(0).getCountryCode());
            if (profile.getCountries().size() > 1) {
                application.getAdditionalInfo().setSecondCountry(profile.getCountries().get(1).getCountryCode());
            }

            if (profile.getCountries().size() > 2) {
                application.getAdditionalInfo().setThirdCountry(profile.getCountries().get(2).getCountryCode());
            }
        }

        application.getAdditionalInfo().setMobileNumber(profile.getMobileNumber());
        application.getAdditionalInfo().setResident(profile.getResident());
        application.getAdditionalInfo().setHasBeneficiary(profile.getHasBeneficiary());
        application.getAdditionalInfo().setCountryCodeValue(profile.getCountryCode());
        application.getAdditionalInfo().setHasSourceOfFunds(profile.getHasSourceOfFunds());
    }

    @Override
    public void execute() {
        // Nothing is rebuilt here, so changes made to application after construction are what get
        // sent.
        ArrayList<CardApplication> objectArrayList = new ArrayList<>();
        objectArrayList.add(application);

        Gson gson = new Gson();
        String json = gson.toJson(objectArrayList);

        api.additionalDetails(correlationId, sessionId, json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleError(t);
            }
        });
    }

    public interface AdditionalRequestApi {

        @POST("LeadGeneration/createAdditionalInfoPl")
        @FormUrlEncoded
        @Headers({
                "content-type: application/x-www-form-urlencoded"
        })
        Call<JsonObject> additionalDetails(@Header("x-correlation-id") String id, @Header("sessionID") String sessionId, @Field("params") String data);
    }
}
