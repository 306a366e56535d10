/*
 * Beneficiary with a zero balance that may be deleted, unlike OtherBeneficiary.
 */
package com.bridenix.model;

import lib.ibm.model.def.BaseBeneficiary;

public class IntraBeneficiary extends BaseBeneficiary {
    @Override
    public double getBalance() {
        return 0;
    }

    @Override
    public boolean isDeletable() {
        return true;
    }
}
