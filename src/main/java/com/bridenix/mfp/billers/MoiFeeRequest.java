/*
 * Defines the JSON body of a fee payment: a card ID and an MOIFeePmtRq object with a service ID,
 * payment info, an input list, and group and payment IDs. The nested static classes mirror the
 * JSON nesting, so Gson writes each one as an object under its annotated key.
 * MoiBillPaymentRequest fills these objects through the setters, and any field left null is left
 * out by default.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoiFeeRequest {

    @SerializedName("cardID")
    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @SerializedName("MOIFeePmtRq")
    private MoiFeePayment moiFeePayment;

    public void setMoiFeePayment(MoiFeePayment moiFeePayment) {
        this.moiFeePayment = moiFeePayment;
    }

    /**
     * Serialization follows the fields rather than the order in which setters were called, so the
     * setters can be called in any order.
     */
    public static class MoiFeePayment {
        @SerializedName("GrpPmtId")
        private String grpPaymentId;

        public void setGrpPaymentId(String grpPaymentId) {
            this.grpPaymentId = grpPaymentId;
        }

        @SerializedName("PmtId")
        private String paymentId;

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        @SerializedName("SvcId")
        private String serviceId;

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        @SerializedName("PmtInfo")
        private MoiPaymentInfo paymentInfo;

        public void setPaymentInfo(MoiPaymentInfo paymentInfo) {
            this.paymentInfo = paymentInfo;
        }

        @SerializedName("InputList")
        private MoiInputList inputList;

        public void setInputList(MoiInputList inputList) {
            this.inputList = inputList;
        }
    }

    /**
     * The amount and the method are strings, so the caller passes formatted text such as "150.0"
     * and "CCARD".
     */
    public static class MoiPaymentInfo {

        @SerializedName("Amt")
        private String amount;

        public void setAmount(String amount) {
            this.amount = amount;
        }

        @SerializedName("PmtMethod")
        private String paymentMethod;

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        @SerializedName("SADADAcctId")
        private SadadAccountId sadadAccountId;

        public void setSadadAccountId(SadadAccountId id) {
            this.sadadAccountId = id;
        }
    }

    public static class SadadAccountId {
        @SerializedName("BillerId")
        private String billerId;

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }
    }

    /**
     * NumOfRecs is stored separately from InputInfo; keeping it equal to the list size is up to
     * the caller, as buildInputList does.
     */
    public static class MoiInputList {
        @SerializedName("InputInfo")
        private List<MoiInputTag> inputInfo;

        public void setInputInfo(List<MoiInputTag> inputInfo) {
            this.inputInfo = inputInfo;
        }

        @SerializedName("NumOfRecs")
        private String numberOfRecords;

        public void setNumberOfRecords(String numberOfRecords) {
            this.numberOfRecords = numberOfRecords;
        }
    }

    /**
     * One form entry: its label as the name and its value as text.
     */
    public static class MoiInputTag {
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
