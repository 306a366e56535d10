/*
 * Text record with length limits and a digit kind; size returns a validation code, with 0 meaning
 * valid.
 */
package com.bridenix.model;

import org.apache.commons.lang3.StringUtils;

import ledger.AbstractRecord;

public class TextField extends AbstractRecord<String> {
    public int minLength, maxLength;
    public Digits digits;

    public TextField() {
        super();
    }

    public TextField(int minLength, int maxLength, Digits digits) {
        super();
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.digits = digits;
    }

    public enum Digits { NUMERIC, TEXT }

    public Digits getDigits() {
        return digits;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getMinLength() {
        return minLength;
    }

    @Override
    public int size() {
        if (isEnabled()) {
            // Enabled: an empty value with maxLength above 0 gives 1; otherwise a value shorter
            // than minLength gives 2. Example: minLength 4 and value "12" give 2; maxLength 0,
            // minLength 3 and an empty value also give 2.
            if (StringUtils.isEmpty(getValue()) && maxLength > 0) {
                return 1;
            } else if ((getValue() != null ? getValue() : "").length() < minLength) {
                return 2;
            }
        } else if ((getValue() != null ? getValue() : "").length() > 0 && getValue().length() < minLength) {
            return 2;
        }

        return 0;
    }

    @Override
    public void reset() {
        // Resets to an empty string, not null.
        setValue("");
    }
}
