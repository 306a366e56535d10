/*
 * Account that reports one shared random id as both its id and branch code and groups other own
 * accounts.
 */
package com.bridenix.model;

import java.util.List;
import java.util.UUID;

import lib.ibm.model.OwnAccount;

public interface GlobalAccount extends OwnAccount {
    /**
     * Implicitly static final: one UUID per process, new on each app start.
     */
    String globalId = UUID.randomUUID().toString();

    @Override default String getId() {
        return globalId;
    }

    @Override default String getBranchCode() {
        return globalId;
    }

    List<OwnAccount> getAccounts();

    void addAccount(OwnAccount account);
}
