/*
 * Gson fills BankInfo from a bank record's JSON keys, and the class exposes a name, a SWIFT code,
 * an IBAN bank code and a bank id as strings. toString returns only the bank name, so anything
 * that shows this object through toString displays just that name.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.SerializedName;

public class BankInfo {
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("bankSwiftCode")
    private String bankSwiftCode;
    @SerializedName("ibanBankCode")
    private String ibanBankCode;
    /**
     * The JSON key "uaeBankId" maps to this field; the value is kept as a string.
     */
    @SerializedName("uaeBankId")
    private String uaeBankId;

    public String getBankName() {
        return bankName;
    }

    public String getBankSwiftCode() {
        return bankSwiftCode;
    }

    public String getIbanBankCode() {
        return ibanBankCode;
    }

    public String getUaeBankId() {
        return uaeBankId;
    }


    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankSwiftCode(String bankSwiftCode) {
        this.bankSwiftCode = bankSwiftCode;
    }

    public void setIbanBankCode(String ibanBankCode) {
        this.ibanBankCode = ibanBankCode;
    }

    public void setUaeBankId(String uaeBankId) {
        this.uaeBankId = uaeBankId;
    }
    /**
     * Returns bankName as stored, so an unset name makes toString return null instead of text.
     */
    @Override
    public String toString(){
        return getBankName();
    }
}
