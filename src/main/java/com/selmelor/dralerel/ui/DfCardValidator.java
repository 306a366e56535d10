/*
 * Card-number and phone-number checks that tighten the inherited validation rules.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.UiValidationImpl;

import lib.ibm.model.PhoneNumber;

public class DfCardValidator extends UiValidationImpl {
    @Override
    public int validateCardNumber(String cardNumber) {
        if (cardNumber.isEmpty()) {
            return -14;
        }

        // Only spaces are stripped, so other characters still count; "1234 5678 9012 345" leaves
        // 15 characters and returns -15.
        if (cardNumber.replace(" ", "").length() < 16) {
            return -15;
        }

        return 0;
    }

    @Override
    public boolean isValidPhoneNumber(PhoneNumber pn) {
        // Numbers with area code 971 must have nine digits and start with 5
        if("971".equals(pn.getAreaCode())){
            if(pn.getNumber().length() != 9 || !pn.getNumber().startsWith("5")){
                return false;
            }
        }
        // A 971 number that passes the rule above must still pass the inherited checks.
        return super.isValidPhoneNumber(pn);
    }
}
