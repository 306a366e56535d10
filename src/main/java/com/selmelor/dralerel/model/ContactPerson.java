/*
 * Holds a contact's name, email address and PhoneNumber, plus a captcha token, and all of them
 * start null. The token has no getter or setter, so it is read and written only as the public
 * field.
 */
package com.selmelor.dralerel.model;

import lib.ibm.model.PhoneNumber;

public class ContactPerson {

    public String emailAddress;
    public String contactName;
    public PhoneNumber phoneNumber;
    /** The captcha token the contact step sends with the address or number. */
    public String captchaToken;

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
