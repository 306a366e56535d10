package com.bridenix.model;

import java.util.Date;

import app.context.AccountSummary;
import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnCreditCard;
import lib.ibm.model.def.BaseOwnCard;

/**
 * A credit card. Its credit details are those of its linked credit account, read through it; the
 * balance transfer limits come with the card.
 */
public class FabTorlaNixCard extends BaseOwnCard implements FabPriteRix, OwnCreditCard {

    public double minBtLimit, maxBtLimit;

    /**
     * The card's own credit figures. Until set, the amounts are POSITIVE_INFINITY and the start
     * date is the epoch, which the card screen shows as missing.
     */
    public double availableCredit = Double.POSITIVE_INFINITY;
    public double outstandingBalance = Double.POSITIVE_INFINITY;
    public Date startDate = new Date(0);

    /** The next statement's issue date: the account's closing date (nextStatementDate). */
    @Override
    public Date getIssueDate() {
        return getSummary().getClosingDate();
    }

    @Override
    public Date getStartDate() {
        return startDate;
    }

    @Override
    public double getAvailableCredit() {
        return availableCredit;
    }

    @Override
    public double getOutstandingBalance() {
        return outstandingBalance;
    }

    /** What the card owes now, as the card's information shows it: the account's total due. */
    @Override
    public double getCashLimit() {
        return getSummary().getCreditLimit2();
    }

    @Override
    public BankAccount.Type getType() {
        return BankAccount.Type.CREDIT;
    }

    public AccountSummary getSummary() {
        return (AccountSummary) getLinkedAccount();
    }

    @Override
    public double getAvailableBalance() {
        return getSummary().getAvailableBalance();
    }

    @Override
    public double getCreditLimit2() {
        return getSummary().getCreditLimit2();
    }

    @Override
    public double getMinimumPayment() {
        return getSummary().getMinimumPayment();
    }

    /** The card's credit limit as the card's information shows it: the account's creditLimit. */
    @Override
    public double getInterestRate() {
        return getSummary().getTotalSpent();
    }

    @Override
    public double getBalance3() {
        return getSummary().getBalance3();
    }

    @Override
    public Date getStatementDate() {
        return getSummary().getStatementDate();
    }

    @Override
    public double getPaymentDue() {
        return getSummary().getPaymentDue();
    }

    @Override
    public double getOverdraft() {
        return getSummary().getOverdraft();
    }

    @Override
    public Date getDueDate() {
        return getSummary().getDueDate();
    }

    @Override
    public Date getClosingDate() {
        return getSummary().getClosingDate();
    }

    @Override
    public int getTermMonths() {
        return getSummary().getTermMonths();
    }

    @Override
    public double getFees() {
        return getSummary().getFees();
    }

    @Override
    public double getTotalSpent() {
        return getSummary().getTotalSpent();
    }

    @Override
    public String getCurrencyCode() {
        return getSummary().getCurrencyCode();
    }

    @Override
    public boolean isCreditCard() {
        return true;
    }
}
