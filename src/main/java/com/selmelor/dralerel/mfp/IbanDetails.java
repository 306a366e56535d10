/*
 * Gson body that pairs an application ID with an IBAN under the keys applicationID and iban.
 * Neither value is checked or reformatted here.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class IbanDetails {
    @SerializedName("applicationID")
    private String applicationID;
    @SerializedName("iban")
    private String iban;

    public String getApplicationID() {
        return applicationID;
    }

    public String getIban() {
        return iban;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
