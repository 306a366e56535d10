/*
 * Carries one string for Gson to write under the key lopType; it has a setter but no getter.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class LopTypeParams {
    @SerializedName("lopType")
    private String lopType;

    public void setLopType(String lopType) {
        this.lopType = lopType;
    }
}
