/*
 * Gson holder for a currency deal, with setters only. TransferMoneyRequest fills just the deal
 * reference number and attaches the object to its transfer body.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class DealDetails {
    @SerializedName("dealReferenceNumber")
    private String dealReferenceNumber;
    /**
     * Primitive doubles default to 0.0 and, unlike unset strings, are always written, so an unset
     * amount or rate appears as 0.0. A NaN or infinite value makes default Gson throw.
     */
    @SerializedName("dealtAmount")
    private double dealtAmount;
    @SerializedName("dealtCurrency")
    private String dealtCurrency;
    @SerializedName("fromCurrency")
    private String fromCurrency;
    @SerializedName("rate")
    private double rate;
    @SerializedName("toCurrency")
    private String toCurrency;

    public void setDealReferenceNumber(String dealReferenceNumber) {
        this.dealReferenceNumber = dealReferenceNumber;
    }

    public void setDealtAmount(double dealtAmount) {
        this.dealtAmount = dealtAmount;
    }

    public void setDealtCurrency(String dealtCurrency) {
        this.dealtCurrency = dealtCurrency;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }
}
