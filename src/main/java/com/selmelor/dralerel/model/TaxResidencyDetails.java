/*
 * Holds FATCA and CRS tax-residency answers: exemption and US-person flags, birth country and
 * place, taxpayer numbers, address parts, status, remarks, consent and verification flags, and a
 * list of FatcaResidentDetail entries. The plain accessors and the lead-form getters read the same
 * fields. Every lead-form getter shares its field with some plain getter, so a value written
 * through one setter can come back under two names. Changing which field a setter writes therefore
 * also changes what the lead forms read.
 */
package com.selmelor.dralerel.model;

import java.util.List;

import lib.ibm.model.FatcaResidentDetail;

public class TaxResidencyDetails {
    public boolean exempt;
    public String countryOfBirth;
    public String taxpayerIdNumber;
    public String sourceOfWealth;
    public String placeOfBirth;
    public String residenceAddress;
    public String city;
    public String zipCode;
    public String phoneNumber;
    public String fatcaStatus;
    public String remarks;
    public String nationality;
    /**
     * These three are set to false explicitly, which matches Java's default for the other boolean
     * fields.
     */
    public boolean taxResidentElsewhere = false;
    public boolean usPerson = false;
    public boolean verified = false;

    /**
     * Null until setResidentDetails is called, and stored as passed; none of the lead-form getters
     * read it.
     */
    public List<FatcaResidentDetail> residentDetails;
    /**
     * Read here only by isConsentGiven; the lead forms' consent comes from verified through
     * getFatcaConsent.
     */
    public boolean consentGiven;

    public String taxIdentificationNumber;
    public String countryCode;
    public boolean selfCertified;
    public boolean hasUsIndicia;

    // The lead forms (FinalLeadRequest, FinalLeadETBRequest) read the details under these names.
    // Each one returns the field that FatcaCrsViewModel.saveFatcaDetails fills for it: the US and
    // other-residency flags, the third argument, then three residency slots (country, TIN,
    // no-TIN flag, reason, reason description), and the CRS flag as the consent.
    public boolean getIsUSTaxResident() {
        return usPerson;
    }

    public boolean getIsOtherUAEUSTaxResident() {
        return taxResidentElsewhere;
    }

    /**
     * Returns countryOfBirth, so what setCountryOfBirth stores is what both getCountryOfBirth and
     * this getter give.
     */
    public String getSocialSecurityNumber() {
        return countryOfBirth;
    }

    public String getOtherTaxCountry1() {
        return placeOfBirth;
    }

    /**
     * Reads the countryCode field, which setTaxIdentificationNumber writes, so
     * setTaxIdentificationNumber("X1") makes both this and getTaxIdentificationNumber return "X1".
     */
    public String getOtherTaxNumber1() {
        return countryCode;
    }

    /**
     * Reads selfCertified, so setSelfCertified and the first slot's no-TIN flag are one value.
     */
    public boolean getIsOtherTaxNumberConfirmation1() {
        return selfCertified;
    }

    public String getOtherTaxNumberReason1() {
        return fatcaStatus;
    }

    public String getOtherTaxNumberComment1() {
        return taxpayerIdNumber;
    }

    public String getOtherTaxCountry2() {
        return residenceAddress;
    }

    /**
     * Reads city, so setCity("Dubai") makes both getCity and this return "Dubai".
     */
    public String getOtherTaxNumber2() {
        return city;
    }

    /**
     * Reads hasUsIndicia, so setHasUsIndicia and the second slot's no-TIN flag are one value.
     */
    public boolean getIsOtherTaxNumberConfirmation2() {
        return hasUsIndicia;
    }

    public String getOtherTaxNumberReason2() {
        return zipCode;
    }

    /**
     * Reads the nationality field, which setCountryCode writes and getCountryCode also returns.
     */
    public String getOtherTaxNumberComment2() {
        return nationality;
    }

    /**
     * Reads the phoneNumber field, which setNationality writes and getNationality also returns.
     */
    public String getOtherTaxCountry3() {
        return phoneNumber;
    }

    /**
     * Reads the taxIdentificationNumber field, which setPhoneNumber writes and getPhoneNumber also
     * returns.
     */
    public String getOtherTaxNumber3() {
        return taxIdentificationNumber;
    }

    /**
     * Reads exempt, the flag setExempt and isExempt use, so the third slot's no-TIN flag and the
     * exemption are one value.
     */
    public boolean getIsOtherTaxNumberConfirmation3() {
        return exempt;
    }

    public String getOtherTaxNumberReason3() {
        return remarks;
    }

    public String getOtherTaxNumberComment3() {
        return sourceOfWealth;
    }

    /**
     * Returns verified, the flag setVerified writes; it starts false, so consent reads false until
     * setVerified(true) runs.
     */
    public boolean getFatcaConsent() {
        return verified;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public void setTaxResidentElsewhere(boolean taxResidentElsewhere) {
        this.taxResidentElsewhere = taxResidentElsewhere;
    }

    public void setCountryOfBirth(String countryOfBirth) {
        this.countryOfBirth = countryOfBirth;
    }

    public void setTaxpayerIdNumber(String taxpayerIdNumber) {
        this.taxpayerIdNumber = taxpayerIdNumber;
    }

    public void setCountryCode(String countryCode) {
        this.nationality = countryCode;
    }

    public void setSourceOfWealth(String sourceOfWealth) {
        this.sourceOfWealth = sourceOfWealth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setResidenceAddress(String residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    public void setNationality(String nationality) {
        this.phoneNumber = nationality;
    }

    public void setTaxIdentificationNumber(String taxIdentificationNumber) {
        this.countryCode = taxIdentificationNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.taxIdentificationNumber = phoneNumber;
    }

    public void setFatcaStatus(String fatcaStatus) {
        this.fatcaStatus = fatcaStatus;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUsPerson(boolean usPerson) {
        this.usPerson = usPerson;
    }

    public List<FatcaResidentDetail> getResidentDetails() {
        return residentDetails;
    }

    public boolean isSelfCertified() {
        return selfCertified;
    }

    public boolean hasUsIndicia() {
        return hasUsIndicia;
    }

    public boolean isExempt() {
        return exempt;
    }

    public String getCountryOfBirth() {
        return countryOfBirth;
    }

    public String getTaxpayerIdNumber() {
        return taxpayerIdNumber;
    }

    public String getCountryCode() {
        return nationality;
    }

    public String getSourceOfWealth() {
        return sourceOfWealth;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public String getNationality() {
        return phoneNumber;
    }

    public String getTaxIdentificationNumber() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }

    public String getPhoneNumber() {
        return taxIdentificationNumber;
    }

    public String getFatcaStatus() {
        return fatcaStatus;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isConsentGiven() {
        return consentGiven;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isTaxResidentElsewhere() {
        return taxResidentElsewhere;
    }

    public boolean isUsPerson() {
        return usPerson;
    }

    public void setResidentDetails(List<FatcaResidentDetail> residentDetails) {
        this.residentDetails = residentDetails;
    }

    public void setConsentGiven(boolean consentGiven) {
        this.consentGiven = consentGiven;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setSelfCertified(boolean selfCertified) {
        this.selfCertified = selfCertified;
    }

    public void setHasUsIndicia(boolean hasUsIndicia) {
        this.hasUsIndicia = hasUsIndicia;
    }
}
