/*
 * Holds the fields of one action call for Gson to map to and from JSON: a name and token, plus
 * email, operating system, and contact and language preferences. Every field is a plain String
 * with a getter and a setter and no checks, so anything never set stays null.
 */
package com.bridenix.banking;

import com.google.gson.annotations.SerializedName;

public class ActionRequest {
    @SerializedName("actionName")
    private String actionName;
    @SerializedName("actionToken")
    private String actionToken;
    /**
     * Gson reads and writes fields by reflection, so making this and the fields below public
     * changes nothing in the JSON. It only lets callers write the field without the setter.
     */
    @SerializedName("email")
    public String email;

    @SerializedName("operatingSystem")
    private String operatingSystem;
    @SerializedName("notificationType")
    public String notificationType;
    @SerializedName("preferredContactMethod")
    public String preferredContactMethod;
    @SerializedName("preferredLanguage")
    public String preferredLanguage;

    /**
     * No-argument constructor; every field starts null until a setter or Gson fills it.
     */
    public ActionRequest() {

    }

    public String getActionName() {
        return actionName;
    }

    public String getActionToken() {
        return actionToken;
    }

    public String getEmail() {
        return email;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getPreferredContactMethod() {
        return preferredContactMethod;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setActionToken(String actionToken) {
        this.actionToken = actionToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setPreferredContactMethod(String preferredContactMethod) {
        this.preferredContactMethod = preferredContactMethod;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }
}
