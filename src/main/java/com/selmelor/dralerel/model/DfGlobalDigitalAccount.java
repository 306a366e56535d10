/*
 * An account container that takes the shared GlobalAccount.globalId as both its ID and branch
 * code. It collects OwnAccount entries in a list that it exposes directly.
 */
package com.selmelor.dralerel.model;

import com.bridenix.model.FabTorlaNixAccount;
import com.bridenix.model.GlobalAccount;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;

public class DfGlobalDigitalAccount extends FabTorlaNixAccount implements GlobalAccount {

	public List<OwnAccount> ownAccounts = new ArrayList<>();

	public DfGlobalDigitalAccount() {
		super();
		String aid = GlobalAccount.globalId;
		setId(aid);
		setBranchCode(aid);
		ownAccounts.clear();
	}

	@Override
	public List<OwnAccount> getAccounts() {
		// This is the live list, so changes made by callers affect this account.
		return this.ownAccounts;
	}

	@Override
	public void addAccount(final OwnAccount ownAccount) {
		this.ownAccounts.add(ownAccount);
	}

}
