/*
 * InsuranceSection is Gson-mapped with a header string, a list of ContentBlock entries under
 * "body", and a footer string.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceSection {
    @SerializedName("header")
    @Expose
    private String header;

    /**
     * Null when the JSON has no "body" key, so getBody must be checked for null before iterating.
     */
    @SerializedName("body")
    @Expose
    private List<ContentBlock> body = null;

    @SerializedName("footer")
    @Expose
    private String footer;



    /**
     * Returns the stored list; each ContentBlock in it keeps its own visible flag.
     */
    public List<ContentBlock> getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public void setBody(List<ContentBlock> body) {
        this.body = body;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
