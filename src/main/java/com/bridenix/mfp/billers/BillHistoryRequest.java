/*
 * Holds the fields of a bill history request, which Gson writes to JSON under each @SerializedName
 * key rather than the field name. There are only setters, so values go in through them and come
 * out only through serialization; a field that is never set stays null.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class BillHistoryRequest {

    @SerializedName("historyReq")
    private String history;

    public void setHistory(String history) {
        this.history = history;
    }

    @SerializedName("billerID")
    private String billerId;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    @SerializedName("billingAccount")
    private String billingAccount;

    public void setBillingAccount(String billingAccount) {
        this.billingAccount = billingAccount;
    }

    @SerializedName("endDate")
    private String endDate;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @SerializedName("startDate")
    private String startDate;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
