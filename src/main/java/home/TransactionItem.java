/*
 * Day header record in the transaction list. It keeps the day's date and an amount that
 * groupTransactions raises through setAmount as same-day transactions follow, while subclasses
 * supply the description the sticky header shows.
 */
package home;

import android.content.Context;

import java.util.Date;

import listitem.TransactionRecord;

public abstract class TransactionItem extends TransactionRecord {

    public Context context;
    public Date date;
    public double amount;

    public TransactionItem(Context context, Date date, double amount) {
        this.context = context;
        this.date = date;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public abstract String getDescription();
}
