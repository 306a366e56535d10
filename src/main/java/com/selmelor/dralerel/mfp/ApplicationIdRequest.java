/*
 * Gson request body carrying only an application id under the JSON key applicationID, null until
 * set.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ApplicationIdRequest {

    @SerializedName("applicationID")
    private String applicationID;

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }
}
