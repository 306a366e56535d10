/*
 * Gson holder for one static content block: a description parsed into a ContentSection and a tag
 * string, both under @Expose.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticContentSection {
    /**
     * Parsed from the key staticContentDesc into a ContentSection; it is null when the key is
     * missing.
     */
    @SerializedName("staticContentDesc")
    @Expose
    private ContentSection staticContentDesc;

    /**
     * Tag string read from staticContentTag, with a getter and setter here.
     */
    @SerializedName("staticContentTag")
    @Expose
    private String staticContentTag;

    public ContentSection getStaticContentDesc() {
        return staticContentDesc;
    }

    public String getStaticContentTag() {
        return staticContentTag;
    }

    public void setStaticContentDesc(ContentSection staticContentDesc) {
        this.staticContentDesc = staticContentDesc;
    }

    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }

}
