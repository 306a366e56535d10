package app.transactiondetails;

import android.content.Context;

import app.core2.DateUtils2;
import app.credit.DateAccount;

import java.util.Date;

public class DateAmountItem extends DateAccount {


    public DateAmountItem(Context context, Date date, double amount) {
        super(context, date , amount);
    }

    @Override
    public String getDescription() {
        return DateUtils2.isCurrentYear(date) ? DateUtils2.formatFullMonth(date) : DateUtils2.formatFullMonthWithYear(date);
    }



}
