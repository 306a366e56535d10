/*
 * Pairs a tag string with a nested FaqContent object; Gson builds the nested object from the JSON
 * value.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticContentItem {
    /**
     * The Java field is named staticContentProductFooter but maps to the key "staticContentDesc",
     * so its accessors fill and read that key.
     */
    @SerializedName("staticContentDesc" )
    @Expose
    private FaqContent staticContentProductFooter;
    @SerializedName("staticContentTag" )
    @Expose
    private String staticContentTag;

    public FaqContent getStaticContentProductFooter() {
        return staticContentProductFooter;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public void setStaticContentProductFooter(FaqContent staticContentProductFooter) {
        this.staticContentProductFooter = staticContentProductFooter;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }
}
