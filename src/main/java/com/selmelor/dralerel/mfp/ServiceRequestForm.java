/*
 * Holds a service request's type code, contact details, request type, time, product and comment
 * for Gson. Each field has a plain get/set pair and no validation.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ServiceRequestForm {

    /**
     * The field is srTypeCode but the key is "serviceRequestTypeCode", a different key from the
     * one ServiceRequestTypeRequest uses for its own srTypeCode field.
     */
    @SerializedName("serviceRequestTypeCode")
    private String srTypeCode;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("mobileNumber")
    private String mobileNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("requestType")
    private String requestType;

    /**
     * dateTime is free text with no format set or checked, so the caller decides how the time is
     * written.
     */
    @SerializedName("dateTime")
    private String dateTime;

    @SerializedName("product")
    private String product;

    @SerializedName("comment")
    private String comment;

    /**
     * Getters may return null for any field never set or absent from the JSON. By default, Gson
     * leaves null fields out when writing.
     */
    public String getComment() {
        return comment;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getProduct() {
        return product;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getSrTypeCode() {
        return srTypeCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSrTypeCode(String srTypeCode) {
        this.srTypeCode = srTypeCode;
    }
}
