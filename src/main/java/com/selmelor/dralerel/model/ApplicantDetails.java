/*
 * ApplicantDetails holds one applicant's personal, passport, address and contact data as strings,
 * except the mobile phone, which is a PhoneNumber object. Every field is public and also has a
 * plain getter and setter, so code can write it either way and no path checks it. Only remarks
 * starts non-null; every other field stays null until it is set.
 */
package com.selmelor.dralerel.model;

import lib.ibm.model.PhoneNumber;

public class ApplicantDetails {

    /**
     * The public fields can be read or written directly, bypassing the setters, and nothing here
     * trims, validates or checks the values for null.
     */
    public String title;
    public String surname;
    public String givenName;
    public String birthPlace;
    public String countryOfBirth;
    public String nationality;
    public String passportNumber;
    public String jaldeRioNumber;
    /**
     * issueDate and expiryDate are plain strings, so no date format is enforced and comparing them
     * needs parsing by the caller.
     */
    public String issueDate;
    public String expiryDate;
    public String placeOfIssue;
    /**
     * Two free-form address lines are kept next to the split street, building, flat, area and city
     * fields; no method fills one set from the other.
     */
    public String addressLine1;
    public String addressLine2;
    public String poBox;
    public String emirate;
    public String countryName;
    public String streetName;
    public String buildingName;
    public String flatNumber;
    public String areaName;
    public String cityName;
    public String email;
    public String landlineNumber;
    /**
     * Unlike landlineNumber, which is a String, the mobile number is a PhoneNumber object, so code
     * that reads both must handle two types.
     */
    public PhoneNumber mobilePhone;
    public String accountNumber;
    /**
     * remarks starts as an empty string, so code reading it right after construction gets "" and
     * not null, while every other field reads null.
     */
    public String remarks= "";
    public String customerId;


    /**
     * customerId is only stored; this class neither derives nor checks it.
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * The PhoneNumber reference is stored as given, so later changes to that object through the
     * caller's reference show up here too.
     */
    public void setMobilePhone(PhoneNumber mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setLandlineNumber(String landlineNumber) {
        this.landlineNumber = landlineNumber;
    }

    /**
     * Passing null replaces the default "" and brings back the null case that the initializer
     * otherwise avoids.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setFlatNumber(String flatNumber) {
        this.flatNumber = flatNumber;
    }

    public void setEmirate(String emirate) {
        this.emirate = emirate;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setPlaceOfIssue(String placeOfIssue) {
        this.placeOfIssue = placeOfIssue;
    }

    /**
     * Stored as given; nothing links it to passportNumber, so setting one leaves the other
     * unchanged.
     */
    public void setJaldeRioNumber(String jaldeRioNumber) {
        this.jaldeRioNumber = jaldeRioNumber;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }


    /**
     * Returns the stored object itself, so a caller that edits it changes this applicant's data.
     */
    public PhoneNumber getMobilePhone() {
        return mobilePhone;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * A getter and setter over the public field; a value written straight to the field reads back
     * the same here.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLandlineNumber() {
        return landlineNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFlatNumber() {
        return flatNumber;
    }

    public String getEmirate() {
        return emirate;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getPlaceOfIssue() {
        return placeOfIssue;
    }

    public String getJaldeRioNumber() {
        return jaldeRioNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getPoBox() {
        return poBox;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getSurname() {
        return surname;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public String getTitle() {
        return title;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getNationality() {
        return nationality;
    }
}
