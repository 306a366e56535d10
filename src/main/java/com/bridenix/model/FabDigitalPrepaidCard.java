/*
 * Base own card that reports itself as a PREPAID bank account through getType.
 */
package com.bridenix.model;

import lib.ibm.model.BankAccount;
import lib.ibm.model.def.BaseOwnCard;

import app.context.OwnBankAccount;

public class FabDigitalPrepaidCard extends BaseOwnCard
        implements OwnBankAccount, FabPriteRix {
    @Override
    public BankAccount.Type getType() {
        return BankAccount.Type.PREPAID;
    }
}
