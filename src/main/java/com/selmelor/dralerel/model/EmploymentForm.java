/*
 * Collects an applicant's employment and income details for one form section: employer name, phone
 * and address parts, income, employment type and source, designation, a self-employed flag, an
 * emirate and a typed employer name. Most text fields start as "". However, employerPhone,
 * sourceOfFunds, designation, emirate, otherEmployerName and occupationInfo start null, so readers
 * must check each field against its own default. The section is tagged by sectionKey, which every
 * new form carries with the same preset value.
 */
package com.selmelor.dralerel.model;

public class EmploymentForm {

    public AddressDetails occupationInfo;

    public String employerName = "";
    public String employerPhone;
    public String employerAddress = "";
    public String employerCity = "";
    public String employerState = "";
    public String employerPincode = "";
    public String employerCountry = "";

    /**
     * Preset to the exact text shown, spelling included; setSectionKey can replace it, null
     * included.
     */
    public String sectionKey = "EMPLOYEMENT_DETAILS";
    /**
     * Held as text, so this class accepts any value, such as "" or "120,000", without parsing it.
     */
    public String annualIncome = "";
    public String employmentType = "";
    public String incomeSource = "";
    public String sourceOfFunds;
    public String designation;
    /**
     * False by default; nothing here ties it to employmentType, so the two can disagree.
     */
    public boolean selfEmployed;

    /**
     * Created with the form, so getAddressInfo returns an object even if setAddressInfo is never
     * called.
     */
    public TransactionDetails addressInfo = new TransactionDetails();

    /** The emirate picked from the list, and the employer name typed for an employer not listed. */
    public String emirate;
    public String otherEmployerName;

    public String getEmirate() {
        return emirate;
    }

    public void setEmirate(String emirate) {
        this.emirate = emirate;
    }

    public String getOtherEmployerName() {
        return otherEmployerName;
    }

    public void setOtherEmployerName(String otherEmployerName) {
        this.otherEmployerName = otherEmployerName;
    }

    /**
     * occupationInfo has no default, so getOccupationInfo returns null until this is called.
     */
    public void setOccupationInfo(AddressDetails occupationInfo) {
        this.occupationInfo = occupationInfo;
    }

    public void setEmployerPhone(String employerPhone) {
        this.employerPhone = employerPhone;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setSelfEmployed(boolean selfEmployed) {
        this.selfEmployed = selfEmployed;
    }

    public void setAnnualIncome(String annualIncome) {
        this.annualIncome = annualIncome;
    }

    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }

    public String getEmployerPincode() {
        return employerPincode;
    }

    public String getEmployerState() {
        return employerState;
    }

    public String getSectionKey() {
        return sectionKey;
    }

    public String getEmployerCity() {
        return employerCity;
    }

    public String getEmployerAddress() {
        return employerAddress;
    }

    public String getSourceOfFunds() {
        return sourceOfFunds;
    }

    public String getEmployerCountry() {
        return employerCountry;
    }

    public TransactionDetails getAddressInfo() {
        return addressInfo;
    }

    public String getIncomeSource() {
        return incomeSource;
    }

    /**
     * Turns null into "" so callers can compare the result without a null check. After
     * setEmploymentType(null) it returns "", while a value such as "SALARIED" comes back
     * unchanged.
     */
    public String getEmploymentType() {
        return employmentType == null || employmentType.isEmpty() ? "" : employmentType;
    }

    public AddressDetails getOccupationInfo() {
        return occupationInfo;
    }

    public String getEmployerPhone() {
        return employerPhone;
    }

    public String getDesignation() {
        return designation;
    }

    public String getAnnualIncome() {
        return annualIncome;
    }

    public String getEmployerName() {
        return employerName;
    }

    public boolean isSelfEmployed() {
        return selfEmployed;
    }

    public void setEmployerPincode(String employerPincode) {
        this.employerPincode = employerPincode;
    }

    public void setEmployerState(String employerState) {
        this.employerState = employerState;
    }

    public void setSectionKey(String sectionKey) {
        this.sectionKey = sectionKey;
    }

    public void setEmployerCity(String employerCity) {
        this.employerCity = employerCity;
    }

    public void setEmployerAddress(String employerAddress) {
        this.employerAddress = employerAddress;
    }

    public void setSourceOfFunds(String sourceOfFunds) {
        this.sourceOfFunds = sourceOfFunds;
    }

    public void setEmployerCountry(String employerCountry) {
        this.employerCountry = employerCountry;
    }

    public void setAddressInfo(TransactionDetails addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setIncomeSource(String incomeSource) {
        this.incomeSource = incomeSource;
    }

    public void setEmploymentType(String employmentType) {
        this.employmentType = employmentType;
    }
}
