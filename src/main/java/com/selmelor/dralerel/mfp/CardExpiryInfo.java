package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

import api.card.model.CardActionRequest;

/**
 * Card action request that also carries the expiry date, as a string under key expiryDate.
 */
public class CardExpiryInfo extends CardActionRequest {
    @SerializedName("expiryDate")
    private String expiryDate;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
