/*
 * Builds the JSON body for a beneficiary, and Gson writes each private field under the key in its
 * annotation. Only setters exist, so the object is filled in code and then serialized, not read
 * back.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryRequest {

    /**
     * amount is a primitive double, so it is always written, as 0.0 if setAmount was never called.
     * Unset String fields are null, and Gson leaves them out by default.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("bankID")
    private String bankID;

    /**
     * beneficiaryConsent defaults to false and is always written, so a missing
     * setBeneficiaryConsent call sends false, not an absent key.
     */
    @SerializedName("beneficiaryConsent")
    private boolean beneficiaryConsent;

    @SerializedName("beneficiaryIBAN")
    private String beneficiaryIban;

    @SerializedName("beneficiaryName")
    private String beneficiaryName;

    @SerializedName("cardID")
    private String cardID;

    @SerializedName("lopCreditPlanPolicyID")
    private String lopCreditPlanPolicyID;

    @SerializedName("maskedBeneficiaryName")
    private String maskedBeneficiaryName;

    @SerializedName("staffID")
    private String staffId;

    public void setAmount(double amount){
        this.amount = amount;
    }

    public void setBankID(String bankID){
        this.bankID = bankID;
    }

    public void setBeneficiaryConsent(boolean beneficiaryConsent) {
        this.beneficiaryConsent = beneficiaryConsent;
    }

    public void setBeneficiaryIban(String beneficiaryIban) {
        this.beneficiaryIban = beneficiaryIban;
    }

    public void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public void setCardID(String cardID){
        this.cardID = cardID;
    }

    public void setLopCreditPlanPolicyID(String lopCreditPlanPolicyID) {
        this.lopCreditPlanPolicyID = lopCreditPlanPolicyID;
    }

    public void setMaskedBeneficiaryName(String maskedBeneficiaryName){
        this.maskedBeneficiaryName = maskedBeneficiaryName;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
