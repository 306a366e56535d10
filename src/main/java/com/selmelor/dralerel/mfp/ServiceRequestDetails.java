/*
 * Holds a service request's topic, description and phone number as plain strings mapped by Gson.
 * No value is checked here, so the phone number keeps whatever form the caller gives it.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ServiceRequestDetails {

    @SerializedName("serviceRequestTopic")
    private String serviceRequestTopic;
    @SerializedName("serviceRequestDescription")
    private String serviceRequestDescription;
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getServiceRequestDescription() {
        return serviceRequestDescription;
    }

    public String getServiceRequestTopic() {
        return serviceRequestTopic;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setServiceRequestDescription(String serviceRequestDescription) {
        this.serviceRequestDescription = serviceRequestDescription;
    }

    public void setServiceRequestTopic(String serviceRequestTopic) {
        this.serviceRequestTopic = serviceRequestTopic;
    }
}
