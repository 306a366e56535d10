/*
 * Adds transfer-amount fields to Rewards: a reference, an amount and rate, a description, a
 * java.util.Currency and an urgent flag, each with a plain getter and setter.
 */
package com.selmelor.dralerel.model;

import java.util.Currency;

import app.context.Rewards;

public class TransferAmount extends Rewards {

    public String reference;

    /**
     * amount and rate are boxed Doubles that start null, so unboxing them before they are set
     * throws NullPointerException; urgent defaults to false.
     */
    public Double amount;

    public Double rate;

    public String description;

    public Currency currency;

    public boolean urgent;


    public Currency getCurrency() {
        return currency;
    }


    public Double getRate() {
        return rate;
    }


    public String getReference() {
        return reference;
    }


    public String getDescription() {
        return description;
    }


    public Double getAmount() {
        return amount;
    }


    public boolean getUrgent() {
        return urgent;
    }


    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }


    public void setCurrency(Currency currency) {
        this.currency = currency;
    }


    public void setRate(Double rate) {
        this.rate = rate;
    }


    public void setReference(String reference) {
        this.reference = reference;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setAmount(Double amount) {
        this.amount = amount;
    }

}
