/*
 * Holds one account holder's profile as public mutable fields, each with a getter and setter that
 * read or write it directly, apart from getHomeCountry. Several fields start with a value instead
 * of null: four string fields start as "NA", homeCountry and selectedCountry hold a new DfCountry,
 * both country lists start as empty ArrayLists, and active and primary are true. getHomeCountry
 * returns null unless the stored DfCountry has a non-null country name. Because every field is
 * public, code that reads homeCountry directly gets the raw object and skips that check.
 */
package com.selmelor.dralerel.model;

import java.util.ArrayList;
import java.util.List;

public class AccountProfile {

    public String fullName;

    public String mobileNumber;

    /**
     * Starts as a new DfCountry rather than null; getHomeCountry still reports null for it
     * whenever its country name is null.
     */
    public DfCountry homeCountry = new DfCountry();

    public boolean resident;

    /**
     * maritalStatus, nationality, gender and residenceCountry read as "NA" on a fresh profile;
     * their setters store any value unchecked, including null, which then replaces the "NA"
     * default.
     */
    public String maritalStatus = "NA";

    public String nationality = "NA";

    public String gender = "NA";

    public String residenceCountry = "NA";

    /**
     * countries and recentCountries start as two separate empty lists; their setters replace the
     * list reference, so setCountries(null) makes getCountries return null.
     */
    public List<DfCountry> countries = new ArrayList<>();

    public String occupation;

    public boolean hasSourceOfFunds;

    public boolean hasBeneficiary;

    public boolean verified;

    public DfCountry selectedCountry = new DfCountry();

    public String countryCode;

    /**
     * active and primary default to true, while verified, resident and the other boolean fields
     * default to false.
     */
    public boolean active = true;

    public boolean primary = true;

    public List<DfCountry> recentCountries = new ArrayList<>();

    public String employerName;


    public void setFullName(String fullName) {
        this.fullName = fullName;
    }


    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }


    public void setHomeCountry(DfCountry homeCountry) {
        this.homeCountry = homeCountry;
    }


    public void setResident(boolean resident) {
        this.resident = resident;
    }


    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }


    public void setNationality(String nationality) {
        this.nationality = nationality;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setResidenceCountry(String residenceCountry) {
        this.residenceCountry = residenceCountry;
    }


    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getCountries.
     */
    public void setCountries(List<DfCountry> countries) {
        this.countries = countries;
    }


    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }


    public void setHasSourceOfFunds(boolean hasSourceOfFunds) {
        this.hasSourceOfFunds = hasSourceOfFunds;
    }


    public void setHasBeneficiary(boolean hasBeneficiary) {
        this.hasBeneficiary = hasBeneficiary;
    }


    public String getEmployerName() {
        return employerName;
    }


    public DfCountry getSelectedCountry() {
        return selectedCountry;
    }


    public String getCountryCode() {
        return countryCode;
    }


    public List<DfCountry> getRecentCountries() {
        return recentCountries;
    }


    public String getMobileNumber() {
        return mobileNumber;
    }


    /**
     * Returns null in two cases: homeCountry is null, which setHomeCountry(null) allows, or its
     * getCountryName() is null. Otherwise the stored object itself is returned, so changes made to
     * it show in this profile.
     */
    public DfCountry getHomeCountry() {

        if (null != homeCountry) {
            if (homeCountry.getCountryName() == null) {
                return null;
            } else {
                return homeCountry;
            }
        } else {
            return null;
        }



    }


    public String getMaritalStatus() {
        return maritalStatus;
    }


    public String getNationality() {
        return nationality;
    }


    public String getGender() {
        return gender;
    }


    public String getResidenceCountry() {
        return residenceCountry;
    }


    public List<DfCountry> getCountries() {
        return countries;
    }


    public String getOccupation() {
        return occupation;
    }


    public boolean getVerified() {
        return verified;
    }


    public boolean getActive() {
        return active;
    }


    public boolean getPrimary() {
        return primary;
    }


    public String getFullName() {
        return fullName;
    }


    public boolean getResident() {
        return resident;
    }


    public boolean getHasSourceOfFunds() {
        return hasSourceOfFunds;
    }


    public boolean getHasBeneficiary() {
        return hasBeneficiary;
    }


    /** The applicant's answer to the politically exposed person question. */
    public boolean politicallyExposed;
    /** Whether the politically exposed position was held in the UAE (false: outside the UAE). */
    public boolean positionHeldInUae;

    /**
     * The politically exposed flags use is-prefixed accessors, unlike the get-prefixed boolean
     * getters above; both fields default to false.
     */
    public boolean isPoliticallyExposed() {
        return politicallyExposed;
    }

    public void setPoliticallyExposed(boolean politicallyExposed) {
        this.politicallyExposed = politicallyExposed;
    }

    public boolean isPositionHeldInUae() {
        return positionHeldInUae;
    }

    public void setPositionHeldInUae(boolean positionHeldInUae) {
        this.positionHeldInUae = positionHeldInUae;
    }


    public void setEmployerName(String employerName) {
        this.employerName = employerName;
    }


    public void setVerified(boolean verified) {
        this.verified = verified;
    }


    public void setSelectedCountry(DfCountry selectedCountry) {
        this.selectedCountry = selectedCountry;
    }


    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public void setActive(boolean active) {
        this.active = active;
    }


    public void setPrimary(boolean primary) {
        this.primary = primary;
    }


    public void setRecentCountries(List<DfCountry> recentCountries) {
        this.recentCountries = recentCountries;
    }

}
