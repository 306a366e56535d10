/*
 * Gson request body carrying a card number, national ID and PIN for card verification, each set
 * and read through plain accessors with no checks.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class CardVerificationRequest {
    @SerializedName("cardNumber")
    private String cardNumber;

    /**
     * The field is nationalId, but the annotation sends it under the key nationalID.
     */
    @SerializedName("nationalID")
    private String nationalId;

    @SerializedName("pin")
    private String pin;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getNationalId() {
        return nationalId;
    }

    public String getPin() {
        return pin;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
