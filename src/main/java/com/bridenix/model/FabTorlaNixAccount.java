package com.bridenix.model;

import lib.ibm.model.CreditAccount;
import lib.ibm.model.def.BaseCreditAccount;

/**
 * A credit card account with its cards and its instalment plans.
 */
public class FabTorlaNixAccount extends BaseCreditAccount implements FabDigitalAccount, CreditAccount {
}
