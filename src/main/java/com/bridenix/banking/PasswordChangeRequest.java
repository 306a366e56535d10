/*
 * Gson body for a password change, holding the new and old password and a session id as Strings.
 * It has no getters, so its values are read only by Gson's reflective field access.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeRequest {

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("sessionId")
    private String sessionId;

    public PasswordChangeRequest() {
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
