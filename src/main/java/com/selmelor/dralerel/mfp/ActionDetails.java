/*
 * Gson data holder naming an action together with its token, the operating system and a staff id,
 * each bound to a JSON key by @SerializedName. The four strings are independent and unchecked; an
 * unset one stays null, and Gson by default leaves null fields out when serializing.
 */
package com.selmelor.dralerel.mfp;

import com.google.gson.annotations.SerializedName;

public class ActionDetails {

    @SerializedName("actionName")
    private String actionName;

    @SerializedName("actionToken")
    private String actionToken;

    @SerializedName("operatingSystem")
    private String operatingSystem;

    /**
     * The JSON key is staffID, matching the field name exactly, so renaming the field without the
     * annotation would still keep the key.
     */
    @SerializedName("staffID")
    private String staffID;

    public String getActionName() {
        return actionName;
    }

    public String getActionToken() {
        return actionToken;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getStaffID() {
        return staffID;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionToken(String actionToken) {
        this.actionToken = actionToken;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setStaffID(String staffID) {
        this.staffID = staffID;
    }

}
