/*
 * Holds one static content item as Gson reads it: a tag, a title and a nested ParagraphBodyHolder
 * body. Get/set pairs read and write the fields with no checks.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentEnvelope {

    @Expose
    @SerializedName("staticContentTag")
    private String staticContentTag;

    /**
     * The JSON key is "title" while the field and accessors say header, so getHeader returns the
     * "title" value.
     */
    @Expose
    @SerializedName("title")
    private String header;

    @Expose
    @SerializedName("staticContentDesc")
    private ParagraphBodyHolder staticContentDesc;

    /**
     *
     * @return
     * The header
     */
    public String getHeader() {
        return header;
    }

    /**
     *
     * @return
     * The staticContentDesc
     */
    public ParagraphBodyHolder getStaticContentDesc() {
        return staticContentDesc;
    }
    /**
     *
     * @return
     * The staticContentTag
     */
    public String getStaticContentTag() {
        return staticContentTag;
    }

    /**
     *
     * @param header
     * The header
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     *
     * @param staticContentDesc
     * The staticContentDesc
     */
    public void setStaticContentDesc(ParagraphBodyHolder staticContentDesc) {
        this.staticContentDesc = staticContentDesc;
    }

    /**
     *
     * @param staticContentTag
     * The staticContentTag
     */
    public void setStaticContentTag(String staticContentTag) {
        this.staticContentTag = staticContentTag;
    }
}
