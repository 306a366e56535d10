/*
 * Groups FourStringRecord items under a reference, label and kind, which come from the constructor
 * and have no setters, plus an optional note.
 */
package com.selmelor.dralerel.model;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryGroup {

    public String reference;

    public String label;

    public String kind;

    public String note;

    public List<FourStringRecord> items;

    /**
     * Sets only reference, label and kind; note stays null until setNote is called, and items is
     * created lazily by getItems.
     */
    public BeneficiaryGroup(String reference, String label, String kind) {
        this.reference = reference;
        this.label = label;
        this.kind = kind;
    }

    public String getLabel() {
        return label;
    }


    /**
     * Never returns null: a null list, including one stored by setItems(null), is replaced by a
     * new empty list, and that same instance is returned on later calls, so callers can add to it
     * directly.
     */
    public List<FourStringRecord> getItems() {
        if (null == this.items) {
            this.items = new ArrayList<>();   // Initialize the list if null
        }
        return items;
    }


    public String getReference() {
        return reference;
    }


    public String getKind() {
        return kind;
    }


    public String getNote() {
        return note;
    }


    public void setItems(List<FourStringRecord> items) {
        this.items = items;
    }


    public void setNote(String note) {
        this.note = note;
    }

}
