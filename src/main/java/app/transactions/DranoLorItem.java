/*
 * A list row model for one instalment plan. It holds the plan's amounts, dates, category, currency
 * and instalments, and turns them into display strings and colours. Values arrive through setters.
 * The text getters use the held Context's string resources, and the colour and bitmap getters look
 * up categoryCode. selectInstalment forwards a chosen position to the callback view model. As a
 * PlanItem it can sit in TransactionAdapter's list next to headers.
 */
package app.transactions;

import android.content.Context;
import android.graphics.Bitmap;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.Currency;
import java.util.Date;
import java.util.List;

import app.core2.CurrencyFormatter;
import app.instalment2.PaymentInstalment;
import lib.ibm.model.PaymentPlan;
import plans.PaymentPlans;
import text.NumberFormats;
import ui.obsavex.DranoLorViewModel;

public class DranoLorItem extends PlanItem {

	/**
	 * Starts from PaymentPlans.createDefault(), so getInstalmentText has a plan before setPlan is
	 * called.
	 */
	public PaymentPlan plan = PaymentPlans.createDefault();
	/**
	 * Drives both getProgressPercent and getStatusText.
	 */
	public boolean closed;
	public DranoLorViewModel callback;
	/**
	 * Every string getter reads resources through this context.
	 */
	public Context context;

	public List<PaymentInstalment> transactions;

	public String reference;
	public String description;
	public String categoryCode;
	public int instalmentCount;
	public double instalmentAmount;
	public double outstanding;
	public double total;
	public Currency currency;
	public Date startDate;
	public Date endDate;
	public double paidAmount;

	public DranoLorItem(Context context, DranoLorViewModel callback) {
		this.context = context;
		this.callback = callback;
	}

	public double getPaidAmount() {
		return paidAmount;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public int getCategoryColor() {
		// The category is looked up from its code on every call.
		return DfCategoriesUtil.getDfCategory(categoryCode).getColor();
	}

	public int getCategoryIcon() {
		return DfCategoriesUtil.getDfCategory(categoryCode).getForegroundColor();
	}

	public Bitmap getCategoryBitmap() {
		return CategoriesUtil.getBitmap(categoryCode);
	}

	public Currency getCurrency() {
		return currency;
	}

	/**
	 * Returns only the currency symbol. getRemainingStatus pairs it with the grouped outstanding
	 * amount.
	 */
	public String getFormattedOutstanding() {
		return CurrencyFormatter.getCurrencySymbol(context, currency);
	}

	public List<PaymentInstalment> getTransactions() {
		return transactions;
	}

	public String getReference() {
		return reference;
	}

	public int getProgressPercent() {
		// Closed gives 0 and open gives 100.
		return isClosed() ? 0 : 100;
	}

	public String getStatusText() {
		return isClosed() ? context.getString(R.string.closed_due_to_non_payment) : context.getString(R.string.completed);
	}

	public String getInstalmentText() {
		// Until setPlan is called, this uses the default plan's term.
		return context.getString(R.string.transaction_instalment_plan, getPlan().getTermMonths());
	}

	public int getPercentPaid() {
		// The paid share of total, truncated. For example, total 1200 and outstanding 300 give
		// 900*100/1200 = 75. When total is 0 and nothing is paid, the result is NaN, which casts
		// to 0.
		return (int) (getPaidSoFar() * 100.0 / getTotal());
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setTransactions(List<PaymentInstalment> transactions) {
		this.transactions = transactions;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public double getInstalmentAmount() {
		return instalmentAmount;
	}

	public void setInstalmentAmount(double instalmentAmount) {
		this.instalmentAmount = instalmentAmount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public int getInstalmentCount() {
		return instalmentCount;
	}

	public void setInstalmentCount(int instalmentCount) {
		this.instalmentCount = instalmentCount;
	}

	public double getPaidSoFar() {
		// Derived from total and outstanding. The paidAmount field is not used here.
		return total - outstanding;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public PaymentPlan getPlan() {
		return plan;
	}

	public void setPlan(PaymentPlan plan) {
		this.plan = plan;
	}

	public double getOutstanding() {
		return outstanding;
	}

	public void setOutstanding(double outstanding) {
		this.outstanding = outstanding;
	}

	public String getRemainingStatus() {
		// Formats the string with the symbol first, then the grouped outstanding amount.
		return context.getString(R.string.remainingInstalmentStatus, getFormattedOutstanding(), NumberFormats.formatGroupedAmount(getOutstanding()));
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public void setPaidAmount(double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public boolean isClosed() {
		return closed;
	}

	public void selectInstalment(int position) {
		// Passes the row position through unchanged. A null callback throws here.
		callback.bookTransaction(position);
	}
}
