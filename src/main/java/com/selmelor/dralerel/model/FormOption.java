/*
 * Holds one form option as five independent strings: a label, a value, a hint, a code and a
 * prefix. All start null, and the accessors store and return them without checks or defaults.
 */
package com.selmelor.dralerel.model;

public class FormOption {

    public String label;
    public String value;
    public String hint;
    public String code;
    public String prefix;

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
