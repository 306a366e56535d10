/*
 * A from/to date pair that Gson writes as FromDt and ToDt; both are plain strings, so the caller
 * supplies the date format.
 */
package com.bridenix.mfp.billers;

import com.google.gson.annotations.SerializedName;

public class DateRange {

    @SerializedName("ToDt")
    private String endDate;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @SerializedName("FromDt")
    private String startDate;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
