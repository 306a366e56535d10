/*
 * Holds a content section: a header string and a list of ContentItem entries, mapped by Gson.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.model2.ContentItem;

public class ContentSection {
    /**
     * The list starts null and stays null when "body" is absent, so callers must check for null
     * before they iterate.
     */
    @SerializedName("body" )
    @Expose
    private List<ContentItem> body = null;
    @SerializedName("header" )
    @Expose
    private String header;

    public List<ContentItem> getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }

    public void setBody(List<ContentItem> body) {
        this.body = body;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
