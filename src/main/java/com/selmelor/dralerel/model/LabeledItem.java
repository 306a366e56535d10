/*
 * LabeledItem passes a name to NameHolder and keeps a label of its own.
 */
package com.selmelor.dralerel.model;

import app.model2.NameHolder;

public class LabeledItem extends NameHolder {
    public String label;

    /**
     * The second argument, title, is stored in label.
     */
    public LabeledItem(String name, String title) {
        super(name);
        this.label = title;
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
