/*
 * Gson maps this class's fields from a response envelope's JSON keys through @SerializedName. The
 * class holds a success flag, status code and reason, two timing numbers, and the nested
 * OnboardingResponse payload. Every field is a boxed or reference type, so a key missing from the
 * JSON leaves that field null rather than false or zero.
 */
package com.selmelor.dralerel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    /**
     * Boxed Boolean, so getIsSuccessful returns null when the key is absent, and unboxing it in a
     * condition then throws NullPointerException.
     */
    @SerializedName("isSuccessful")
    @Expose
    private Boolean isSuccessful;
    /**
     * The JSON object under "response" is built as an OnboardingResponse using that class's own
     * key mappings.
     */
    @SerializedName("response")
    @Expose
    private OnboardingResponse response;
    /**
     * The Integer timing fields carry no unit in this code; they stay null when their keys are
     * missing.
     */
    @SerializedName("responseTime")
    @Expose
    private Integer responseTime;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("statusReason")
    @Expose
    private String statusReason;
    @SerializedName("totalTime")
    @Expose
    private Integer totalTime;

    public Boolean getIsSuccessful() {
        return isSuccessful;
    }

    public OnboardingResponse getResponse() {
        return response;
    }

    public Integer getResponseTime() {
        return responseTime;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setIsSuccessful(Boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public void setResponse(OnboardingResponse response) {
        this.response = response;
    }

    public void setResponseTime(Integer responseTime) {
        this.responseTime = responseTime;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }
}
