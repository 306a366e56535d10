/*
 * Wraps one type code under the "srTypecode" key, spelled with a lowercase c.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ServiceRequestTypeRequest {

    @SerializedName("srTypecode")
    private String srTypeCode;

    public void setSrTypeCode(String srTypeCode){
        this.srTypeCode = srTypeCode;
    }
}
