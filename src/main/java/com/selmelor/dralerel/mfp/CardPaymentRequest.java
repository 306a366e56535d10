/*
 * Holds a card payment request for Gson: a card ID, an amount as a double, a currency, a language
 * and a user ID.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class CardPaymentRequest {

	@SerializedName("cardID" )
private String cardID;
/**
 * A primitive double defaults to 0.0 and is always sent. The amount is not rounded or checked
 * here.
 */
@SerializedName("amount" )
private double amount;
@SerializedName("currency" )
private String currency;
@SerializedName("language" )
private String language;
/**
 * The Java name userID is sent under the key "UniqueUserID".
 */
@SerializedName("UniqueUserID" )
private String userID;

public double getAmount() {
	return amount;
}

public String getCardID() {
	return cardID;
}

public String getCurrency() {
	return currency;
}

public String getLanguage() {
	return language;
}

public String getUserID() {
	return userID;
}

public void setAmount(double amount) {
	this.amount = amount;
}

public void setCardID(String cardID) {
	this.cardID = cardID;
}

public void setCurrency(String currency) {
	this.currency = currency;
}

public void setLanguage(String language) {
	this.language = language;
}

public void setUserID(String userID) {
	this.userID = userID;
}

}
