/*
 * Holds one instalment plan's reference, dates, currency and amounts together with a PaymentPlan,
 * and turns them into display strings through the Context given at construction. The amounts and
 * the plan are filled in through setters after construction, and the adapter then reads the
 * formatted getters. The status, tenure and progress getters each branch on whether the plan's
 * status is ACTIVE.
 */
package app.instalments;

import android.content.Context;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.util.Currency;
import java.util.Date;

import app.core2.CurrencyFormatter;
import lib.ibm.model.PaymentPlan;
import plans.PaymentPlans;
import text.NumberFormats;

public class TransferPlan {

    public String reference;
    public String planName;
	public Date startDate;
	public Date endDate;
	public Date lastPaymentDate;
	public Currency currency;
	public double amount;
    public double paidAmount;
    public double remainingAmount;
	public boolean completed;
	public PaymentPlan plan;

    public Context context;

    /**
     * Starts with a default plan, so the text getters have a plan before setPlan is called.
     */
    public TransferPlan(Context context) {
	    this.plan = PaymentPlans.createDefault();
	    this.context = context;
    }

    public String getReference() {
	    return reference;
    }

    public String getPlanName() {
	    return planName;
    }

    public Date getStartDate() {
	    return startDate;
    }

    public Date getEndDate() {
	    return endDate;
    }

    public double getAmount() {
	    return amount;
    }

    public Currency getCurrency() {
	    return currency;
    }

    public PaymentPlan getPlan() {
	    return plan;
    }

    public boolean isCompleted() {
	    return completed;
    }

    public String getDranoLorText() {
	    return context.getString(R.string.MAD_transaction_instalment_plan, plan.getTermMonths());
    }

    public String getProcessingFeeText() {
	    // The percent sign is appended after the formatted resource string, not placed inside it.
	    return context.getString(R.string.MAD_processing_fee1, NumberFormats.formatDecimal(plan.getFee())) + "%";
    }

    public String getProcessingFeeText2() {
	    return context.getString(R.string.MAD_processing_fee2, NumberFormats.formatDecimal(plan.getFee())) + "%";
    }

    public String getInterestRateText() {
	    return context.getString(R.string.MAD_interest_rate, NumberFormats.formatDecimal(plan.getInterestRate())) + "%";
    }

    public String getTenureText() {
	    // Empty for any status other than ACTIVE.
	    return plan.getStatus() == PaymentPlan.Status.ACTIVE ? context.getString(R.string.MAD_tenure, plan.getTermMonths()) : "";
    }

    public String getStatusText() {
	    // For an active plan, the text combines formatAmount() and the grouped remaining amount.
	    // Otherwise it is the closed_due_to_non_payment string when completed is true and the
	    // completed string when it is false.
	    return plan.getStatus() == PaymentPlan.Status.ACTIVE ? context.getString(R.string.remainingInstalmentStatus, formatAmount(), NumberFormats.formatGroupedAmount(getRemainingAmount())): context.getString(isCompleted() ? R.string.closed_due_to_non_payment : R.string.completed);
    }

    public int getProgressPercent() {
	    // The paid share of the amount, truncated to an int. For example, 250 paid of 1000 gives
	    // 25, and 333 paid of 1000 gives 33. Any plan that is not active reports 100.
	    return plan.getStatus() == PaymentPlan.Status.ACTIVE ? (int)(getPaidAmount()*100/getAmount()) : 100;
    }

    public Date getLastPaymentDate() {
	    return lastPaymentDate;
    }

    public double getRemainingAmount() {
	    return remainingAmount;
    }

    public double getPaidAmount() {
	    return paidAmount;
    }

    public void setStartDate(Date startDate) {
	    this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
	    this.endDate = endDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate) {
	    this.lastPaymentDate = lastPaymentDate;
    }

    public void setCurrency(Currency currency) {
	    this.currency = currency;
    }

    public void setAmount(double amount) {
	    this.amount = amount;
    }

    public void setRemainingAmount(double remainingAmount) {
	    this.remainingAmount = remainingAmount;
    }

    public void setPaidAmount(double paidAmount) {
	    this.paidAmount = paidAmount;
    }

    public void setCompleted(boolean completed) {
	    this.completed = completed;
    }

    public void setPlan(PaymentPlan plan) {
	    this.plan = plan;
    }

    public void setReference(String reference) {
	    this.reference = reference;
    }

    public void setPlanName(String planName) {
	    this.planName = planName;
    }

    /**
     * Returns what CurrencyFormatter.getCurrencySymbol gives for the current currency, not a
     * formatted amount. Callers pair it with the number separately.
     */
    public String formatAmount() {
        return CurrencyFormatter.getCurrencySymbol(context, currency);
    }
}
