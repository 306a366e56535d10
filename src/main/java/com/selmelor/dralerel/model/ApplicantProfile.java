/*
 * Holds one applicant's name, contact details, status flags and remarks, plus the amount, summary
 * and tenure the card step sets. These are public fields that the accessors read and write without
 * checks. Two address holders are created with each profile, so callers can fill them in place
 * without building their own, and getAddress and getPostalAddress both hand out the one
 * PostalAddress.
 */
package com.selmelor.dralerel.model;

public class ApplicantProfile {

    public String customerCode;

    public String firstName;
    public String lastName;
    public String emailAddress;
    public String mobileNumber;

    public boolean active;
    public boolean verified;
    public boolean kycCompleted;

    /**
     * Starts as empty text, so getRemarks returns "" rather than null until setRemarks stores
     * something else, null included.
     */
    public String remarks = "";

    /**
     * Both holders exist from construction, so getAddressInfo and getPostalAddress return a usable
     * object on a fresh profile; only their setters can replace them, with null too.
     */
    public TransactionDetails addressInfo = new TransactionDetails();
    public PostalAddress postalAddress = new PostalAddress();

    /** The amount the card application asks for, as text (AdditionalDetailsRequest parses it). */
    public String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /** The card step's summary text and tenure, set from the product's amount limits. */
    public String summary;
    public String tenure;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public TransactionDetails getAddressInfo() {
        return addressInfo;
    }

    /** The applicant's address: the same object as getPostalAddress. */
    public PostalAddress getAddress() {
        return postalAddress;
    }

    public PostalAddress getPostalAddress() {
        return postalAddress;
    }

    public boolean isKycCompleted() {
        return kycCompleted;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isActive() {
        return active;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setKycCompleted(boolean kycCompleted) {
        this.kycCompleted = kycCompleted;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddressInfo(TransactionDetails addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Replaces the shared address object, so the new value is also what getAddress returns.
     */
    public void setPostalAddress(PostalAddress postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
