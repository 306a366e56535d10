/*
 * Holds a customer's identity, contact, address and personal details as public strings plus one
 * DfCountry, each with a plain getter and setter. No value is validated or converted: dates, codes
 * and numbers are stored exactly as given, and unset fields stay null. The fields are public, so
 * callers can bypass the accessors, but both routes use the same storage.
 */
package com.selmelor.dralerel.model;

public class CustomerProfile {

    /**
     * The identity document fields form a group: type, number, issue date and expiry date, all raw
     * strings whose format depends on whoever fills them.
     */
    public String idType;

    /**
     * Kept as a string, so leading zeros and letters survive.
     */
    public String idNumber;

    public String idIssueDate;

    public String idExpiryDate;

    /**
     * Nationality is a code string, while the address country is a full DfCountry object.
     */
    public String nationalityCode;

    public String title;

    public String language;

    public String firstName;

    public String middleName;

    public String lastName;

    public String address;

    public String city;

    /**
     * The DfCountry reference is kept as given, so later changes to that object show through here.
     */
    public DfCountry country;

    public String employer;

    /**
     * Kept as a string, so no date parsing or range check happens when it is stored.
     */
    public String dateOfBirth;

    public String placeOfBirth;

    /**
     * Phone, fax and mobile are independent fields; setting one leaves the others unchanged.
     */
    public String phoneNumber;

    public String fax;

    public String gender;

    public String maritalStatus;

    public String sourceOfFunds;

    public String mobileNumber;

    /**
     * Stored unchecked, so a malformed address is accepted.
     */
    public String emailAddress;

    public String occupation;

    /**
     * Kept as a string, so a code such as "01234" keeps its leading zero.
     */
    public String postalCode;

    /**
     * The accessors below follow no field order, and each one touches only its own field.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSourceOfFunds(String sourceOfFunds) {
        this.sourceOfFunds = sourceOfFunds;
    }

    public void setCountry(DfCountry country) {
        this.country = country;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNationalityCode(String nationalityCode) {
        this.nationalityCode = nationalityCode;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdIssueDate(String idIssueDate) {
        this.idIssueDate = idIssueDate;
    }

    public void setIdExpiryDate(String idExpiryDate) {
        this.idExpiryDate = idExpiryDate;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getAddress() {
        return address;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSourceOfFunds() {
        return sourceOfFunds;
    }

    public DfCountry getCountry() {
        return country;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getLanguage() {
        return language;
    }

    public String getTitle() {
        return title;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getCity() {
        return city;
    }

    public String getNationalityCode() {
        return nationalityCode;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getGender() {
        return gender;
    }

    public String getFax() {
        return fax;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdIssueDate() {
        return idIssueDate;
    }

    public String getIdExpiryDate() {
        return idExpiryDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getEmployer() {
        return employer;
    }

    /**
     * Like every other setter here, it stores the value without checks.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
