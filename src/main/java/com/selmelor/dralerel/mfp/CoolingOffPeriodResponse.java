/*
 * Receives static content through Gson: a tag string and a HeaderText description read from
 * "staticContentDesc". Only the description has accessors, and @Expose keeps both fields when Gson
 * excludes fields that lack that annotation.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * API response object for CoolingOffPeriod
 */
public class CoolingOffPeriodResponse {

    @SerializedName(value = "staticContentTag")
    @Expose
    private String staticContentTag;
    @SerializedName(value = "staticContentDesc")
    @Expose
    private HeaderText coolingOffPeriodData;

    public HeaderText getCoolingOffPeriodData() {
        return coolingOffPeriodData;
    }

    public void setCoolingOffPeriodData(HeaderText coolingOffPeriodData) {
        this.coolingOffPeriodData = coolingOffPeriodData;
    }
}
