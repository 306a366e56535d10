/*
 * A mutable Transaction backed by public fields. Ordering follows sequence and then id, while
 * equality follows id alone, so two objects with equal ids are equal even when their sequences
 * differ. Beyond the interface it carries a base currency, fee and tax, which the cashback getters
 * read back.
 */
package lib.ibm.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import plans.PaymentPlans;

public class TransactionImpl implements Transaction, Serializable {

    public String id;
    public String reference;
    public Status status;
    public Type type;
    public double amount;
    public double fee;
    public double tax;
    public Currency currency;
    public Currency baseCurrency;
    public int sequence;
    public String description;
    public Beneficiary beneficiary;
    public OwnAccount account;
    public Date date;
    public double runningBalance;
    public String note;
    /**
     * Starts from PaymentPlans.createDefault() instead of null; setPaymentPlan can replace it,
     * null included.
     */
    public PaymentPlan paymentPlan = PaymentPlans.createDefault();
    public Address address;

    public String category;


    @Override
    public double getAmount() {
        return amount;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Also sets what getCashbackAmount returns, since both use fee.
     */
    public void setFee(double fee) {
        this.fee = fee;
    }

    /**
     * Also sets what getCashbackPercent returns, since both use tax.
     */
    public void setTax(double tax) {
        this.tax = tax;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String getCategory() {
        return category;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void setPaymentPlan(PaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public double getRunningBalance() {
        return runningBalance;
    }


    /**
     * Orders by sequence, lower first, and breaks ties by comparing ids as strings. Sequences 3
     * and 5 give -1, and equal sequences with ids "a" and "b" give a negative value. A tie needs
     * non-null ids on both objects.
     */
    @Override
    public int compareTo(@NonNull Transaction transaction) {
        if (sequence - transaction.getSequence() < 0) {
            return -1;
        } else if (sequence - transaction.getSequence() > 0) {
            return 1;
        } else {
            return id.compareTo(transaction.getId());
        }
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * baseCurrency is not part of Transaction, so callers must hold a TransactionImpl to read it.
     */
    public Currency getBaseCurrency() {
        return baseCurrency;
    }

    public double getFee() {
        return fee;
    }

    public double getTax() {
        return tax;
    }

    /**
     * The cashback of the transaction is carried in fee, as the transaction details screen reads
     * it: positive infinity while it is not yet known.
     */
    public double getCashbackAmount() {
        return fee;
    }

    /** The cashback percentage is carried in tax, as the transaction details screen reads it. */
    public double getCashbackPercent() {
        return tax;
    }

    @Override
    public PaymentPlan getPaymentPlan() {
        return this.paymentPlan;
    }

    /**
     * Matches any Transaction implementation with the same id. It uses StringUtils.equals, so two
     * null ids count as equal. Other fields, sequence included, are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Transaction && StringUtils.equals(this.getId(), ((Transaction)obj).getId());
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public OwnAccount getAccount() {
        return account;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public Type getType() {
        return this.type;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    /**
     * Stored as given; nothing here ties its sign to type.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }


    /**
     * Stored as given; nothing here derives it from amount or from earlier transactions.
     */
    public void setRunningBalance(double runningBalance) {
        this.runningBalance = runningBalance;
    }

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Needs date to be set, since it calls toString on it. The result is the date text, a spaced
     * id label and the id.
     */
    @Override
    public String toString() {
        return date.toString() + "   id:   " + id;
    }

    public void setBaseCurrency(Currency baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public void setAccount(OwnAccount account) {
        this.account = account;
    }

    @Override
    public String getReference() {
        return reference;
    }
}
