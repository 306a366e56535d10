/*
 * Wraps a DfLineItem with a date, an amount and a view type for list display, and keeps a Context
 * to resolve localized date labels. amount, date and viewType can change after construction, while
 * the line item and context are fixed.
 */
package transactions;

import android.content.Context;

import com.selmelor.dralerel.model.DfLineItem;

import java.util.Date;

import app.core2.DateTimeUtils;

public class TransactionItem {
    public final Context context;
    public int viewType;
    public final DfLineItem item;
    public Date date;
    public double amount;
    public TransactionItem(Context context, DfLineItem item, Date date, double amount) {
        this.context = context;
        this.item = item;
        this.date = date;
        this.amount = amount;
    }

    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    /**
     * Delegates to item.getFormattedCurrency, so a null item passed to the constructor throws
     * NullPointerException here.
     */
    public String getTitle() { return item.getFormattedCurrency(); }
    public Date getDate() { return date; }
    /**
     * Yesterday is checked before today. Dates that are neither take their label from
     * DateTimeUtils.formatFullMonthYear, and the context is held for the string lookups.
     */
    public String getDateLabel() {
        return (DateTimeUtils.isYesterday(getDate()) ?
                context.getString(com.selmelor.pbg.ae.dubaifirst.R.string.yesterday) :
                (DateTimeUtils.isToday(getDate()) ?
                        context.getString(com.selmelor.pbg.ae.dubaifirst.R.string.today) :
                        DateTimeUtils.formatFullMonthYear(date)));
    }

    public void setDate(Date date) { this.date = date; }
    /**
     * viewType starts at 0 because the constructor never sets it; callers assign it with
     * setViewType.
     */
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}
