/*
 * Gson-mapped request that pairs a session identifier with a new mobile number. Both are plain
 * strings, stored and returned without any check or formatting.
 */
package app.models;

import com.google.gson.annotations.SerializedName;

public class MobileNumberUpdate {

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("newMobileNumber")
    private String newMobileNumber;

    public String getNewMobileNumber() {
        return newMobileNumber;
    }

    public void setNewMobileNumber(String newMobileNumber) {
        this.newMobileNumber = newMobileNumber;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
