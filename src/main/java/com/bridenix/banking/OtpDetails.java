/*
 * Holds one-time-password data for Gson, mapping each field to its JSON key; the hint and the code
 * use dotted keys such as otp.user.otp rather than the field names, so renaming the fields leaves
 * the JSON unchanged.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class OtpDetails {
    @SerializedName("otp.user.otp-hint")
    private String hint;
    @SerializedName("operation")
    private String operation;
    @SerializedName("otp.user.otp")
    private String otp;

    public String getHint() {
        return hint;
    }

    public String getOperation() {
        return operation;
    }

    public String getOtp() {
        return otp;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
