package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentDescriptor {
    @Expose
    @SerializedName("staticContentDesc")
    private DescriptionSection minimumMonthlyPayment;
    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    public DescriptionSection getMinimumMonthlyPayment() {
        return minimumMonthlyPayment;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public void setMinimumMonthlyPayment(DescriptionSection minimumMonthlyPayment) {
        this.minimumMonthlyPayment = minimumMonthlyPayment;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }
}
