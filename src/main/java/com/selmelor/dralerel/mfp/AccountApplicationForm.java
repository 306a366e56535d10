/*
 * Holds the answers of an account application (tax residency flags, three numbered foreign tax
 * entries, consents, a language and an application id) as a Gson-mapped request body. Callers fill
 * it through the setters. Gson reads and writes the fields directly, using each @SerializedName
 * value as the JSON key, so the getters play no part in the JSON. A boolean that was never set
 * goes out as false. A string that was never set stays null, and Gson's default settings leave it
 * out of the output.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

/**
 * API request object for AccountApplicationForm
 */
public class AccountApplicationForm {

    @SerializedName("fatcaConsent")
    private boolean fatcaConsent;

    /**
     * Fields ending in 1, 2 and 3 repeat the same set of five (confirmation, country, number,
     * comment, reason) for three tax entries; nothing in this class links or checks them against
     * each other.
     */
    @SerializedName("isOtherTaxNumberConfirmation1")
    private boolean isOtherTaxNumberConfirmation1;

    @SerializedName("isOtherTaxNumberConfirmation2")
    private boolean isOtherTaxNumberConfirmation2;

    @SerializedName("isOtherTaxNumberConfirmation3")
    private boolean isOtherTaxNumberConfirmation3;

    @SerializedName("isOtherUAEUSTaxResident")
    private boolean isOtherUAEUSTaxResident;

    @SerializedName("isUSTaxResident")
    private boolean isUSTaxResident;

    @SerializedName("otherTaxCountry1")
    private String otherTaxCountry1;

    @SerializedName("otherTaxCountry2")
    private String otherTaxCountry2;

    @SerializedName("otherTaxCountry3")
    private String otherTaxCountry3;

    @SerializedName("otherTaxNumber1")
    private String otherTaxNumber1;

    @SerializedName("otherTaxNumber2")
    private String otherTaxNumber2;

    @SerializedName("otherTaxNumber3")
    private String otherTaxNumber3;

    /**
     * Comment and reason are free-text strings with no length or value limit enforced in this
     * class.
     */
    @SerializedName("otherTaxNumberComment1")
    private String otherTaxNumberComment1;

    @SerializedName("otherTaxNumberComment2")
    private String otherTaxNumberComment2;

    @SerializedName("otherTaxNumberComment3")
    private String otherTaxNumberComment3;

    @SerializedName("otherTaxNumberReason1")
    private String otherTaxNumberReason1;

    @SerializedName("otherTaxNumberReason2")
    private String otherTaxNumberReason2;

    @SerializedName("otherTaxNumberReason3")
    private String otherTaxNumberReason3;

    /**
     * Stored and sent exactly as given, with no format check in this class.
     */
    @SerializedName("socialSecurityNumber")
    private String socialSecurityNumber;

    @SerializedName("tandcConfidentialConsent")
    private boolean tandcConfidentialConsent;

    @SerializedName("tandcCustConsent")
    private boolean tandcCustConsent;

    @SerializedName("tinConsent")
    private boolean tinConsent;

    /**
     * The only field whose JSON key differs from its Java name: it is written as "lang".
     */
    @SerializedName("lang")
    private String language;

    /**
     * Like language and coolingOffPeriodConsent, this field has only a setter in this class; its
     * value leaves the object through Gson's field access.
     */
    @SerializedName("marketingConsent")
    private boolean marketingConsent;

    /**
     * Set by the caller before serialization; the class itself never fills it.
     */
    @SerializedName("applicationID")
    private String applicationID;

    @SerializedName("coolingOffPeriodConsent")
    private boolean coolingOffPeriodConsent;

    /**
     * Every setter here only assigns: none validates, trims or rejects null, so an empty or null
     * string is kept as is.
     */
    public void setFatcaConsent(boolean fatcaConsent) {
        this.fatcaConsent = fatcaConsent;
    }

    public void setIsOtherUAEUSTaxResident(boolean isOtherUAEUSTaxResident) {
        this.isOtherUAEUSTaxResident = isOtherUAEUSTaxResident;
    }

    public void setIsUSTaxResident(boolean isUSTaxResident) {
        this.isUSTaxResident = isUSTaxResident;
    }

    public void setIsOtherTaxNumberConfirmation1(boolean isOtherTaxNumberConfirmation1) {
        this.isOtherTaxNumberConfirmation1 = isOtherTaxNumberConfirmation1;
    }

    public void setIsOtherTaxNumberConfirmation2(boolean isOtherTaxNumberConfirmation2) {
        this.isOtherTaxNumberConfirmation2 = isOtherTaxNumberConfirmation2;
    }

    public void setIsOtherTaxNumberConfirmation3(boolean isOtherTaxNumberConfirmation3) {
        this.isOtherTaxNumberConfirmation3 = isOtherTaxNumberConfirmation3;
    }

    /**
     * The numbered setter selects the slot, not the parameter name: setOtherTaxCountry2 writes
     * only otherTaxCountry2, even though all three share the parameter name otherTaxCountry.
     */
    public void setOtherTaxCountry1(String otherTaxCountry) {
        this.otherTaxCountry1 = otherTaxCountry;
    }

    public void setOtherTaxCountry2(String otherTaxCountry) {
        this.otherTaxCountry2 = otherTaxCountry;
    }

    public void setOtherTaxCountry3(String otherTaxCountry) {
        this.otherTaxCountry3 = otherTaxCountry;
    }

    public void setOtherTaxNumber1(String otherTaxNumber) {
        this.otherTaxNumber1 = otherTaxNumber;
    }

    public void setOtherTaxNumber2(String otherTaxNumber) {
        this.otherTaxNumber2 = otherTaxNumber;
    }

    public void setOtherTaxNumber3(String otherTaxNumber) {
        this.otherTaxNumber3 = otherTaxNumber;
    }

    public void setOtherTaxNumberComment1(String otherTaxNumberComment) {
        this.otherTaxNumberComment1 = otherTaxNumberComment;
    }

    public void setOtherTaxNumberComment2(String otherTaxNumberComment) {
        this.otherTaxNumberComment2 = otherTaxNumberComment;
    }

    public void setOtherTaxNumberComment3(String otherTaxNumberComment) {
        this.otherTaxNumberComment3 = otherTaxNumberComment;
    }

    public void setOtherTaxNumberReason1(String otherTaxNumberReason) {
        this.otherTaxNumberReason1 = otherTaxNumberReason;
    }

    public void setOtherTaxNumberReason2(String otherTaxNumberReason) {
        this.otherTaxNumberReason2 = otherTaxNumberReason;
    }

    public void setOtherTaxNumberReason3(String otherTaxNumberReason) {
        this.otherTaxNumberReason3 = otherTaxNumberReason;
    }

    public void setSocialSecurityNumber(String socialSecurityNumber) {
        this.socialSecurityNumber = socialSecurityNumber;
    }

    public void setTandcConfidentialConsent(boolean tandcConfidentialConsent) {
        this.tandcConfidentialConsent = tandcConfidentialConsent;
    }

    public void setTandcCustConsent(boolean tandcCustConsent) {
        this.tandcCustConsent = tandcCustConsent;
    }

    public void setTinConsent(boolean tinConsent) {
        this.tinConsent = tinConsent;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMarketingConsent(boolean marketingConsent) {
        this.marketingConsent = marketingConsent;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setCoolingOffPeriodConsent(boolean coolingOffPeriodConsent) {
        this.coolingOffPeriodConsent = coolingOffPeriodConsent;
    }

    /**
     * Boolean getters use two styles: getX for the consent flags, and isX for the residency and
     * confirmation flags, where the method name repeats the field name.
     */
    public boolean getFatcaConsent() {
        return fatcaConsent;
    }

    public boolean isOtherTaxNumberConfirmation1() {
        return isOtherTaxNumberConfirmation1;
    }

    public boolean isOtherTaxNumberConfirmation2() {
        return isOtherTaxNumberConfirmation2;
    }

    public boolean isOtherTaxNumberConfirmation3() {
        return isOtherTaxNumberConfirmation3;
    }

    public boolean isOtherUAEUSTaxResident() {
        return isOtherUAEUSTaxResident;
    }

    public boolean isUSTaxResident() {
        return isUSTaxResident;
    }

    public String getOtherTaxCountry1() {
        return otherTaxCountry1;
    }

    public String getOtherTaxCountry2() {
        return otherTaxCountry2;
    }

    public String getOtherTaxCountry3() {
        return otherTaxCountry3;
    }

    public String getOtherTaxNumber1() {
        return otherTaxNumber1;
    }

    public String getOtherTaxNumber2() {
        return otherTaxNumber2;
    }

    public String getOtherTaxNumber3() {
        return otherTaxNumber3;
    }

    public String getOtherTaxNumberComment1() {
        return otherTaxNumberComment1;
    }

    public String getOtherTaxNumberComment2() {
        return otherTaxNumberComment2;
    }

    public String getOtherTaxNumberComment3() {
        return otherTaxNumberComment3;
    }

    public String getOtherTaxNumberReason1() {
        return otherTaxNumberReason1;
    }

    public String getOtherTaxNumberReason2() {
        return otherTaxNumberReason2;
    }

    public String getOtherTaxNumberReason3() {
        return otherTaxNumberReason3;
    }

    public String getSocialSecurityNumber() {
        return socialSecurityNumber;
    }

    public boolean getTandcConfidentialConsent() {
        return tandcConfidentialConsent;
    }

    public boolean getTandcCustConsent() {
        return tandcCustConsent;
    }

    public boolean getTinConsent() {
        return tinConsent;
    }

}
