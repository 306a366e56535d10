/*
 * Builds the JSON body for a biller input request: a biller ID, a service ID, a payment method and
 * a nested list of name/value input tags. Gson writes each field under its @SerializedName key,
 * and callers fill the object only through setters before serializing it.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillInputRequest {

    @SerializedName("BillerId")
    private String billerId;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    @SerializedName("SvcId")
    private String serviceId;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @SerializedName("InputList")
    private InputList inputList;

    public void setInputList(InputList inputList) {
        this.inputList = inputList;
    }

    @SerializedName("PmtMethod")
    private String paymentMethod;

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Nothing here ties NumOfRecs to the length of InputInfo; the caller sets both.
     */
    public static class InputList {

        @SerializedName("NumOfRecs")
        private String numberOfRecords;

        public void setNumberOfRecords(String numberOfRecords) {
            this.numberOfRecords = numberOfRecords;
        }

        @SerializedName("InputInfo")
        private List<InputTag> inputInfo;

        public void setInputInfo(List<InputTag> inputInfo) {
            this.inputInfo = inputInfo;
        }

    }

    /**
     * One input entry, sent as an INTTagName and INTTagValue pair.
     */
    public static class InputTag {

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
