/*
 * Adds a language key to the origin and SRTypeCode keys inherited from ServiceRequestTypeBody,
 * since Gson serializes superclass fields too.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class LocalizedServiceRequestTypeBody extends ServiceRequestTypeBody {
    @SerializedName("language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
