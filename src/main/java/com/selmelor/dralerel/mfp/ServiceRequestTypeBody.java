/*
 * Write-only Gson body: setters fill origin and a type code, and the type code goes out under the
 * capitalised key SRTypeCode. There are no getters.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ServiceRequestTypeBody {
    @SerializedName("origin")
    private String origin;
    @SerializedName("SRTypeCode")
    private String srTypeCode;

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSrTypeCode(String srTypeCode) {
        this.srTypeCode = srTypeCode;
    }
}
