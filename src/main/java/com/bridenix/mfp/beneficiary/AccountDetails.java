/*
 * Gson data holder for a beneficiary's account number, currency and IBAN, which
 * AddBeneficiaryRequest fills and nests under the accountDetails key of BeneficiaryDetails.
 */
package com.bridenix.mfp.beneficiary;

import com.google.gson.annotations.SerializedName;

public class AccountDetails {
    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("currency")
    private String currency;
    /**
     * Written under the upper-case key IBAN, unlike the camel-case keys beside it.
     */
    @SerializedName("IBAN")
    private String iban;

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getIban() {
        return this.iban;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }
}
