/*
 * Gson data holder for an account reference with a month, a year and a previous-period flag, each
 * bound to a fixed JSON key through @SerializedName. All four values are plain strings with
 * unchecked getters and setters, so any field not set or absent from the JSON stays null.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class AccountPeriod {

    @SerializedName("accountID")
    private String accountId;

    /**
     * Kept as a String rather than a boolean, so the flag arrives and is read as text and must be
     * compared as text.
     */
    @SerializedName("isPrevious")
    private String isPrevious;

    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    public String getAccountId() {
        return accountId;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getIsPrevious() {
        return isPrevious;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setIsPrevious(String isPrevious) {
        this.isPrevious = isPrevious;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
