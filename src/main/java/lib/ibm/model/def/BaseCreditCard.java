/*
 * Credit card whose summary getters all forward to the linked account, read as an AccountSummary.
 * setLinkedAccount keeps only accounts that report isCreditCard and puts EmptyCreditAccount's
 * shared instance in place of any other. The getters therefore depend on a linked account being
 * set before they are called.
 */
package lib.ibm.model.def;

import java.util.Date;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.emp.EmptyCreditAccount;

import app.context.AccountSummary;

public abstract class BaseCreditCard extends BaseOwnCard implements AccountSummary, OwnCard {
	
	@Override
	public double getCreditLimit2() {
		return getCreditAccount().getCreditLimit2();
	}

	@Override
	public double getMinimumPayment() {
		return getCreditAccount().getMinimumPayment();
	}

	@Override
	public double getInterestRate() {
		return getCreditAccount().getInterestRate();
	}

	@Override
	public BankAccount.Type getType() {
		// Fixed, as for BaseCreditAccount, whatever type was stored.
		return BankAccount.Type.CREDIT;
	}

	@Override
	public Date getStatementDate() {
		return getCreditAccount().getStatementDate();
	}

	@Override
	public double getPaymentDue() {
		return getCreditAccount().getPaymentDue();
	}

	@Override
	public double getOverdraft() {
		return getCreditAccount().getOverdraft();
	}

	@Override
	public Date getDueDate() {
		return getCreditAccount().getDueDate();
	}

	@Override
	public Date getClosingDate() {
		return getCreditAccount().getClosingDate();
	}

	@Override
	public int getTermMonths() {
		return getCreditAccount().getTermMonths();
	}

	@Override
	public double getBalance3() {
		return getCreditAccount().getBalance3();
	}

	@Override
	public double getFees() {
		return getCreditAccount().getFees();
	}

	@Override
	public double getAvailableBalance() {
		return getCreditAccount().getAvailableBalance();
	}

	@Override
	public double getTotalSpent() {
		return getCreditAccount().getTotalSpent();
	}

	@Override
	public void setLinkedAccount(OwnAccount account) {
		// Example: a BaseCreditAccount answers true and is kept, while a plain BaseOwnAccount
		// inherits false and is replaced by the empty instance. A null account throws a
		// NullPointerException here.
		this.linkedAccount = account.isCreditCard()?account:EmptyCreditAccount.getInstance();
	}

	@Override
	public String getCurrencyCode() {
		return getCreditAccount().getCurrencyCode();
	}

	// The linked account carries the credit details of the card.
	public final AccountSummary getCreditAccount() {
		// Throws a ClassCastException if the linked account is not an AccountSummary, and returns
		// null when none is linked, so each forwarding getter then fails.
		return (AccountSummary) getLinkedAccount();
	}

}
