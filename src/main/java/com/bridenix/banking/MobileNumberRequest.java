/*
 * Gson request body carrying one mobile number under the JSON key mobileNumber; the setter stores
 * it unchecked.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class MobileNumberRequest {

    @SerializedName("mobileNumber")
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
