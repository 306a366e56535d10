/*
 * Builds and posts an employer-details record. The constructor copies values from an
 * EmploymentForm into an EmploymentDetails, then fills its office address and expenses through
 * applyOfficeAddress and applyTransaction. execute() posts the record as a one-element JSON array
 * in the form field "params" to employerDetailsPl. Both helpers read this.productCode and
 * this.request, so they rely on the constructor having set those fields first. The product code
 * "BNPL_CARD", a non-empty employer phone, or an employer-city value of "D" decide whether the
 * address comes from occupation info or from fixed defaults.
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class EmployerDetailsETBRequest extends ApiResponseHandler<JsonObject> {

    public EmploymentForm details;
    public EmploymentDetails request;
    public String customerId;
    public String correlationId;
    public EmployerDetailsRequestApi api;
    public String sessionId;
    /**
     * Holds the amount parsed by applyTransaction; it stays null when no usable amount is given.
     */
    public Double income;
    public String productCode;

    public EmployerDetailsETBRequest(String customerId, String correlationId, String sessionId, EmploymentForm details, String productCode,
                                     ResponseListener responseListener) {
        super(responseListener);
        this.api = ServiceFactory.createService(EmployerDetailsRequestApi.class);
        this.customerId = customerId;
        this.correlationId = correlationId;
        this.sessionId = sessionId;
        this.details = details;
        // This must be assigned before applyOfficeAddress runs, because usesOccupationInfo and the
        // phone branch call equalsIgnoreCase on it.
        this.productCode = productCode;
        this.request = new EmploymentDetails();
        request.setApplicationID(customerId);
        request.setEmployerName(details.getSourceOfFunds());
        request.setEmployerCategory(details.getEmployerCity());
        request.setEmployerCode(details.getEmployerAddress());
        request.setProfession(details.getDesignation());
        // The IBAN is the prefix "AE" followed by the form's getEmployerName() value.
        request.setIban(StringBuilderHelper.newBuilder("AE").append(details.getEmployerName()).toString());
        request.setSalaryAccountNumber(details.getEmployerPincode());
        request.setSalaryBankName(details.getEmployerState());
        request.setIsUAEFTSConsent(details.isSelfEmployed());
        request.setCurrentStage(details.getSectionKey());
        request.setCustomerEnteredEmployer(details.getEmployerPhone());
        request.setSalaryBankCode(details.getAnnualIncome());
        // Both helpers write into request's nested office-address and expenses objects, so request
        // must already exist.
        applyOfficeAddress(details);
        applyTransaction(details.getAddressInfo());
    }

    /**
     * Returns false for "BNPL_CARD" whatever the form holds. Otherwise it returns true when the
     * employer phone is non-empty or the employer city equals "D" ignoring case; for example,
     * phone "" with city "d" gives true. The city is read only when the phone is empty, and it
     * must then be non-null.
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
                // Null or blank amounts are skipped, so income keeps its earlier value.
                // parseDouble trims surrounding spaces itself, so " 250.5 " parses to 250.5.
                if (details.getAmount() != null && !details.getAmount().trim().equals("")) {
                    income = Double.parseDouble(details.getAmount());
                }
            }

        } catch (Exception e) {
            // A malformed amount such as "12a" throws NumberFormatException, which is caught and
            // ignored here, leaving income unchanged.
            e.getMessage();
        }
        // This runs whether or not parsing succeeded, so the fee can be null.
        request.getExpensesDetails().setFee(income);
        request.getExpensesDetails().setBeneficiaryName(details.getFee());
    }

    public final void applyOfficeAddress(EmploymentForm details) {
        // usesOccupationInfo is evaluated again for each field. When it returns false, the five
        // address lines are sent as "NA" and occupation info is never read.
        request.getOfficeAddress().setBuilding(usesOccupationInfo(details) ? details.getOccupationInfo().getBuilding() : "NA");
        request.getOfficeAddress().setStreet(usesOccupationInfo(details) ? details.getOccupationInfo().getStreet() : "NA");
        request.getOfficeAddress().setArea(usesOccupationInfo(details) ? details.getOccupationInfo().getArea() : "NA");
        request.getOfficeAddress().setAddress2(usesOccupationInfo(details) ? details.getOccupationInfo().getAddress2() : "NA");
        request.getOfficeAddress().setAddress3(usesOccupationInfo(details) ? details.getOccupationInfo().getAddress3() : "NA");
        // Without occupation info, the city comes from getIncomeSource(). The next check replaces
        // a null or empty city with "Abu Dhabi".
        request.getOfficeAddress().setCity(usesOccupationInfo(details) ? details.getOccupationInfo().getCity() : details.getIncomeSource());
        if (request.getOfficeAddress().getCity() == null || request.getOfficeAddress().getCity().equalsIgnoreCase("")) {
            request.getOfficeAddress().setCity("Abu Dhabi");
        }
        request.getOfficeAddress().setCountry("United Arab Emirates");
        request.getOfficeAddress().setStaticPin("12345");
        // For "BNPL_CARD" only the mobile number is set. Otherwise the same test as
        // usesOccupationInfo chooses between a phone number from occupation info and a mobile
        // number. Each gets the prefix "971", so "41234567" becomes "97141234567".
        if (productCode.equalsIgnoreCase("BNPL_CARD")) {
            request.getOfficeAddress().setMobileNumber(StringBuilderHelper.newBuilder("971").append(details.getEmploymentType()).toString());
        } else {
            if (StringUtils.isNotEmpty(details.getEmployerPhone()) || details.getEmployerCity().equalsIgnoreCase("D")) {
                request.getOfficeAddress().setPhoneNumber(StringBuilderHelper.newBuilder("971").append(details.getOccupationInfo().getPhoneNumber()).toString());
            } else {
                request.getOfficeAddress().setMobileNumber(StringBuilderHelper.newBuilder("971").append(details.getEmploymentType()).toString());
            }
        }
    }

    @Override
    public void execute() {
        List<EmploymentDetails> params = new ArrayList<>();
        params.add(request);
        String json = new Gson().toJson(params);
        api.employerDetails(correlationId, sessionId, json).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        handleError(t);
                    }
                }
        );
    }

    public interface EmployerDetailsRequestApi {
        @FormUrlEncoded
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("LeadGeneration/employerDetailsPl")
        Call<JsonObject> employerDetails(@Header("x-correlation-id") String correlationId,
                                         @Header("sessionID") String sessionId,
                                         @Field("params") String json);
    }
}
