/*
 * Base own card that reports BankAccount.Type.UNKNOWN from getType and inherits everything else.
 */
package com.bridenix.model;

import lib.ibm.model.BankAccount;
import lib.ibm.model.def.BaseOwnCard;

public class FabDigitalUnknownCard extends BaseOwnCard
        implements FabPriteRix {
    @Override
    public BankAccount.Type getType() {
        return BankAccount.Type.UNKNOWN;
    }
}
