/*
 * Serializable holder for a bill split among contacts, with amount, title, note, description,
 * currency and the contact list. Fields are public and also exposed through getters and setters,
 * so both routes touch the same state. contacts starts as an empty list, while currency and the
 * texts stay null until set.
 */
package com.bridenix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import lib.ibm.model.Contact;

public class SplitBill implements Serializable {
    public double amount;
    public String title;
    public String note;
    public String description;
    public List<Contact> contacts = new ArrayList<>();
    public Currency currency;

    public double getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public String getNote() {
        return note;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public void setContacts(List<Contact> contacts) {
        // Replaces the list reference without copying it.
        this.contacts = contacts;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
