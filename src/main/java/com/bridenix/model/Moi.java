/*
 * Bill subtype carrying a note, an amount and an internal reference. getAmount2 and setAmount2
 * read and write the amount field; internalRef has a setter but no getter here.
 */
package com.bridenix.model;

import lib.ibm.model.Bill;

public class Moi extends Bill {
    public String note;
    public double amount;
    public int internalRef;

    public String getNote() {
        return note;
    }

    public double getAmount2() {
        return amount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setInternalRef(int internalRef) {
        this.internalRef = internalRef;
    }

    public void setAmount2(double amount) {
        this.amount = amount;
    }
}
