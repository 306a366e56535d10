/*
 * Gson holder for one static content block whose description parses into a ContentHeadings object
 * and whose tag is a string. Only @Expose fields take part when Gson is built to require that
 * annotation.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardBenefitSection {

    /**
     * The Java name staticContentCardBenefit is read from the key staticContentDesc.
     */
    @SerializedName("staticContentDesc")
    @Expose
    private ContentHeadings staticContentCardBenefit;

    /**
     * No accessor exists in this class, so the tag is filled only by Gson and is not readable
     * here.
     */
    @SerializedName("staticContentTag")
    @Expose
    private String staticContentTag;

    public ContentHeadings getStaticContentCardBenefit() {
        return staticContentCardBenefit;
    }

    public void setStaticContentCardBenefit(ContentHeadings staticContentCardBenefit) {
        this.staticContentCardBenefit = staticContentCardBenefit;
    }

}
