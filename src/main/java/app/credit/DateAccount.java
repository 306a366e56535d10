package app.credit;

import android.content.Context;
import android.text.format.DateUtils;

import app.core2.DateTimeUtils;

import com.selmelor.pbg.ae.dubaifirst.R;

import home.TransactionItem;

import java.util.Date;

public class DateAccount extends TransactionItem {

	public DateAccount(Context context, Date date, double balance) {
		super(context, date, balance);
	}
	
	@Override
	public String getDescription() {
		// Today is judged in the device's default time zone. Other dates are formatted by
		// DateTimeUtils.
		return DateUtils.isToday(date.getTime()) ?
                context.getString(R.string.spent_today) : DateTimeUtils.formatFullMonthDay(date);
	}
}
