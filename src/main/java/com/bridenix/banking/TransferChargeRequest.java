/*
 * Gson body of four String fields with setters only and no checks: account number, charge type,
 * target currency and transaction type. Fields never set stay null.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class TransferChargeRequest {

    @SerializedName("accountNumber")
    private String accountNumber;

    @SerializedName("chargeType")
    private String chargeType;

    /**
     * The currency is a free String; no code format is checked here.
     */
    @SerializedName("toCurrency")
    private String toCurrency;

    @SerializedName("transactionType")
    private String transactionType;

    public TransferChargeRequest() {
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
