/*
 * Wraps one benefit string, which Gson reads from and writes to the JSON key "benefit" through
 * @SerializedName.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.SerializedName;

public class BenefitItem {

    @SerializedName("benefit")
    private String benefit;

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String value) {
        this.benefit = value;
    }

}
