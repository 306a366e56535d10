package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

import app.form.FinancialInfo;
import app.form.OfficeAddress;

/**
 * Gson model for the employment details stage. Most fields are public, so they can be assigned
 * directly or through setters, and both go out under the same keys. Under Gson defaults, string
 * fields left null are omitted from the output.
 */
public class EmploymentDetails {

    @SerializedName("applicationID")
    public String applicationID;

    @SerializedName("currentStage")
    public String currentStage;

    @SerializedName("customerEnteredEmployer")
    public String customerEnteredEmployer;

    @SerializedName("employerCategory")
    public String employerCategory;

    @SerializedName("employerCode")
    public String employerCode;

    @SerializedName("employerName")
    public String employerName;

    @SerializedName("iban")
    public String iban;

    /**
     * This is a primitive, so it is always written and reads as false when the key is absent or
     * null. Its accessors are named getIsUAEFTSConsent and setIsUAEFTSConsent.
     */
    @SerializedName("isUAEFTSConsent")
    public boolean isUAEFTSConsent;

    @SerializedName("profession")
    public String profession;

    @SerializedName("salaryAccountNumber")
    public String salaryAccountNumber;

    @SerializedName("salaryBankCode")
    public String salaryBankCode;

    @SerializedName("salaryBankName")
    public String salaryBankName;

    public void setSalaryBankName(String salaryBankName) {
        this.salaryBankName = salaryBankName;
    }

    public void setIsUAEFTSConsent(boolean isUAEFTSConsent) {
        this.isUAEFTSConsent = isUAEFTSConsent;
    }

    /**
     * Unlike the fields above, officeAddress and expensesDetails are private and start as new
     * objects. Their getters return non-null until a setter or a JSON null replaces them, so
     * callers can fill them in place.
     */
    @SerializedName("officeAddress")
    private OfficeAddress officeAddress = new OfficeAddress();

    @SerializedName("expensesDetails")
    private FinancialInfo expensesDetails = new FinancialInfo();

    public String getApplicationID() {
        return applicationID;
    }

    public String getCurrentStage() {
        return currentStage;
    }

    public String getCustomerEnteredEmployer() {
        return customerEnteredEmployer;
    }

    public String getEmployerCategory() {
        return employerCategory;
    }

    public String getEmployerCode() {
        return employerCode;
    }

    public String getEmployerName() {
        return employerName;
    }

    public FinancialInfo getExpensesDetails() {
        return expensesDetails;
    }

    public String getIban() {
        return iban;
    }

    public OfficeAddress getOfficeAddress() {
        return officeAddress;
    }

    public String getProfession() {
        return profession;
    }

    public String getSalaryAccountNumber() {
        return salaryAccountNumber;
    }

    public String getSalaryBankCode() {
        return salaryBankCode;
    }

    public String getSalaryBankName() {
        return salaryBankName;
    }

    public boolean getIsUAEFTSConsent() {
        return isUAEFTSConsent;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setCurrentStage(String currentStage) {
        this.currentStage = currentStage;
    }

    public void setCustomerEnteredEmployer(String customerEnteredEmployer) {
        this.customerEnteredEmployer = customerEnteredEmployer;
    }

    public void setEmployerCategory(String employerCategory) {
        this.employerCategory = employerCategory;
    }

    public void setEmployerCode(String employerCode) {
        this.employerCode = employerCode;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public void setExpensesDetails(FinancialInfo expensesDetails) {
        this.expensesDetails = expensesDetails;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setOfficeAddress(OfficeAddress officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSalaryAccountNumber(String salaryAccountNumber) {
        this.salaryAccountNumber = salaryAccountNumber;
    }

    public void setSalaryBankCode(String salaryBankCode) {
        this.salaryBankCode = salaryBankCode;
    }

}
