/*
 * Collects a person's KYC details as Strings that Gson maps to a JSON object through each
 * @SerializedName key. These cover names, birth data, nationality, passport, residency and ID-card
 * data, plus a stage, comments and a transaction reference. The one constructor requires the
 * document type, so an instance built in code starts with that field set and all others null until
 * their setters run. Accessors only store and return values, with no checks, parsing or defaults.
 * Many keys match those in KycDocumentDetails, so the passport, residency, marital, mother and
 * company fields line up between the two classes.
 */
package com.selmelor.dralerel.mfp.kyc;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike KycDocumentDetails, this class has no no-argument constructor, so building one by hand
 * always goes through the document-type constructor.
 */
public class KycPersonalDetails {
    @SerializedName("documentType")
    private String documentType;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("nationality")
    private String nationality;
    /**
     * nationality and nationalityCode are separate keys, so a description and a code can be sent
     * together; nothing here keeps them consistent.
     */
    @SerializedName("nationalityCode")
    private String nationalityCode;
    @SerializedName("residencyNumber")
    private String residencyNumber;
    @SerializedName("residencyTypeCode")
    private String residencyTypeCode;
    @SerializedName("residencyExpiryDate")
    private String residencyExpiryDate;
    @SerializedName("placeOfBirth")
    private String placeOfBirth;
    @SerializedName("countryOfBirth")
    private String countryOfBirth;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @SerializedName("gender")
    private String gender;
    @SerializedName("maritalStatusCode")
    private String maritalStatusCode;
    @SerializedName("passportNumber")
    private String passportNumber;
    /**
     * passportCountryCode and passportCountryDescEn are also independent, and this class carries a
     * passport country code, which KycDocumentDetails has no field for.
     */
    @SerializedName("passportCountryCode")
    private String passportCountryCode;
    @SerializedName("passportCountryDescEn")
    private String passportCountryDescEn;
    @SerializedName("passportIssueDate")
    private String passportIssueDate;
    @SerializedName("passportExpiryDate")
    private String passportExpiryDate;
    @SerializedName("motherFullNameEn")
    private String motherFullNameEn;
    @SerializedName("companyNameEn")
    private String companyNameEn;
    @SerializedName("idNumber")
    private String idNumber;
    @SerializedName("cardNumber")
    private String cardNumber;
    /**
     * The document's own issue and expiry dates use the keys docIssueDate and docExpiryDate here,
     * whereas KycDocumentDetails stores them under issueDate and expiryDate, so moving values
     * between the two classes means matching them by meaning rather than by key.
     */
    @SerializedName("docIssueDate")
    private String docIssueDate;
    @SerializedName("docExpiryDate")
    private String docExpiryDate;
    /**
     * stage is a free string; no set of allowed values is enforced here.
     */
    @SerializedName("stage")
    private String stage;
    /**
     * The JSON key is the plural comments, while the field and its accessors use comment, so the
     * code name and the wire name differ here.
     */
    @SerializedName("comments")
    private String comment;
    /**
     * The key is spelt transactionID with capital letters and differs from the field name, so JSON
     * read elsewhere must use that exact key.
     */
    @SerializedName("transactionID")
    private String transactionId;

    /**
     * Sets only documentType; every other field stays null until its setter is called.
     */
    public KycPersonalDetails(String documentType) {
        this.documentType = documentType;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCompanyNameEn(String companyNameEn) {
        this.companyNameEn = companyNameEn;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDocExpiryDate(String docExpiryDate) {
        this.docExpiryDate = docExpiryDate;
    }

    public void setDocIssueDate(String docIssueDate) {
        this.docIssueDate = docIssueDate;
    }

    /**
     * documentType can still be replaced after construction, so the constructor value is only a
     * starting point.
     */
    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setMaritalStatusCode(String maritalStatusCode) {
        this.maritalStatusCode = maritalStatusCode;
    }

    public void setMotherFullNameEn(String motherFullNameEn) {
        this.motherFullNameEn = motherFullNameEn;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public void setPassportCountryCode(String passportCountryCode) {
        this.passportCountryCode = passportCountryCode;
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

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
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

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Stores the value that is sent under the transactionID key.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Getters hand back the stored strings as they are, including null for any field not yet set.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getComment() {
        return comment;
    }

    public String getCompanyNameEn() {
        return companyNameEn;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDocExpiryDate() {
        return docExpiryDate;
    }

    public String getDocIssueDate() {
        return docIssueDate;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getMaritalStatusCode() {
        return maritalStatusCode;
    }

    public String getMotherFullNameEn() {
        return motherFullNameEn;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public String getPassportCountryCode() {
        return passportCountryCode;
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

    public String getPlaceOfBirth() {
        return placeOfBirth;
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

    public String getStage() {
        return stage;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
