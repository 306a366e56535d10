/*
 * One instalment of a plan: its amount, due date, number and owning plan. It keeps a Context so it
 * can build localized labels. The date label reads "yesterday" or "today" when the due date falls
 * on those days and a day-month-year date otherwise. The number label pairs this instalment's
 * number with the plan's term in months.
 */
package app.instalment2;

import android.content.Context;

import com.selmelor.pbg.ae.dubaifirst.R;

import app.core2.DateTimeUtils;
import app.transactions.DranoLorItem;

import java.util.Date;

public class PaymentInstalment {

    public double amount;
    public Date dueDate;
    public DranoLorItem plan;
    /**
     * The constructor does not set this, so it stays 0 until setInstalmentNumber is called, and
     * getNumberLabel shows that 0.
     */
    public int instalmentNumber;
    public Context context;

    public PaymentInstalment(Context context, DranoLorItem plan, Date dueDate, double amount) {
        this.context = context;
        this.plan = plan;
        this.dueDate = dueDate;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Taken from the plan, so every instalment of one plan shows the same currency text.
     */
    public String getCurrency() {
        return plan.getFormattedOutstanding();
    }

    public Date getDueDate() {
        return dueDate;
    }

    public String getDateLabel() {
        if (DateTimeUtils.isYesterday(getDueDate())) {
            return context.getString(R.string.yesterday);
        } else if (DateTimeUtils.isToday(getDueDate())) {
            return context.getString(R.string.today);
        }
        // Reached only when the due date is neither yesterday nor today.
        return DateTimeUtils.formatDayMonthYear(dueDate);
    }

    public String getNumberLabel() {
        return context.getString(R.string.instalment_payment_number, instalmentNumber, plan.getPlan().getTermMonths());
    }

    public int getInstalmentNumber() {
        return instalmentNumber;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setInstalmentNumber(int instalmentNumber) {
        this.instalmentNumber = instalmentNumber;
    }
}
