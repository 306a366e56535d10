/*
 * Holds the identity-document fields of a KYC record as Strings, which Gson maps to and from a
 * JSON object using the key in each @SerializedName annotation. Each setter only stores its
 * argument and each getter returns the stored value, so nothing is parsed, trimmed or checked.
 * Dates keep the text form the JSON carried, and a key absent from the JSON leaves its field null.
 */
package com.selmelor.dralerel.mfp.kyc;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one exists and every field starts as
 * null until a setter or Gson fills it.
 */
public class KycDocumentDetails {
    /**
     * Each annotation fixes the JSON key, so renaming a Java field leaves the wire format
     * unchanged, while editing an annotation string changes which key is read and written.
     */
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("fullNameEn")
    private String fullNameEn;
    @SerializedName("nationalityEn")
    private String nationalityEn;
    @SerializedName("residencyNumber")
    private String residencyNumber;
    @SerializedName("residencyTypeCode")
    private String residencyTypeCode;
    /**
     * Expiry and issue dates are raw strings; comparing or sorting them needs parsing by the
     * caller, since this class applies no format.
     */
    @SerializedName("residencyExpiryDate")
    private String residencyExpiryDate;
    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("passportCountryDescEn")
    private String passportCountryDescEn;
    @SerializedName("passportIssueDate")
    private String passportIssueDate;
    @SerializedName("passportExpiryDate")
    private String passportExpiryDate;
    @SerializedName("maritalStatusCode")
    private String maritalStatusCode;
    @SerializedName("motherFullNameEn")
    private String motherFullNameEn;
    @SerializedName("companyNameEn")
    private String companyNameEn;
    /**
     * issueDate and expiryDate are separate keys from the passport and residency dates above, so a
     * record can carry all three sets of dates independently.
     */
    @SerializedName("issueDate")
    private String issueDate;
    @SerializedName("expiryDate")
    private String expiryDate;

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setResidencyExpiryDate(String residencyExpiryDate) {
        this.residencyExpiryDate = residencyExpiryDate;
    }

    public void setResidencyNumber(String residencyNumber) {
        this.residencyNumber = residencyNumber;
    }

    public void setResidencyTypeCode(String residencyTypeCode) {
        this.residencyTypeCode = residencyTypeCode;
    }

    /**
     * Getters return null for any key that was missing from the JSON or never set, so callers must
     * handle null.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getCompanyNameEn() {
        return companyNameEn;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFullNameEn() {
        return fullNameEn;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getMaritalStatusCode() {
        return maritalStatusCode;
    }

    public String getMotherFullNameEn() {
        return motherFullNameEn;
    }

    public String getNationalityEn() {
        return nationalityEn;
    }

    public String getPassportCountryDescEn() {
        return passportCountryDescEn;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public String getPassportIssueDate() {
        return passportIssueDate;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getResidencyExpiryDate() {
        return residencyExpiryDate;
    }

    public String getResidencyNumber() {
        return residencyNumber;
    }

    public String getResidencyTypeCode() {
        return residencyTypeCode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCompanyNameEn(String companyNameEn) {
        this.companyNameEn = companyNameEn;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFullNameEn(String fullNameEn) {
        this.fullNameEn = fullNameEn;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setMaritalStatusCode(String maritalStatusCode) {
        this.maritalStatusCode = maritalStatusCode;
    }

    public void setMotherFullNameEn(String motherFullNameEn) {
        this.motherFullNameEn = motherFullNameEn;
    }

    public void setNationalityEn(String nationalityEn) {
        this.nationalityEn = nationalityEn;
    }

    public void setPassportCountryDescEn(String passportCountryDescEn) {
        this.passportCountryDescEn = passportCountryDescEn;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public void setPassportIssueDate(String passportIssueDate) {
        this.passportIssueDate = passportIssueDate;
    }
}
