/*
 * Formats and parses money-style amounts with English number symbols, and formats an amount field
 * live while the user types. Each static formatter builds a fresh DecimalFormat or NumberFormat
 * per call, so no state is shared between calls, and most pass their result through padDecimals to
 * force two fraction digits. AmountWatcher is created only through its Builder and rewrites the
 * Editable after each change. It drops extra dots, regroups the whole part with commas, trims the
 * fraction to two digits, then swaps in a Spanned from toSpannedAmount that shrinks the fraction.
 * parseAmount undoes the grouping by stripping commas.
 */
package text;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;
import strings.StringConcat;

public class NumberFormats {

    /**
     * Groups thousands with commas and uses DecimalFormat's default half-even rounding, so
     * 1234.567 gives "1,234.57" and 1234.5 gives "1,234.50" after padding.
     */
    public static String formatGroupedAmount(double amount) {
        DecimalFormat format = new DecimalFormat("###,###,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return padDecimals(format.format(amount));
    }

    /**
     * Not padded and not grouped: 2.5 stays "2.5" and 3.0 becomes "3".
     */
    public static String formatDecimal(double amount) {
        DecimalFormat format = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return format.format(amount);
    }

    public static String formatAmount(double amount) {
        DecimalFormat format = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return padDecimals(format.format(amount));
    }

    /**
     * With addSign false the minus sign is dropped by clearing the negative prefix, so -3.5 gives
     * "3.50"; positive input is unaffected.
     */
    public static String formatAmountSigned(double amount, boolean addSign) {
        DecimalFormat format = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        if (!addSign) {
            format.setNegativePrefix("");
            format.setNegativeSuffix("");
        }
        return padDecimals(format.format(amount));
    }

    /**
     * Rounds half-even to a whole number with English grouping, so 2500.7 gives "2,501".
     */
    public static String formatWholeNumber(double amount) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(0);
        return numberFormat.format(amount);
    }

    /**
     * Same rounding as formatWholeNumber with the commas removed, so 2500.7 gives "2501".
     */
    public static String formatWholeNumberPlain(double amount) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(0);
        return numberFormat.format(amount).replace(",", "");
    }

    public static String formatGroupedSigned(double amount, boolean addSign) {
        DecimalFormat format = new DecimalFormat("###,###,###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        if (!addSign) {
            format.setNegativePrefix("");
            format.setNegativeSuffix("");
        }
        return padDecimals(format.format(amount));
    }

    /**
     * Rounds toward negative infinity instead of to nearest: 2.349 gives "2.34" and -2.341 gives
     * "-2.35".
     */
    public static String formatFloor(double amount) {
        DecimalFormat format = new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setRoundingMode(RoundingMode.FLOOR);
        return padDecimals(format.format(amount));
    }

    /**
     * Expects DecimalFormat output with at most two fraction digits: "5" becomes "5.00", "5.5"
     * becomes "5.50", and "5.25" is returned unchanged.
     */
    public static String padDecimals(String output) {
        if (output.contains(".")) {
            String[] parts = output.split(Pattern.quote("."));
            if (parts[1].length() == 2) {
                return output;
            } else {
                if (parts[1].length() == 1) {
                    return StringConcat.concat(output, "0");
                }
            }
        }
        return StringConcat.concat(output, ".00");
    }


    /**
     * Zero and positive values get an empty prefix.
     */
    public static String signPrefix(double amount) {
        return amount < 0 ? "-" : "";
    }

    /**
     * Wraps only the fraction in a small tag, so "1,234.50" renders as "1,234" followed by a
     * smaller ".50"; text with no dot or with several dots goes to Html.fromHtml whole.
     */
    public static Spanned toSpannedAmount(String output) {
        String[] parts = output.split("\\.");
        if (parts.length == 2) {
            return Html.fromHtml(parts[0] + "<small>." + parts[1] + "</small>");
        } else {
            return Html.fromHtml(output);
        }
    }

    /**
     * Accepts grouped text such as "1,234.50" and returns 1234.5; Double.parseDouble throws
     * NumberFormatException when the text is still not a number once commas are removed.
     */
    public static double parseAmount(String exp) {
        return Double.parseDouble(exp.replace(",", ""));
    }

    /**
     * The Builder sets the two flags; lastText holds the raw text seen by the latest pass that
     * swapped in the Spanned value.
     */
    public static class AmountWatcher implements TextWatcher {
        public boolean allowDecimals;
        public boolean allowNegative;
        public String lastText;

        /**
         * Private, so instances come only from Builder.build().
         */
        private AmountWatcher() {
        }

        /**
         * Keeps the first dot and deletes only the last one, so "1.2.3" becomes "1.23" and "1.2."
         * becomes "1.2"; replacing the Editable runs the watchers again, and each later pass
         * removes one more surplus dot.
         */
        public void removeExtraDots(Editable editable) {
            String text = editable.toString();
            int lastDotIndex = text.lastIndexOf(".");
            int firstDotIndex = text.indexOf(".");
            if (lastDotIndex != firstDotIndex && lastDotIndex != -1) {
                text = text.substring(0, lastDotIndex) + (lastDotIndex == text.length() - 1 ? "" : text.substring(lastDotIndex + 1));
                editable.replace(0, editable.length(), text);
            }
        }

        /**
         * Splits at the dot, keeps at most two fraction digits and regroups the whole part:
         * "1234.567" gives "1,234.56", ".5" gives "0.5", and "12." keeps its trailing dot as
         * "12.".
         */
        public String formatAmountPart(String amountPart) {
            String decimalPart = "";

            if (amountPart.contains(".")) {
                String[] parts = amountPart.split(Pattern.quote("."));
                if (parts.length > 1) {
                    decimalPart = parts[1];
                    if (decimalPart.length() > 2) {
                        decimalPart = parts[1].substring(0, 2);
                    }
                    amountPart = parts[0];
                }
                // Drops any commas typed into the fraction; a lone trailing dot leaves decimalPart
                // as just ".".
                decimalPart = "." + decimalPart.replace(",", "");
            }

            double value = parseNumber(amountPart);

            // The pattern has no fraction digits, so only the grouped whole part is printed and
            // the fraction comes from decimalPart alone.
            String output = new DecimalFormat("###,###,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
            output = output + decimalPart;
            return output;
        }

        /**
         * Empty text or a lone dot gives 0; commas are stripped before Double.valueOf, which
         * throws NumberFormatException on letters or a bare minus sign.
         */
        public double parseNumber(String amountPart) {
            double value = 0;
            if (!amountPart.isEmpty() && !".".equals(amountPart)) {
                amountPart = amountPart.replace(",", "");
                if (!amountPart.isEmpty()) {
                    value = Double.valueOf(amountPart);
                }
            }
            // Caps the whole part by dropping its last digit once it passes 10^14, so
            // 123456789012345 becomes 12345678901234 and a fifteenth typed digit is discarded.
            if (value > 100000000000000L) {
                value = Math.floor(value / 10);
            }
            return value;
        }

        /**
         * Both options default to true unless the matching with-method sets them.
         */
        public static class Builder {
            public boolean allowDecimals = true;
            public boolean allowNegative = true;

            public Builder withAllowDecimals(boolean allow) {
                this.allowDecimals = allow;
                return this;
            }

            public Builder withAllowNegative(boolean allow) {
                this.allowNegative = allow;
                return this;
            }

            public AmountWatcher build() {
                AmountWatcher watcher = new AmountWatcher();
                watcher.allowDecimals = this.allowDecimals;
                watcher.allowNegative = this.allowNegative;
                return watcher;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is left alone so the field can be cleared.
            if (!s.toString().isEmpty()) {
                // Raw text taken before removeExtraDots runs; this snapshot is what gets compared
                // with lastText below.
                String text = s.toString();

                removeExtraDots(s);

                // Only the first space-separated token is treated as the number; a second token,
                // if present, is put back after one space, and any further tokens are dropped.
                String[] parts = (allowNegative ? s.toString() : s.toString().replace("-", "")).split(" ");
                String currencyValue;
                try {
                    currencyValue = formatAmountPart(parts[0]) + (parts.length > 1 ? StringBuilderHelper.newBuilder(" ").append(parts[1]).toString() : "");
                } catch (NumberFormatException e) {
                    // Text that is not a number yet ("-", "A") is left as typed.
                    return;
                }

                if (!allowDecimals) {
                    // Removes the dot that formatAmountPart kept, so "12.5" becomes "125".
                    currencyValue = currencyValue.replace(".", "");
                }

                // A trailing dot is kept while decimals are allowed, so the user can go on typing
                // the fraction.
                if (!currencyValue.equals(s.toString()) && !(s.toString().charAt(s.length() - 1) == '.' && allowDecimals)) {
                    s.replace(0, s.length(), currencyValue);
                }

                Spanned value = toSpannedAmount(currencyValue);
                // The replace calls afterTextChanged again; once a pass sees the same raw text as
                // lastText, it stops instead of replacing again.
                if (!text.equals(lastText)) {
                    lastText = text;
                    s.replace(0, s.length(), value);
                }
            }
        }
    }


}
