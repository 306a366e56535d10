/*
 * Carries a postal address as four free-text lines plus city and country, for Gson to turn to and
 * from JSON. Each field maps to the JSON key with its own name. The class stores values and does
 * no formatting or validation of its own. With Gson's default settings, a field left null is left
 * out of the serialized JSON.
 */
package com.selmelor.dralerel.mfp.stp;

import com.google.gson.annotations.SerializedName;

public class Address {

    /**
     * The fields are public, so callers and Gson can write them directly without the setters. Both
     * paths change the same storage.
     */
    @SerializedName("addressLine1")
    public String addressLine1;

    @SerializedName("addressLine2")
    public String addressLine2;

    @SerializedName("addressLine3")
    public String addressLine3;

    @SerializedName("addressLine4")
    public String addressLine4;

    @SerializedName("city")
    public String city;

    @SerializedName("country")
    public String country;


    /**
     * The getters return the stored values as they are, with no trimming or defaults, so a key
     * missing from the parsed JSON reads back as null.
     */
    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The setters take any value, including null or an empty string, without checks, and overwrite
     * the previous value.
     */
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

}
