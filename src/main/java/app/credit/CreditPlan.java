package app.credit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.context.Entry;
import lib.ibm.model.PaymentPlan;

/**
 * A credit card instalment plan (balance transfer, quick cash, card payment plan) as the plan
 * requests and the transaction lists fill it in.
 */
public class CreditPlan implements PaymentPlan, Serializable {

    public Status status = Status.NON_ELIGIBLE;
    public String id;
    public String reference;
    public String policyId;
    public String providerName;
    public String accountId;
    public String accountType;
    public String note;
    public int numberOfMonths;
    public double monthlyInstallment;
    public double processingFee;
    public double vatAmount;
    public double interestRate;
    public double totalAmount;
    public double balance;
    public Currency currency;
    public Frequency frequency = Frequency.MONTHLY;
    public boolean planAvailable;
    public boolean override;
    public boolean recurring;
    public boolean autoPay;
    public boolean cancelled;
    public List<Entry> instalments = new ArrayList<>();

    public CreditPlan() {
    }

    public CreditPlan(Status status) {
        this.status = status;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setMonthlyInstallment(double monthlyInstallment) {
        this.monthlyInstallment = monthlyInstallment;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setProcessingFee(double processingFee) {
        this.processingFee = processingFee;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public void setNumberOfMonths(int numberOfMonths) {
        this.numberOfMonths = numberOfMonths;
    }

    public void setFrequency(Frequency frequency) {
        this.frequency = frequency;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPlanAvailable(boolean planAvailable) {
        this.planAvailable = planAvailable;
    }

    @Override
    public boolean isEligible() {
        return status == Status.ELIGIBLE;
    }

    @Override
    public String getProviderName() {
        return providerName;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public double getInterestRate() {
        return interestRate;
    }

    @Override
    public double getTotalAmount() {
        return totalAmount;
    }

    @Override
    public double getMonthlyAmount() {
        return monthlyInstallment;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public double getFee() {
        return processingFee;
    }

    @Override
    public int getTermMonths() {
        return numberOfMonths;
    }

    @Override
    public boolean isRecurring() {
        return recurring;
    }

    @Override
    public double getBalance() {
        return balance;
    }

    @Override
    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    @Override
    public void setAutoPay(boolean autoPay) {
        this.autoPay = autoPay;
    }

    @Override
    public List<Entry> getInstalments() {
        return instalments;
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public void setProviderName(String provider) {
        this.providerName = provider;
    }

    /** The account type the plan offers came under (the choose-plan screen's check reads it under this name). */
    @Override
    public String getNextDueDate() {
        return accountType;
    }
}
