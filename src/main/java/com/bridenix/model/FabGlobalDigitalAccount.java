/*
 * Single global account whose ids come from GlobalAccount.globalId; it holds no sub-accounts and
 * answers false to isJoint, isCreditCard and isPrimary, overriding the card-count defaults.
 */
package com.bridenix.model;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.def.BaseOwnAccount;

public final class FabGlobalDigitalAccount extends BaseOwnAccount
        implements FabDigitalAccount, GlobalAccount {

    public FabGlobalDigitalAccount() {
        accountId = sortCode = GlobalAccount.globalId;
    }

    @Override
    public List<OwnAccount> getAccounts() {
        // A new empty list on every call, so changes made to it are not kept.
        return new ArrayList<>();
    }

    @Override
    public boolean isJoint() {
        return false;
    }

    @Override
    public boolean isCreditCard() {
        return false;
    }

    @Override
    public boolean isPrimary() {
        return false;
    }

    @Override
    public void addAccount(OwnAccount account) {
    }
}
