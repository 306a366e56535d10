/*
 * Restricts an amount field while it is being typed. Each edit is applied to a copy of the current
 * text, and the edit is refused when the result can no longer grow into a complete amount such as
 * "12.50" followed by an optional three-letter uppercase code and a further word.
 */
package com.bridenix.ui.comp;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class AmountInputFilter implements InputFilter {
    public static String AMOUNT_PATTERN = "(?:0|[1-9][0-9]*)(?:\\.[0-9]{1,2})?(\\s[A-Z]{3})?(\\s[\\u0621-\\u064A\\u200F.]+)?$";

    /**
     * Accepts any text that can still grow, one character at a time, into text matching
     * {@link #AMOUNT_PATTERN}, such as "12." or "12 A".
     */
    private static final String PARTIAL_AMOUNT_PATTERN = "(?:0|[1-9][0-9]*)(?:\\.[0-9]{0,2})?(?:\\s[A-Z]{0,3}|(?:\\s[A-Z]{3})?\\s[\\u0621-\\u064A\\u200F.]*)?$";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would read after the edit: the untouched prefix, then the whole
        // inserted source, then (below) any text after the replaced range.
        String result = "" + dest.subSequence(0, dstart) + source;
        if (dest.length() > dend) {
            result = StringBuilderHelper.newBuilder(result).append(dest.subSequence(dend, dest.length())).toString();
        }
        // For example, typing "6" after "12.5" gives "12.56", which is kept, while a further "7"
        // gives "12.567", which fails the two-decimal limit.
        if (!Pattern.matches(PARTIAL_AMOUNT_PATTERN, result)) {
            // Returning an empty string drops the edit, and returning null keeps it unchanged.
            return "";
        }
        return null;
    }
}
