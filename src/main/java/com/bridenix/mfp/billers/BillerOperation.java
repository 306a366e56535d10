/*
 * Describes one operation on a biller account: its type, display label, biller ID and billing
 * account. It is a setter-only object that Gson writes to JSON under the annotated keys, and any
 * field left unset stays null, which Gson leaves out by default.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillerOperation {

    @SerializedName("operationType")
    private String operationType;

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    @SerializedName("displayLabel")
    private String displayLabel;

    public void setDisplayLabel(String displayLabel) {
        this.displayLabel = displayLabel;
    }

    @SerializedName("billerID")
    private String billerID;

    public void setBillerID(String billerID) {
        this.billerID = billerID;
    }

    @SerializedName("billingAccount")
    private String billingAccount;

    public void setBillingAccount(String billingAccount) {
        this.billingAccount = billingAccount;
    }

}
