/*
 * Phone number that also serves as a TextValue: getText returns PhoneNumber's toString and isEmpty
 * defers to PhoneNumber. It can be built from parts or from another PhoneNumber.
 */
package com.bridenix.model;

import lib.ibm.model.PhoneNumber;

import app.context.TextValue;

public class UserMobile extends PhoneNumber implements TextValue {
    public UserMobile(String areaCode, String number) {
        super(areaCode, number);
    }

    @Override
    public String getText() {
        return super.toString();
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    public UserMobile(PhoneNumber userMobile) {
        super(userMobile);
    }
}
