/*
 * Holds one person's identity and passport data under mostly lowercase JSON keys, with a get/set
 * pair for each public field that reads or writes it directly. Nothing is parsed or checked, and
 * keys absent from the JSON leave their fields null.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class JaldeRioDetails {

    @SerializedName("applicationID")
    public String applicationID;
    /**
     * Most keys here are all lowercase, such as "countryofbirth" and "dateofbirth", while the
     * fields are camelCase. The key spelling must match the JSON exactly, since Gson matching is
     * case-sensitive.
     */
    @SerializedName("countryofbirth")
    public String countryOfBirth;
    @SerializedName("dateofbirth")
    public String dateOfBirth;
    @SerializedName("eidNumber")
    public String eidNumber;
    /**
     * This field keeps its lowercase name, so its accessors are getEidexpirydate and
     * setEidexpirydate rather than camelCase.
     */
    @SerializedName("eidexpirydate")
    public String eidexpirydate;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("gender")
    public String gender;
    @SerializedName("nationality")
    public String nationality;
    /**
     * Dates such as dateofbirth, eidexpirydate and passportexpirydate stay as received text, so
     * comparing them or checking expiry needs parsing elsewhere.
     */
    @SerializedName("passportexpirydate")
    public String passportExpiryDate;
    @SerializedName("passportNumber")
    public String passportNumber;
    @SerializedName("placeofbirth")
    public String placeOfBirth;

    /**
     * Getters return the stored value as is, which may be null. Since the fields are public, code
     * that writes them directly skips the setters.
     */
    public String getApplicationID() {
        return applicationID;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEidNumber() {
        return eidNumber;
    }

    public String getEidexpirydate() {
        return eidexpirydate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassportExpiryDate() {
        return passportExpiryDate;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEidNumber(String eidNumber) {
        this.eidNumber = eidNumber;
    }

    public void setEidexpirydate(String eidexpirydate) {
        this.eidexpirydate = eidexpirydate;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPassportExpiryDate(String passportExpiryDate) {
        this.passportExpiryDate = passportExpiryDate;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }
}
