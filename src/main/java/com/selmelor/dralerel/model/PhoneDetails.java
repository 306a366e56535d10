/*
 * PhoneDetails pairs a country code string with a PhoneNumber object. Nothing in the class
 * combines the two or checks that they agree.
 */
package com.selmelor.dralerel.model;

import lib.ibm.model.PhoneNumber;

public class PhoneDetails {
    /**
     * The country code is kept apart from the PhoneNumber, so code that needs a full number must
     * combine them itself.
     */
    public String countryCode;
    public PhoneNumber phone;

    public PhoneNumber getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setPhone(PhoneNumber phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
