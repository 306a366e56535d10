/*
 * Beneficiary with a zero balance that cannot be deleted.
 */
package com.bridenix.model;

import lib.ibm.model.def.BaseBeneficiary;

public class OtherBeneficiary extends BaseBeneficiary {
    @Override
    public double getBalance() {
        return 0;
    }

    @Override
    public boolean isDeletable() {
        return false;
    }
}
