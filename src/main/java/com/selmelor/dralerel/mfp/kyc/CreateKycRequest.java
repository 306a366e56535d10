/*
 * Builds a KYC personal-details form from a customer profile, posts it as a form-encoded "params"
 * field and maps the server's answer to listener callbacks. The constructor fills the form once,
 * copying profile values field by field in a fixed order, so later setters overwrite earlier ones.
 * execute serializes that prepared form. A 200 counts as success only when its body names a
 * non-empty serviceRequestNo, a 409 becomes a DuplicateSrException, and other status codes go
 * unchanged to handleResponse.
 */
package com.selmelor.dralerel.mfp.kyc;

import androidx.annotation.NonNull;

import app.di.AppRegistry;
import app.json.JsonFields;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.CustomerProfile;
import com.selmelor.dralerel.uc.DuplicateSrException;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.net.HttpURLConnection;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class CreateKycRequest extends ApiResponseHandler<JsonObject> {


    /**
     * The payload is sent as a single form field whose value is JSON text, not as a JSON request
     * body.
     */
    public interface CreateKycRequestApi {
        @FormUrlEncoded
        @Headers(value = {"content-type: application/x-www-form-urlencoded"})
        @POST("LeadGeneration/createKYCRequest")
        Call<JsonObject> createKyc(
                @Header("x-correlation-id") String correlationIds,
                @Field("params") String params
        );
    }


    /**
     * Public and non-final; execute reads correlationId, api and kycForm as they stand when it
     * runs.
     */
    public String correlationId;
    public CreateKycRequestApi api;
    public KycPersonalDetails kycForm;


    /**
     * customerProfile and stage must be non-null, since both are dereferenced here. documentType
     * goes to the form and is later compared against "PASSPORT" through getDocumentType.
     */
    public CreateKycRequest(final String correlationId, final String apiVersion, final CustomerProfile customerProfile, final String stage, final String documentType, final ResponseListener listener) {
        super(listener);
        this.correlationId = correlationId;
        api = ServiceFactory.createService(CreateKycRequestApi.class);
        // The layout helper is refreshed as a side effect of constructing the request, before any
        // form field is set.
        AppRegistry.component.getLayoutHelper().refresh();
        kycForm = new KycPersonalDetails(documentType);
        kycForm.setTransactionId(apiVersion);
        kycForm.setFullName(customerProfile.getMaritalStatus());
        kycForm.setNationality(customerProfile.getMiddleName());
        kycForm.setNationalityCode(customerProfile.getGender());
        kycForm.setIdNumber(customerProfile.getTitle());
        kycForm.setDocExpiryDate(customerProfile.getFirstName());
        kycForm.setPassportNumber(customerProfile.getPhoneNumber());
        // Optional values are copied only when non-empty, so a null or empty profile value leaves
        // that form field as it was.
        if (StringUtils.isNotEmpty(customerProfile.getEmailAddress()))
            kycForm.setDocIssueDate(customerProfile.getEmailAddress());

        // The comparison is case-sensitive. For a PASSPORT with email "a" and mobile "b",
        // docIssueDate is first set to "a" above and then overwritten with "b" here.
        if (kycForm.getDocumentType().equals("PASSPORT")) {
            if (StringUtils.isNotEmpty(customerProfile.getMobileNumber()))
                kycForm.setDocIssueDate(customerProfile.getMobileNumber());
            if (StringUtils.isNotEmpty(customerProfile.getMobileNumber()))
                kycForm.setPassportIssueDate(customerProfile.getMobileNumber());
            if (StringUtils.isNotEmpty(customerProfile.getFirstName()))
                kycForm.setPassportExpiryDate(customerProfile.getFirstName());
        }

        if (StringUtils.isNotEmpty(customerProfile.getPlaceOfBirth()))
            kycForm.setDateOfBirth(customerProfile.getPlaceOfBirth());
        if (StringUtils.isNotEmpty(customerProfile.getDateOfBirth()))
            kycForm.setPlaceOfBirth(customerProfile.getDateOfBirth());
        if (StringUtils.isNotEmpty(customerProfile.getLastName()))
            kycForm.setComment(customerProfile.getLastName());
        if (StringUtils.isNotEmpty(customerProfile.getIdNumber()))
            kycForm.setPassportCountryCode(customerProfile.getIdNumber());
        // Only the country code is copied, and only when the profile has a country.
        if (customerProfile.getCountry() != null)
            kycForm.setCountryOfBirth(customerProfile.getCountry().getCountryCode());
        kycForm.setStage(stage);
        // Matched ignoring case. These setters run unconditionally and after the earlier ones, so
        // for this stage they replace the passport issue date, expiry date and country code chosen
        // above, even with null values.
        if (stage.equalsIgnoreCase("EFR_SR")){
            kycForm.setCardNumber(customerProfile.getAddress());
            kycForm.setMaritalStatusCode(customerProfile.getCity());
            kycForm.setResidencyNumber(customerProfile.getPostalCode());
            kycForm.setResidencyExpiryDate(customerProfile.getOccupation());
            kycForm.setPassportCountryDescEn(customerProfile.getIdType());
            kycForm.setPassportIssueDate(customerProfile.getIdExpiryDate());
            kycForm.setPassportExpiryDate(customerProfile.getIdIssueDate());
            kycForm.setMotherFullNameEn(customerProfile.getNationalityCode());
            kycForm.setCompanyNameEn(customerProfile.getSourceOfFunds());
            kycForm.setResidencyTypeCode(customerProfile.getEmployer());
            kycForm.setPassportCountryCode(customerProfile.getIdNumber());
        }
    }

    /**
     * Static bridges that pass a response or throwable from the anonymous callback to the
     * inherited handleResponse or handleError of the given request.
     */
    public static void forwardResponse(CreateKycRequest o, Response p1) {

        o.handleResponse(p1);
    }

    public static void forwardFailure(CreateKycRequest o, Throwable t) {

        o.handleError(t);
    }

    public static void forwardException(CreateKycRequest o, Throwable t) {

        o.handleError(t);
    }

    public static void forwardSuccess(CreateKycRequest o, Response p1) {

        o.handleResponse(p1);
    }

    public static void forwardError(CreateKycRequest o, Throwable t) {

        o.handleError(t);
    }


    @Override
    public void execute() {
        // The form is wrapped in a one-element list, so Gson writes a JSON array holding a single
        // object.
        List<KycPersonalDetails> lst = new ArrayList<>();
        lst.add(kycForm);
        Gson gson = new Gson();
        String params = gson.toJson(lst);
        api.createKyc(correlationId, params).enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                CreateKycRequest.forwardFailure(CreateKycRequest.this, t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    JsonObject result = response.body();
                    String serviceRequestNo = null;
                    // a 200 without a body is not reported to the listener
                    if (result != null) {
                        try {
                            // The Gson tree is turned back into text and re-parsed with org.json
                            // so that JsonFields can read serviceRequestNo. A parse failure is
                            // swallowed and leaves it null.
                            JSONObject jsonObject = new JSONObject(result.toString());
                            serviceRequestNo = JsonFields.getValue(jsonObject, "serviceRequestNo", "");
                        } catch (JSONException ignored) {
                        }
                        // A null or empty serviceRequestNo turns the 200 into an error for the
                        // listener; only a populated number lets the response through to
                        // handleResponse.
                        if (serviceRequestNo == null || !StringUtils.isNotEmpty(serviceRequestNo)) {
                            CreateKycRequest.this.handleError(new JSONException(""));
                        } else {
                            CreateKycRequest.forwardResponse(CreateKycRequest.this, response);

                        }
                    }
                } else if (response.code() == 409) {
                    // Parse errors in the 409 error body are swallowed, so the
                    // DuplicateSrException is still raised, with a null serviceRequestNo if
                    // nothing could be read.
                    String serviceRequestNo = null;
                    try {
                        JSONObject jsonObject = new JSONObject(Objects.requireNonNull(Objects.requireNonNull(response.errorBody()).string()));
                        serviceRequestNo = JsonFields.getValue(jsonObject, "serviceRequestNo", "");
                    } catch (JSONException | IOException ignored) {
                    }
                    CreateKycRequest.this.handleError(new DuplicateSrException(serviceRequestNo));
                } else {
                    // Every other status, including other 2xx and error codes, reaches
                    // handleResponse unchanged.
                    CreateKycRequest.forwardResponse(CreateKycRequest.this, response);

                }
            }
        });
    }

}
