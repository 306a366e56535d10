/*
 * Wraps an existing HomeTransaction as a scheduled entry. getDate reports the scheduled date,
 * while getTransactionDate still reaches the wrapped transaction's own date. It always reports
 * itself empty, a transaction count of 1 and colour 0, and has a settable rank that defaults to 0.
 */
package com.bridenix.ui;

import android.content.res.Resources;

import java.util.Date;

public class ScheduledTransaction extends HomeTransaction {
    public Date scheduledDate;
    public int rank = 0;

    public ScheduledTransaction(float amount, Date scheduledDate, HomeTransaction transaction, int count) {
        super(amount, transaction, count);
        this.scheduledDate = scheduledDate;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Date getDate() {
        return scheduledDate;
    }

    public Date getTransactionDate() {
        return transaction.getDate();
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getColor(Resources resources) {
        return 0;
    }

    @Override
    public int getTransactionCount() {
        return 1;
    }
}
