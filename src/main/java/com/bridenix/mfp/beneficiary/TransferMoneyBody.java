/*
 * Gathers the fields of a money transfer for Gson to write, each under the JSON key named in its
 * annotation. Callers fill it only through setters, and nothing here reads or checks a value.
 * Unset doubles are therefore written as 0. With a default Gson instance, unset strings and an
 * unset exchangeRate are left out of the output.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class TransferMoneyBody {

    @SerializedName("amount")
    private double amount;

    /**
     * The JSON key capitalises ID while the Java field uses Id, so each spelling only matches one
     * side.
     */
    @SerializedName("beneficiaryID")
    private String beneficiaryId;

    @SerializedName("chargeType")
    private String chargeType;

    /**
     * Written under the key "note", not "comment", so the Java name and the JSON key differ.
     */
    @SerializedName("note")
    private String comment;

    @SerializedName("currency")
    private String currency;

    /**
     * Written as a nested JSON object built from DealDetails, not as a single number.
     */
    @SerializedName("exchangeRate")
    private DealDetails exchangeRate;

    /**
     * Goes out as "chargeToCustomer". As a primitive double it is sent as 0 when never set, rather
     * than being left out.
     */
    @SerializedName("chargeToCustomer")
    private double fee;

    @SerializedName("fromAccountCurrency")
    private String fromAccountCurrency;

    @SerializedName("fromAccountNumber")
    private String fromAccountNumber;

    @SerializedName("purposeOfTransfer")
    private String purposeOfTransfer;

    @SerializedName("totalTaxAmount")
    private double totalTaxAmount;

    @SerializedName("transferReasonID")
    private String transferReasonID;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExchangeRate(DealDetails exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFromAccountCurrency(String fromAccountCurrency) {
        this.fromAccountCurrency = fromAccountCurrency;
    }

    public void setFromAccountNumber(String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }

    public void setPurposeOfTransfer(String purposeOfTransfer) {
        this.purposeOfTransfer = purposeOfTransfer;
    }

    public void setTotalTaxAmount(double totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public void setTransferReasonID(String transferReasonID) {
        this.transferReasonID = transferReasonID;
    }
}
