/*
 * Defines the JSON body of a refund request: a biller ID, an account number, a service ID and a
 * nested input list of name/value tags, each written by Gson under its @SerializedName key.
 * RefundBillRequest fills it in its constructor and serializes it inside a one-element array.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundRequest {

    @SerializedName("BillerId")
    private String billerId;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    @SerializedName("AcctNum")
    private String accountNumber;

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @SerializedName("SvcId")
    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @SerializedName("InputList")
    private RefundInputList inputList;

    public void setInputList(RefundInputList inputList) {
        this.inputList = inputList;
    }

    /**
     * NumOfRecs is a string count set separately from InputInfo; nothing here checks that the two
     * agree.
     */
    public static class RefundInputList {

        @SerializedName("NumOfRecs")
        private String numberOfRecords;

        public void setNumberOfRecords(String numberOfRecords) {
            this.numberOfRecords = numberOfRecords;
        }

        @SerializedName("InputInfo")
        private List<RefundInputTag> inputInfo;

        public void setInputInfo(List<RefundInputTag> inputInfo) {
            this.inputInfo = inputInfo;
        }

    }

    /**
     * One entry's label and its value as text; if the value is null, Gson leaves it out.
     */
    public static class RefundInputTag {

        @SerializedName("INTTagName")
        private String tagName;

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @SerializedName("INTTagValue")
        private String tagValue;

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }

    }

}
