/*
 * Adds no behaviour of its own: both constructors pass their arguments straight to
 * TransactionGroup, one built from a transaction, its home transaction and account, the other from
 * a date and account.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.HomeTransaction;
import com.bridenix.ui.TransactionGroup;

import java.util.Date;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;

public class TransactionItem extends TransactionGroup {

    public TransactionItem(Transaction transaction, HomeTransaction homeTransaction, OwnAccount ownAccount) {
        super(transaction, homeTransaction, ownAccount);
    }

    public TransactionItem(Date date, OwnAccount ownAccount) {
        super(date, ownAccount);
    }
}
