/*
 * Holds one postal address in several overlapping shapes. These are numbered lines one to four
 * with house number, landmark, city, state, pincode and country; one full-address text; and the
 * flat, building, area, street and emirate parts. Nothing keeps these shapes in step, so a caller
 * filling one set leaves the others null. Country has two accessor pairs over the one field.
 */
package com.selmelor.dralerel.model;

public class PostalAddress {

    public String addressLine1;
    public String addressLine2;
    public String landmark;
    public String pincode;
    public String state;
    public String country;
    public String houseNumber;
    /** The whole address as one text, where a caller has one; STPCreateLeadRequest prefers it to the lines. */
    public String fullAddress;

    public String getFullAddress() {
        return fullAddress;
    }

/**
 * Leaves every field null; callers fill only the parts their form collects.
 */
public PostalAddress() {

}

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getPincode() {
        return pincode;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Shares its field with setCountryCode, so this overwrites any code stored there.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Declared after the accessors above but part of the same address; like every field here, null
     * until set.
     */
    public String addressLine3;
    public String addressLine4;
    public String city;

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The residence address parts as the card-details form enters them. */
    public String flatNo;
    public String buildingName;
    public String area;
    public String street;
    /**
     * Stored apart from state, so setting an emirate leaves getState unchanged, and the reverse.
     */
    public String emirate;

    public String getFlatNo() {
        return flatNo;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getEmirate() {
        return emirate;
    }

    public void setEmirate(String emirate) {
        this.emirate = emirate;
    }

    /** The country is kept as its short code, such as "ARE"; the same field as getCountry. */
    public String getCountryCode() {
        return country;
    }

    /**
     * Writes the same field as setCountry, so the later call wins: setCountry("India") then
     * setCountryCode("ARE") leaves both getCountry and getCountryCode returning "ARE".
     */
    public void setCountryCode(String countryCode) {
        this.country = countryCode;
    }
}
