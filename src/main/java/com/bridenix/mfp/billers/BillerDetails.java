/*
 * Carries one biller's ID, short name and subscriber number for Gson to serialize. The subscriber
 * number is sent under the key billingAccount, so the field name and the JSON key differ.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillerDetails {

    @SerializedName("billerID")
    private String billerID;

    public void setBillerID(String billerID) {
        this.billerID = billerID;
    }

    @SerializedName("shortName")
    private String shortName;

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @SerializedName("billingAccount")
    private String subscriberNumber;

    public void setSubscriberNumber(String subscriberNumber) {
        this.subscriberNumber = subscriberNumber;
    }
}
