package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticContentItem {
    @Expose
    @SerializedName("staticContentDesc")
    private MinimumMonthlyPayment minimumMonthlyPayment;
    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    public MinimumMonthlyPayment getMinimumMonthlyPayment() {
        return minimumMonthlyPayment;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public void setMinimumMonthlyPayment(MinimumMonthlyPayment minimumMonthlyPayment) {
        this.minimumMonthlyPayment = minimumMonthlyPayment;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }
}
