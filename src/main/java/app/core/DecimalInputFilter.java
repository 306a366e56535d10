/*
 * Input filter for a text field that limits digits before and after a decimal point. It checks the
 * field's current text, dest, against a regex built in the constructor. Returning "" rejects the
 * typed text and returning null accepts it unchanged.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    public Pattern pattern;
    public int maxIntegerDigits;

    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        // The pattern is either up to maxIntegerDigits-1 digits with an optional dot and up to
        // maxDecimalDigits-1 decimals, or a lone optional dot. For 5 and 3 that is
        // "[0-9]{0,4}+((\.[0-9]{0,2})?)|(\.)?".
        pattern = Pattern.compile("[0-9]{0," + (maxIntegerDigits - 1) + "}+((\\.[0-9]{0," + (maxDecimalDigits - 1) + "})?)|(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {

        // Tests the text as it was before this edit, not the result, so each limit takes effect
        // one keystroke after it is reached.
        Matcher matcher = pattern.matcher(dest);

        if (!matcher.matches()) {
            if (dest.toString().contains(".")) {
                // Example: dest "12.34" gives ".34", whose length 3 is over 2, so the input is
                // rejected.
                if (dest.toString().substring(dest.toString().indexOf(".")).length() > 2) {
                    return "";
                }
            } else {
                Pattern reg = Pattern.compile("[0-9]{0," + (maxIntegerDigits - 1) + "}");
                Matcher matcher2 = reg.matcher(dest);
                if (!matcher2.matches()) {
                    // With no dot present and the integer part at its limit, only typing "." is
                    // let through.
                    if (!dest.toString().contains(".") && source.toString().equalsIgnoreCase(".")) {
                    } else return "";
                }
            }
        }
        return null;
    }
}
