/*
 * Builds a request body from account, amount, beneficiary and type values, with setters only. Gson
 * writes each field under its annotated key.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class LopPlansBody {

    @SerializedName("accountID")
    private String accountID;

    /**
     * The field is amount but the key is "amountToTransfer". As a primitive double it is always
     * written, as 0.0 when never set.
     */
    @SerializedName("amountToTransfer")
    private double amount;

    @SerializedName("beneficiaryIBAN")
    private String beneficiaryIban;

    @SerializedName("beneficiaryMaskedCardNumber")
    private String beneficiaryMaskedCardNumber;

    @SerializedName("ibanBankCode")
    private String ibanBankCode;

    @SerializedName("lopType")
    private String lopType;

    /**
     * Unset String fields stay null, and under default Gson settings their keys are left out of
     * the output.
     */
    @SerializedName("staffID")
    private String staffId;

    public void setAccountID(String accountID){
        this.accountID = accountID;
    }

    public void setAmount(double amount){
        this.amount = amount;
    }

    public void setBeneficiaryIban(String beneficiaryIban){
        this.beneficiaryIban = beneficiaryIban;
    }

    public void setBeneficiaryMaskedCardNumber(String beneficiaryMaskedCardNumber){
        this.beneficiaryMaskedCardNumber = beneficiaryMaskedCardNumber;
    }

    public void setIbanBankCode(String ibanBankCode){
        this.ibanBankCode = ibanBankCode;
    }

    public void setLopType(String lopType){
        this.lopType = lopType;
    }

    public void setStaffId(String staffId){
        this.staffId = staffId;
    }
}
