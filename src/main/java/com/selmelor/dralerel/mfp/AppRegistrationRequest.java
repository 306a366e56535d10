/*
 * Holds an application ID and a registration flag for Gson. Each has a plain get/set pair under
 * the "applicationID" and "appregistration" keys.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class AppRegistrationRequest {

    @SerializedName("applicationID")
    private String applicationID;

    /**
     * appregistration is a primitive boolean, so it is always written, as false when never set.
     */
    @SerializedName("appregistration")
    private boolean appregistration;

    public String getApplicationID() {
        return applicationID;
    }

    public boolean getAppregistration() {
        return appregistration;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public void setAppregistration(boolean appregistration) {
        this.appregistration = appregistration;
    }
}
