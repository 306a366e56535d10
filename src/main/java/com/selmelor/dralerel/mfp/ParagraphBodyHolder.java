/*
 * Gson holder for a body list of PoliticalExposureInfo entries; the list stays null when the body
 * key is absent.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the table lists elsewhere, no empty default is given here.
 */
public class ParagraphBodyHolder {
    @SerializedName("body")
    @Expose
    private List<PoliticalExposureInfo> body = null;

    public List<PoliticalExposureInfo> getBody() {
        return body;
    }

    public void setBody(List<PoliticalExposureInfo> body) {
        this.body = body;
    }
}
