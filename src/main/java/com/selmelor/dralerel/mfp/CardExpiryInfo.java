package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

import api.card.model.CardActionRequest;

/**
 * Card action request that also carries the expiry date, as a string under key expiryDate, and
 * the device id under deviceId.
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

    @SerializedName("deviceId")
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
