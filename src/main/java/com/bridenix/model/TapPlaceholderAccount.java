/*
 * Lazily created single account that reports itself empty, not joint, not primary and without a
 * balance.
 */
package com.bridenix.model;

import lib.ibm.model.def.BaseOwnAccount;

public class TapPlaceholderAccount extends BaseOwnAccount {
    public static TapPlaceholderAccount INSTANCE;

    private TapPlaceholderAccount() {
    }

    public static TapPlaceholderAccount getInstance() {
        // Created on the first call and reused on every call after it.
        if (INSTANCE == null) {
            INSTANCE = new TapPlaceholderAccount();
        }

        return INSTANCE;
    }


    @Override public boolean isJoint() {
        return false;
    }

    @Override public boolean hasBalance() {
        return false;
    }

    @Override
    public double getBalance() {
        // Positive infinity, so any finite amount compares below it, even though hasBalance
        // answers false.
        return Double.POSITIVE_INFINITY;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isPrimary() {
        return false;
    }

}
