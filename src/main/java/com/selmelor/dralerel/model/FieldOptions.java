/*
 * FieldOptions holds two flags for a field, mandatory and enabled; both start false until set.
 */
package com.selmelor.dralerel.model;

public class FieldOptions {
    public boolean mandatory;
    public boolean enabled;

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
