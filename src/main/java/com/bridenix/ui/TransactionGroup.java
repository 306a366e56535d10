/*
 * Collects transactions that belong to one group, which is a day when the group is built from a
 * first transaction. Raw Transaction and HomeTransaction objects are kept in two parallel lists,
 * each HomeTransaction is linked back to the group through setParams, and a running debit total is
 * kept. Count and maxAmount are not derived here; they change only through their setters.
 */
package com.bridenix.ui;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;

import app.core2.DateTimeUtils;

public class TransactionGroup {
    public List<Transaction> transactions = new ArrayList<>();
    public OwnAccount account;
    public Date date;
    public HomeTransaction firstTransaction;
    public int count;
    public double debitTotal;
    /**
     * Stays negative infinity until setMaxAmount is called.
     */
    public double maxAmount = Double.NEGATIVE_INFINITY;

    public List<HomeTransaction> homeTransactions = new ArrayList<>();

    public TransactionGroup(Date date, OwnAccount account) {
        this.date = date;
        this.account = account;
    }

    /**
     * The date is truncated to the start of the first item's day by DateTimeUtils.dayStart. The
     * other constructor leaves both lists empty and firstTransaction null.
     */
    public TransactionGroup(Transaction firstInSection, HomeTransaction homeFirstInSection, OwnAccount account) {
        transactions.add(firstInSection);
        this.account = account;
        homeTransactions.add(homeFirstInSection);
        homeFirstInSection.setParams(this);
        this.date = DateTimeUtils.dayStart(homeFirstInSection.getDate());
        this.firstTransaction = homeFirstInSection;
        accumulateDebit(homeFirstInSection);
    }

    // Only debit transactions count towards the group's total.
    public final void accumulateDebit(HomeTransaction homeFirstInSection) {
        // Example: debits of 10 and 5 plus a credit of 20 give a total of 15.
        debitTotal += homeFirstInSection.getType() == Transaction.Type.DEBIT ? homeFirstInSection.getAmount() : 0;
    }

    /**
     * Appends to both lists together, so index i in each refers to the same entry. The group date
     * and first transaction stay unchanged.
     */
    public void addTransaction(Transaction transaction, HomeTransaction homeTransaction) {
        transactions.add(transaction);
        homeTransactions.add(homeTransaction);
        homeTransaction.setParams(this);
        accumulateDebit(homeTransaction);
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public Currency getCurrency() {
        return account.getCurrency();
    }

    public Date getDate() {
        return date;
    }

    public HomeTransaction getFirstTransaction() {
        return firstTransaction;
    }

    public int getCount() {
        return count;
    }

    public double getDebitTotal() {
        return debitTotal;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public int getHomeTransactionCount() {
        return homeTransactions.size();
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getDebitAmount() {
        return debitTotal;
    }
}
