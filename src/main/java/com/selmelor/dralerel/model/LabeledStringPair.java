/*
 * A StringPair with an extra public label string, read and written through plain accessors.
 */
package com.selmelor.dralerel.model;

public class LabeledStringPair extends StringPair{
    public String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
