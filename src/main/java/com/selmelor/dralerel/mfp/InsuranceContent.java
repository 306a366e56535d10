package com.selmelor.dralerel.mfp;

import com.selmelor.dralerel.model.DocumentSection2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps a static content item whose staticContentDesc is parsed as a DocumentSection2.
 */
public class InsuranceContent {

    /**
     * This field has no accessor, but Gson still fills it from the JSON.
     */
    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    @Expose
    @SerializedName("staticContentDesc")
    private DocumentSection2 insuranceData;

    public DocumentSection2 getInsuranceData() {
        return insuranceData;
    }

    public void setInsuranceData(DocumentSection2 insuranceData) {
        this.insuranceData = insuranceData;
    }
}
