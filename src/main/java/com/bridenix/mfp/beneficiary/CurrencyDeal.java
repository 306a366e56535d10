/*
 * Holds one currency deal for Gson to write as JSON: the amount dealt, the currency that amount is
 * counted in, and the pair being exchanged. There are only setters, so values are set here to be
 * serialized and are never read back.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class CurrencyDeal {

    @SerializedName("dealtAmount")
    private double dealtAmount;

    @SerializedName("dealtCurrency")
    private String dealtCurrency;

    @SerializedName("fromCurrency")
    private String fromCurrency;

    @SerializedName("toCurrency")
    private String toCurrency;

    public void setDealtAmount(double dealtAmount) {
        this.dealtAmount = dealtAmount;
    }

    public void setDealtCurrency(String dealtCurrency) {
        this.dealtCurrency = dealtCurrency;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }
}
