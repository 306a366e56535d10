/*
 * Extends StringPair with one PhoneNumber field, which stays null until setPhoneNumber is called.
 */
package com.selmelor.dralerel.model;

import lib.ibm.model.PhoneNumber;

public class PhoneContact extends StringPair {

    public PhoneNumber phoneNumber;

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
