/*
 * Credit account built on BaseOwnAccount that always reports type CREDIT and answers true to
 * isCreditCard. Setters fill public fields holding credit figures and dates, and the
 * AccountSummary getters read them, several from a field with a different name. BaseCreditCard
 * reads these values through its linked account.
 */
package lib.ibm.model.def;

import java.util.Calendar;
import java.util.Date;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;

import app.context.AccountSummary;

public abstract class BaseCreditAccount extends BaseOwnAccount implements AccountSummary, OwnAccount {
	
	public String label;
	/**
	 * Getter sources: creditLimit for getCreditLimit2, cashAdvance for getPaymentDue,
	 * availableCash for getBalance3, interestRate for getFees, minimumPayment for
	 * getAvailableBalance, fee for getTotalSpent, outstanding for getInterestRate, rewardPoints
	 * for getMinimumPayment, penalty for getOverdraft.
	 */
	public double creditLimit, cashAdvance, availableCash, interestRate, minimumPayment, rewardPoints, fee, outstanding, penalty;
	/**
	 * getDueDate returns issueDate, and getClosingDate returns dueDate.
	 */
	public Date statementDate, dueDate, issueDate;
	public int termMonths;
	public boolean autoPay;
	
	@Override
	public double getCreditLimit2() {
		return this.creditLimit;
	}

	@Override
	public double getMinimumPayment() {
		return this.rewardPoints;
	}

	@Override
	public double getInterestRate() {
		return this.outstanding;
	}

	@Override
	public BankAccount.Type getType() {
		// Fixed, so the account type kept by setType is never returned here.
		return BankAccount.Type.CREDIT;
	}

	@Override
	public Date getStatementDate() {
		return statementDate;
	}

	/** The day of the month the statement is issued on, taken from statementDate. */
	public int getStatementDay() {
		// The calendar uses the default time zone, so a date near midnight can give a different
		// day on machines in other zones. An unset statementDate makes setTime throw a
		// NullPointerException.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(statementDate);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public double getPaymentDue() {
		return cashAdvance;
	}

	@Override
	public double getOverdraft() {
		return penalty;
	}

	@Override
	public Date getDueDate() {
		return issueDate;
	}

	@Override
	public Date getClosingDate() {
		return dueDate;
	}

	@Override
	public int getTermMonths() {
		return termMonths;
	}

	@Override
	public double getBalance3() {
		return availableCash;
	}

	@Override
	public double getFees() {
		return interestRate;
	}

	@Override
	public double getAvailableBalance() {
		return minimumPayment;
	}

	@Override
	public double getTotalSpent() {
		return fee;
	}

	@Override
	public String getCurrencyCode() {
		// Returns the label set by setLabel.
		return label;
	}

	@Override
	public boolean isCreditCard() {
		return true;
	}

	public void setIssueDate(Date d) {
		this.issueDate = d;
	}

	public void setStatementDate(Date d) {
		this.statementDate = d;
	}

	public void setDueDate(Date d) {
		this.dueDate = d;
	}

	public void setCreditLimit2(double d) {
		this.creditLimit = d;
	}

	public void setCashAdvance(double d) {
		this.cashAdvance = d;
	}

	public void setAvailableCash(double d) {
		this.availableCash = d;
	}

	public void setTermMonths(int t) {
		this.termMonths = t;
	}

	public void setMinimumPayment(double d) {
		this.minimumPayment = d;
	}

	public void setFee(double f) {
		this.fee = f;
	}

	public void setRewardPoints(double p) {
		this.rewardPoints = p;
	}

	public void setOutstanding(double d) {
		this.outstanding = d;
	}

	public void setInterestRate(double r) {
		this.interestRate = r;
	}

	public void setAutoPay(boolean a) {
		this.autoPay = a;
	}

	public void setLabel(String l) {
		this.label = l;
	}

	public boolean isAutoPay() {
		return this.autoPay; 
	}

	public void setPenalty(double d) {
		this.penalty = d;
	}
}
