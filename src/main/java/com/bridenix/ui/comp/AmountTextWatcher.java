package com.bridenix.ui.comp;

import android.text.Editable;

/**
 * Keeps an input field's text in shape while typing. Given a separator, it groups the digits of a
 * card number in fours with that separator; without one, it keeps an amount: digits and one
 * decimal point with at most two decimals.
 */
public class AmountTextWatcher extends SimpleTextWatcher {

    private static final int GROUP_SIZE = 4;
    private static final int MAX_DECIMALS = 2;

    private final Character separator;

    public AmountTextWatcher() {
        this.separator = null;
    }

    public AmountTextWatcher(char separator) {
        this.separator = separator;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String formatted = separator != null ? groupDigits(text) : amount(text);
        // Replacing the text runs the watchers again; the second pass finds nothing to change.
        if (!formatted.equals(text)) {
            s.replace(0, s.length(), formatted);
        }
    }

    private String groupDigits(String text) {
        StringBuilder out = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isDigit(c)) {
                continue;
            }
            if (digits > 0 && digits % GROUP_SIZE == 0) {
                out.append(separator.charValue());
            }
            out.append(c);
            digits++;
        }
        return out.toString();
    }

    private String amount(String text) {
        StringBuilder out = new StringBuilder();
        int point = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.' && point < 0) {
                point = out.length();
                out.append(c);
            } else if (Character.isDigit(c) && (point < 0 || out.length() - point <= MAX_DECIMALS)) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
