/*
 * Gson holder for a single text read from the key politically_exposed_field; it is null when that
 * key is absent.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoliticalExposureInfo {

    @SerializedName("politically_exposed_field")
    @Expose
    private String politicallyExposedField;

    public String getPoliticallyExposedField() {
        return politicallyExposedField;
    }

    public void setPoliticallyExposedField(String politicallyExposedField) {
        this.politicallyExposedField = politicallyExposedField;
    }

}
