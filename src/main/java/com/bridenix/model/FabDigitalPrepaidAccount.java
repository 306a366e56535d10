/*
 * Base own account that takes its isJoint and isPrimary rules from FabDigitalAccount.
 */
package com.bridenix.model;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.def.BaseOwnAccount;

import app.context.OwnBankAccount;

public class FabDigitalPrepaidAccount extends BaseOwnAccount implements
        OwnBankAccount, FabDigitalAccount, OwnAccount {
}
