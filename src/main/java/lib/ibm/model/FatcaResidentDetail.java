/*
 * A serializable record of one tax residence: the tax country, a tin or, for noTin, a reason and
 * its description, several yes/no declarations, and an address, city and country-error flag.
 * getCountryId and setCountryId read and write the same taxCountry field under a second name.
 */
package lib.ibm.model;

import java.io.Serializable;

public class FatcaResidentDetail implements Serializable {

    /**
     * Every text field starts null and every flag false, so a default object has no country, tin
     * or reason.
     */
    public String taxCountry = null;
    public String tin = null;
    public boolean noTin = false;
    public String reason = null;
    public String reasonDescription = null;
    public boolean usPerson = false;
    public boolean confirmed = false;
    public boolean certified = false;

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public String getTaxCountry() {
        return taxCountry;
    }

    public String getReason() {
        return reason;
    }

    public String getTin() {
        return tin;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isCertified() {
        return certified;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public boolean isUsPerson() {
        return usPerson;
    }

    public boolean isNoTin() {
        return noTin;
    }

    public void setTaxCountry(String taxCountry) {
        this.taxCountry = taxCountry;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public void setUsPerson(boolean usPerson) {
        this.usPerson = usPerson;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setNoTin(boolean noTin) {
        this.noTin = noTin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    /**
     * address, city and countryError are set only through their setters; neither constructor
     * touches them.
     */
    public String address = null;
    public String city = null;
    public boolean countryError = false;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isCountryError() {
        return countryError;
    }

    public void setCountryError(boolean countryError) {
        this.countryError = countryError;
    }

    /**
     * The country of tax residence, picked from the country list: the same value as taxCountry.
     */
    public String getCountryId() {
        return taxCountry;
    }

    /**
     * Overwrites taxCountry, so a value set here is what getTaxCountry then returns, and the
     * reverse also holds.
     */
    public void setCountryId(String countryId) {
        this.taxCountry = countryId;
    }

    public FatcaResidentDetail(){}

    /**
     * Sets the eight tax fields in argument order, while address and city stay null and
     * countryError false. Nothing ties noTin to tin or reason, so any combination is stored as
     * given.
     */
    public FatcaResidentDetail(String taxCountry, String tin, boolean noTin, String reason, String reasonDescription, boolean usPerson, boolean confirmed, boolean certified) {
        this.taxCountry = taxCountry;
        this.tin = tin;
        this.noTin = noTin;
        this.reason = reason;
        this.reasonDescription = reasonDescription;
        this.usPerson = usPerson;
        this.confirmed = confirmed;
        this.certified = certified;
    }
}
