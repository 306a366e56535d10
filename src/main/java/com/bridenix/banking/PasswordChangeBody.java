/*
 * Carries the old and new password for a password change as a Gson-serialized body; it has setters
 * only, so Gson reads the fields by reflection rather than through getters.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class PasswordChangeBody {
    @SerializedName("newPassword")
    private String newPassword;
    @SerializedName("oldPassword")
    private String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
