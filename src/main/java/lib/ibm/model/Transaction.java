/*
 * A serializable, comparable entry describing one transaction. It exposes the id, sequence,
 * amount, currency, date, the beneficiary and account, the payment plan and running balance, and a
 * status, category and note that can be changed.
 */
package lib.ibm.model;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

import app.context.Entry;

public interface Transaction extends Serializable, Comparable<Transaction>, Entry {
    enum Type {
        DEBIT,
        CREDIT,
        UNKNOWN
    }

    enum Status {
        SETTLED,
        PENDING,
        REJECTED,
        UNKNOWN
    }


    /**
     * Has the same value as Double.NEGATIVE_INFINITY and can be reached through the interface
     * name.
     */
    double NEGATIVE_INFINITY = Double.NEGATIVE_INFINITY;

    String getId();

    int getSequence();

    String getReference();

    Status getStatus();

    Type getType();

    double getAmount();

    Currency getCurrency();

    String getDescription();

    void setCategory(String category);

    String getCategory();

    void setNote(String note);

    String getNote();

    PaymentPlan getPaymentPlan();

    void setPaymentPlan(PaymentPlan paymentPlan);

    Date getDate();

    Beneficiary getBeneficiary();

    OwnAccount getAccount();

    double getRunningBalance();

    void setStatus(Status status);

    Address getAddress();
}
