/*
 * Credit card that reports itself empty and answers with neutral values: the shared empty credit
 * account, a fresh Rewards and a zero due date.
 */
package com.bridenix.model;

import java.util.Date;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.emp.EmptyCreditAccount;

import app.context.Rewards;

public class FabDigitalStubCreditCard extends FabTorlaNixCard {
    @Override
    public OwnAccount getLinkedAccount() {
        return EmptyCreditAccount.getInstance();
    }

    @Override
    public Rewards getRewards() {
        return new Rewards();
    }

    @Override
    public Date getDueDate() {
        // Zero milliseconds, the Unix epoch.
        return new Date(0);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
