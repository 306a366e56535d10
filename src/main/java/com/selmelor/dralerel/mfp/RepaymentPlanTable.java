package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Gson-mapped row of a repayment plan table, with heading, date and amount all kept as
 * strings.
 */
public class RepaymentPlanTable implements Serializable {

    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * Filled from the JSON key sub_text, which is also the key used when this row is serialised.
     */
    @SerializedName("sub_text")
    @Expose
    private String date;
    /**
     * Filled from the JSON key text, so amounts arrive as text rather than as numbers.
     */
    @SerializedName("text")
    @Expose
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getHeading() {
        return heading;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
