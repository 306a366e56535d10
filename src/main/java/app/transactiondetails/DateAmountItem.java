/*
 * Date-group row whose label is the full month name, with the year added only when the date falls
 * outside the current year.
 */
package app.transactiondetails;

import android.content.Context;

import app.core2.DateTimeUtils;
import app.credit.DateAccount;

import java.util.Date;

public class DateAmountItem extends DateAccount {


    public DateAmountItem(Context context, Date date, double amount) {
        super(context, date , amount);
    }

    @Override
    public String getDescription() {
        return DateTimeUtils.isCurrentYear(date) ? DateTimeUtils.formatFullMonth(date) : DateTimeUtils.formatFullMonthWithYear(date);
    }



}
