/*
 * Builds and posts an employer-details record to employerDetails. The constructor maps
 * EmploymentForm values into an EmploymentDetails, then fills its office address and expense
 * fields through applyOfficeAddress and applyTransaction. execute() serializes the record as a
 * one-element JSON array in the form field "params" and sends it with correlation and session
 * headers. Both helpers depend on productCode and request being set first. The results come back
 * asynchronously through ApiResponseHandler's handleResponse and handleError.
 */
package com.selmelor.dralerel.mfp;

import androidx.annotation.NonNull;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;
import com.selmelor.dralerel.manager.ServiceFactory;
import com.selmelor.dralerel.model.EmploymentForm;
import com.selmelor.dralerel.model.TransactionDetails;
import com.bridenix.banking.ApiResponseHandler;
import com.bridenix.banking.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EmployerDetailsRequest extends ApiResponseHandler<JsonObject> {

    public EmploymentForm details;
    public EmploymentDetails request;
    public String customerId;
    public String correlationId;
    public EmployerDetailsRequestApi api;
    public String sessionId;
    /**
     * Set only by applyTransaction from a parsable amount; otherwise it is null.
     */
    public Double income;
    public String productCode;

    public EmployerDetailsRequest(String customerId, String correlationId, String sessionId, EmploymentForm details, String productCode,
                                  ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(EmployerDetailsRequestApi.class);
        this.customerId = customerId;
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        this.details = details;
        // Must be set before applyOfficeAddress, because the address and phone choices call
        // equalsIgnoreCase on productCode.
        this.productCode = productCode;
        this.request = new EmploymentDetails();
        request.setApplicationID(customerId);
        request.setEmployerName(details.getSourceOfFunds());
        request.setEmployerCategory(details.getEmployerCity());
        request.setEmployerCode(details.getEmployerAddress());
        request.setProfession(details.getDesignation());
        // The IBAN is built by putting "AE" in front of getEmployerName().
        request.setIban(StringBuilderHelper.newBuilder("AE").append(details.getEmployerName()).toString());
        request.setSalaryAccountNumber(details.getEmployerPincode());
        request.setSalaryBankName(details.getEmployerState());
        request.setIsUAEFTSConsent(details.isSelfEmployed());
        request.setCurrentStage(details.getSectionKey());
        request.setCustomerEnteredEmployer(details.getEmployerPhone());
        request.setSalaryBankCode(details.getAnnualIncome());
        // These calls need request to exist already, because they fill its office-address and
        // expenses objects in place.
        applyOfficeAddress(details);
        applyTransaction(details.getAddressInfo());
    }

    /**
     * "BNPL_CARD" always yields false. Any other product yields true when getEmployerPhone() is
     * non-empty or getEmployerCity() is "D" in any case. For example, a phone of "4567" gives true
     * without the city being read. When the phone is empty, the city must be non-null.
     */
    public final boolean usesOccupationInfo(EmploymentForm details) {
        if (productCode.equalsIgnoreCase("BNPL_CARD")) {
            return false;
        } else
            return StringUtils.isNotEmpty(details.getEmployerPhone()) || details.getEmployerCity().equalsIgnoreCase("D");
    }

    public final void applyTransaction(TransactionDetails details) {
        try {
            if (details != null) {
                // A null, empty or whitespace-only amount leaves income untouched. A valid value
                // such as "1500.50" becomes 1500.5.
                if (details.getAmount() != null && !details.getAmount().trim().equals("")) {
                    income = Double.parseDouble(details.getAmount());


                }
            }

        } catch (Exception e) {
            // A parse failure is swallowed here, so income keeps whatever value it had before.
            e.getMessage();
        }
        // This runs after the try block in every case, so a null income is passed as the fee when
        // nothing was parsed.
        request.getExpensesDetails().setFee(income);
        request.getExpensesDetails().setBeneficiaryName(details.getFee());
    }

    public final void applyOfficeAddress(EmploymentForm details) {
        // Each line re-runs usesOccupationInfo. When that returns false, the address lines get
        // "NA" and occupation info is not accessed.
        request.getOfficeAddress().setBuilding(usesOccupationInfo(details) ? details.getOccupationInfo().getBuilding() : "NA");//building
        request.getOfficeAddress().setStreet(usesOccupationInfo(details) ? details.getOccupationInfo().getStreet() : "NA");//street
        request.getOfficeAddress().setArea(usesOccupationInfo(details) ? details.getOccupationInfo().getArea() : "NA");//area
        request.getOfficeAddress().setAddress2(usesOccupationInfo(details) ? details.getOccupationInfo().getAddress2() : "NA");//address2
        request.getOfficeAddress().setAddress3(usesOccupationInfo(details) ? details.getOccupationInfo().getAddress3() : "NA");//address3
        // Without occupation info, getIncomeSource() supplies the city, and a null or empty city
        // then becomes "Abu Dhabi".
        request.getOfficeAddress().setCity(usesOccupationInfo(details) ? details.getOccupationInfo().getCity() : details.getIncomeSource());//city
        if (request.getOfficeAddress().getCity() == null || request.getOfficeAddress().getCity().equalsIgnoreCase("")) {
            request.getOfficeAddress().setCity("Abu Dhabi");
        }
        request.getOfficeAddress().setCountry("United Arab Emirates");//country
        request.getOfficeAddress().setStaticPin("12345");//staticPin
        // "BNPL_CARD" sets only the mobile number. For other products, the usesOccupationInfo
        // condition chooses the occupation phone or the mobile number, each prefixed with "971".
        if (productCode.equalsIgnoreCase("BNPL_CARD")) {
            request.getOfficeAddress().setMobileNumber(StringBuilderHelper.newBuilder("971").append(details.getEmploymentType()).toString());//mobileNumber
        } else {
            if (StringUtils.isNotEmpty(details.getEmployerPhone()) || details.getEmployerCity().equalsIgnoreCase("D")) {
                request.getOfficeAddress().setPhoneNumber(StringBuilderHelper.newBuilder("971").append(details.getOccupationInfo().getPhoneNumber()).toString());//phoneNumber
            } else {
                request.getOfficeAddress().setMobileNumber(StringBuilderHelper.newBuilder("971").append(details.getEmploymentType()).toString());//mobileNumber
            }
        }
    }

    @Override
    public void execute() {
        List<EmploymentDetails> params = new ArrayList<>();

        params.add(request);
        String json = new Gson().toJson(params);
        // Every HTTP status goes to handleResponse; only transport failures reach handleError.
        api.employerDetails(correlationId, sessionId, json).enqueue(new retrofit2.Callback<JsonObject>() {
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

    public interface EmployerDetailsRequestApi {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/employerDetails")
        Call<JsonObject> employerDetails(@Header("x-correlation-id") String correlationId,
                                         @Header("sessionID") String sessionId,
                                         @Field("params") String json);
    }
}
