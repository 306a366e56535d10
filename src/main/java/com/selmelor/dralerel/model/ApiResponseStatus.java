/*
 * Gson-mapped status of an API reply. It holds a success flag, an error code and an optional
 * BenefitsSection under the key staticContentDesc, each read and written through plain accessors.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponseStatus {

    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("staticContentDesc")
    @Expose
    private BenefitsSection staticContentDesc;

    public String getErrorCode() {
        return errorCode;
    }

    public BenefitsSection getStaticContentDesc() {
        return staticContentDesc;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setStaticContentDesc(BenefitsSection staticContentDesc) {
        this.staticContentDesc = staticContentDesc;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
