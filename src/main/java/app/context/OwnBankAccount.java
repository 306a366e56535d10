package app.context;

import lib.ibm.model.OwnAccount;

/**
 * Marks the prepaid (bank account backed) accounts and cards, as against the credit ones.
 */
public interface OwnBankAccount extends OwnAccount {
}
