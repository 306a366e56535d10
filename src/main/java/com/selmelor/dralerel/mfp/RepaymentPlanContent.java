/*
 * Reads a static content item whose body Gson parses as a RepaymentPlan, with get/set pairs for
 * both the tag and the plan.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepaymentPlanContent {

    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    /**
     * The plan comes from the "staticContentDesc" key, so if that key is absent, getRepaymentPlan
     * returns null.
     */
    @Expose
    @SerializedName("staticContentDesc")
    private RepaymentPlan repaymentPlan;

    public RepaymentPlan getRepaymentPlan() {
        return repaymentPlan;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public void setRepaymentPlan(RepaymentPlan repaymentPlan) {
        this.repaymentPlan = repaymentPlan;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }
}
