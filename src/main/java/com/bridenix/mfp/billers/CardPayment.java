/*
 * Builds a card payment body: a card ID plus a PmtInfo object holding the SADAD biller account,
 * payment reference, processing and due dates, amount, service type and payment method. Gson
 * writes the nested static classes as nested JSON objects under their annotated keys, so the
 * object tree set through the setters is the shape that is sent. Every value, including the amount
 * and the dates, is a string, so the caller does any formatting.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class CardPayment {

    @SerializedName("cardID")
    private String cardId;

    public void setCardId(String id) {
        this.cardId = id;
    }

    @SerializedName("PmtInfo")
    private PaymentDetails paymentInfo;

    public void setPaymentInfo(PaymentDetails p) {
        this.paymentInfo = p;
    }

    public static class PaymentDetails {

        @SerializedName("SADADAcctId")
        private SadadBillerAccount sadadAccount;

        public void setSadadAccount(SadadBillerAccount s) {
            this.sadadAccount = s;
        }

        @SerializedName("PmtRefInfo")
        private String paymentReference;

        public void setPaymentReference(String p) {
            this.paymentReference = p;
        }

        @SerializedName("PrcDt")
        private String processDate;

        public void setProcessDate(String p) {
            this.processDate = p;
        }

        @SerializedName("Amt")
        private String amount;

        public void setAmount(String a) {
            this.amount = a;
        }

        @SerializedName("DueDt")
        private String dueDate;

        public void setDueDate(String p) {
            this.dueDate = p;
        }

        @SerializedName("SvcType")
        private String serviceType;

        public void setServiceType(String p) {
            this.serviceType = p;
        }

        @SerializedName("PmtMethod")
        private String paymentMethod;

        public void setPaymentMethod(String p) {
            this.paymentMethod = p;
        }

    }

    /**
     * Identifies the bill being paid by its billing account and biller, and is nested under
     * SADADAcctId.
     */
    public static class SadadBillerAccount {

        @SerializedName("BillingAcct")
        private String billingAccount;

        public void setBillingAccount(String billingAccount) {
            this.billingAccount = billingAccount;
        }

        @SerializedName("BillerId")
        private String billerId;

        public void setBillerId(String billerId) {
            this.billerId = billerId;
        }
    }
}
