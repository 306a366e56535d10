/*
 * Carries the data of a transfer to a beneficiary card for Gson to serialize. There are setters
 * only, so Java code fills it and only the JSON output reads it.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class BeneficiaryTransfer {

	@SerializedName("cardID" )
private String cardID;
/**
 * amount is a primitive double, so an unset amount is sent as 0.0 rather than left out. Null
 * String fields, by contrast, are dropped under default Gson settings.
 */
@SerializedName("amount" )
private double amount;
/**
 * The key is "staffID" while the field is staffId, so the JSON uses the upper-case ID.
 */
@SerializedName("staffID" )
private String staffId;
@SerializedName("bankID" )
private String bankID;
@SerializedName("beneficiaryMaskedCardNumber" )
private String beneficiaryMaskedCardNumber;
@SerializedName("beneficiaryName" )
private String beneficiaryName;
@SerializedName("beneficiarypciCardID" )
private String beneficiarypciCardID;
@SerializedName("lopCreditPlanPolicyID" )
private String lopCreditPlanPolicyID;

public void setAmount(double amount){
	this.amount = amount;
}

public void setBankID(String bankID){
	this.bankID = bankID;
}

public void setBeneficiaryMaskedCardNumber(String beneficiaryMaskedCardNumber){
	this.beneficiaryMaskedCardNumber = beneficiaryMaskedCardNumber;
}

public void setBeneficiaryName(String beneficiaryName){
	this.beneficiaryName = beneficiaryName;
}

public void setBeneficiarypciCardID(String beneficiarypciCardID){
	this.beneficiarypciCardID = beneficiarypciCardID;
}

public void setCardID(String cardID){
	this.cardID = cardID;
}

public void setLopCreditPlanPolicyID(String lopCreditPlanPolicyID){
	this.lopCreditPlanPolicyID = lopCreditPlanPolicyID;
}

public void setStaffId(String staffId){
	this.staffId = staffId;
}

}
