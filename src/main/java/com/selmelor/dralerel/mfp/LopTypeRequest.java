package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

/**
 * Single-field body. A null lopType is left out whenever Gson skips nulls.
 * Wraps a single value so it is sent as one "lopType" key.
 */
public class LopTypeRequest {

    @SerializedName("lopType")
    private String lopType;

    public void setLopType(String lopType){
        this.lopType = lopType;
    }
}
