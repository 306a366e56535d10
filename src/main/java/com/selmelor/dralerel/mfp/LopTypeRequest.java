package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

/**
 * Single-field body. A null lopType is left out whenever Gson skips nulls.
 */
public class LopTypeRequest {

    @SerializedName("lopType")
    private String lopType;

    public void setLopType(String lopType){
        this.lopType = lopType;
    }
}
