/*
 * Gson maps a static content item onto this class, which shares its keys with ContentEnvelope but
 * reads the body as a different type.
 */
package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.model.InsuranceSection;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a static content item whose staticContentDesc is parsed as an InsuranceSection.
 */
public class InsuranceContent {

    /**
     * staticContentTag has no accessor, so it is set only by Gson and cannot be read through this
     * class.
     */
    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    @Expose
    @SerializedName("staticContentDesc")
    private InsuranceSection insuranceData;

    public InsuranceSection getInsuranceData() {
        return insuranceData;
    }

    public void setInsuranceData(InsuranceSection insuranceData) {
        this.insuranceData = insuranceData;
    }
}
