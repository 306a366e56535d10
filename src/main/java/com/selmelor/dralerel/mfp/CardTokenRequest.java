/*
 * Holds the three strings of a card token request, each with a plain getter and setter, for Gson
 * to map to JSON keys of the same names.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class CardTokenRequest {

    @SerializedName("cardId")
    private String cardId;

    @SerializedName("callbackUrl")
    private String callbackUrl;

    @SerializedName("tokenRequestorId")
    private String tokenRequestorId;

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getCardId() {
        return cardId;
    }

    public String getTokenRequestorId() {
        return tokenRequestorId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setTokenRequestorId(String tokenRequestorId) {
        this.tokenRequestorId = tokenRequestorId;
    }
}
