/*
 * Pairs a tag string with a ParagraphTableContent value for Gson to read or write as JSON.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticContentInfo {
    @SerializedName("staticContentDesc")
    @Expose
    private ParagraphTableContent staticContentFeeCharge;
    @SerializedName("staticContentTag")
    @Expose
    private String staticContentTag;

    public ParagraphTableContent getStaticContentFeeCharge() {
        return staticContentFeeCharge;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public void setStaticContentFeeCharge(ParagraphTableContent staticContentFeeCharge) {
        this.staticContentFeeCharge = staticContentFeeCharge;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }
}
