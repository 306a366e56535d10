/*
 * Gson request body holding a card action, a card ID and a PIN; @SerializedName fixes each JSON
 * key, so renaming a Java field leaves the sent keys unchanged. Setters store values with no
 * checks.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class CardActionRequest {
    @SerializedName("cardAction")
    private String cardAction;

    @SerializedName("cardID")
    private String cardID;

    @SerializedName("pin")
    private String pin;

    public String getCardAction() {
        return cardAction;
    }

    public String getCardID() {
        return cardID;
    }

    public String getPin() {
        return pin;
    }

    public void setCardAction(String cardAction) {
        this.cardAction = cardAction;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
