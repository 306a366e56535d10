/*
 * StatusResult holds a status message and two flags, verified and active, which are set
 * independently. Both flags start false and the message starts null.
 */
package com.selmelor.dralerel.model;

public class StatusResult {

    public String statusMessage;
    /**
     * Nothing here links verified to active, so either one can be true while the other is false.
     */
    public boolean verified;
    public boolean active;

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isActive() {
        return active;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

}
