/*
 * Describes the payment plan on a transaction: eligibility, provider, reference, rate, amounts,
 * fee, term, status, currency, instalments as entries, a next due date, and recurring, auto-pay
 * and cancelled flags.
 */
package lib.ibm.model;

import java.util.Currency;
import java.util.List;

import app.context.Entry;

public interface PaymentPlan {
    enum Status {NON_ELIGIBLE, ELIGIBLE, REQUESTED, COMPLETED, ACTIVE}

    /**
     * MONTHLY is the only frequency defined.
     */
    enum Frequency {MONTHLY}

    boolean isEligible();

    String getProviderName();

    String getReference();

    double getInterestRate();

    double getTotalAmount();

    double getMonthlyAmount();

    Status getStatus();

    void setNote(String note);

    double getFee();

    int getTermMonths();

    boolean isRecurring();

    double getBalance();

    void setRecurring(boolean recurring);

    void setAutoPay(boolean autoPay);

    List<Entry> getInstalments();

    Currency getCurrency();

    boolean isCancelled();

    void setCancelled(boolean cancelled);

    void setStatus(Status status);

    void setProviderName(String provider);

    String getNextDueDate();
}
