/*
 * Carries the outcome of a profile update: an UpdateProfileAction, a message, and three flags that
 * say whether the phone, email or address changed.
 */
package com.selmelor.dralerel.model;

public class ProfileUpdateState {

    public UpdateProfileAction action;

    public String message;

    /**
     * All three change flags default to false, and action and message default to null, so an
     * untouched state reads as nothing changed.
     */
    public boolean phoneChanged;

    public boolean emailChanged;

    public boolean addressChanged;

    public UpdateProfileAction getAction() {
        return action;
    }


    public String getMessage() {
        return message;
    }


    public boolean getPhoneChanged() {
        return phoneChanged;
    }


    public boolean getEmailChanged() {
        return emailChanged;
    }


    public boolean getAddressChanged() {
        return addressChanged;
    }


    public void setAction(UpdateProfileAction action) {
        this.action = action;
    }


    public void setPhoneChanged(boolean phoneChanged) {
        this.phoneChanged = phoneChanged;
    }


    public void setMessage(String message) {
        this.message = message;
    }


    public void setEmailChanged(boolean emailChanged) {
        this.emailChanged = emailChanged;
    }


    public void setAddressChanged(boolean addressChanged) {
        this.addressChanged = addressChanged;
    }

}
