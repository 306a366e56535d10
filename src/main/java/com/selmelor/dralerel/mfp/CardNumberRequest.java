/*
 * Wraps one card number as a Gson request body under the key "cardNumber", set only through its
 * setter.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class CardNumberRequest {

    @SerializedName("cardNumber")
    private String cardNumber;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
