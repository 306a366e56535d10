/*
 * Gson request body for setting a new password, carrying it with flow and sessionId values under
 * the JSON keys flow, newPassword and sessionId. Accessors store and return values as given, with
 * no checks.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class PasswordResetRequest {


    @SerializedName("flow")
    private String flow;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("sessionId")
    private String sessionId;

    public String getFlow() {
        return flow;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
