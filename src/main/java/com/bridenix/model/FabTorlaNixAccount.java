package com.bridenix.model;

import lib.ibm.model.CreditAccount;
import lib.ibm.model.def.BaseCreditAccount;

/**
 * A credit card account with its cards and its instalment plans.
 */
public class FabTorlaNixAccount extends BaseCreditAccount implements FabDigitalAccount, CreditAccount {

    /** Whether a payment can be made to this account; unset (false) unless a caller sets it. */
    public boolean payable;

    /**
     * The amount due: the minimum payment due that the accounts parser stores, positive infinity
     * when the response has none.
     */
    public double getDueAmount() {
        return minimumPayment;
    }

    public boolean isPayable() {
        return payable;
    }

    public void setPayable(boolean payable) {
        this.payable = payable;
    }
}
