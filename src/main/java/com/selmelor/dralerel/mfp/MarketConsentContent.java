/*
 * Reads a static content item whose body Gson parses as a HeaderSection. Only that body has
 * accessors, while staticContentTag is filled by Gson but cannot be read through the class.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketConsentContent {

    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    @Expose
    @SerializedName("staticContentDesc")
    private HeaderSection marketConsentData;

    public HeaderSection getMarketConsentData() {
        return marketConsentData;
    }

    public void setMarketConsentData(HeaderSection marketConsentData) {
        this.marketConsentData = marketConsentData;
    }
}
