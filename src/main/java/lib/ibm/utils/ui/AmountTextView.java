/*
 * Text view that shows an amount split into sign, integer part, decimals and currency, with spans
 * that style each piece. setAmount formats the amount, lets parseAmount fill the sign, integerPart
 * and decimalPart fields, then builds the text. It orders the pieces by the currencyFirst flag and
 * layout direction, and computes span offsets from those fields' lengths. Setters such as
 * setCurrency, setCompact and showWithSign change a field and then redraw through setAmount.
 * updateDisplay is a separate path that sets plain text with no spans.
 */
package lib.ibm.utils.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

import androidx.core.content.res.ResourcesCompat;
import res.R;
import text.NumberFormats;

public class AmountTextView extends androidx.appcompat.widget.AppCompatTextView {

    public double amount;
    public String sign = "";
    public String integerPart = "";
    public String decimalPart = "";
    public String currency = "";
    public boolean showSign;

    public Context context;
    public boolean boldInteger;
    public boolean boldDecimal;
    public boolean superscript;
    public float relativeSize;
    public float fixedRelativeSize;
    public boolean decimalsHidden;
    public boolean currencyFirst;

    public AmountTextView(Context context) {
        this(context, null);
    }

    public AmountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        final float density = metrics.density;

        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.AmountTextView, 0, 0);
        TypedArray textViewStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColor});

        boldInteger = styledAttributes.getBoolean(R.styleable.AmountTextView_boldInteger, false);
        boldDecimal = styledAttributes.getBoolean(R.styleable.AmountTextView_boldDecimal, false);
        superscript = styledAttributes.getBoolean(R.styleable.AmountTextView_superscript, false);
        decimalsHidden = styledAttributes.getBoolean(R.styleable.AmountTextView_decimalsHidden, false);
        currencyFirst = styledAttributes.getBoolean(R.styleable.AmountTextView_currencyFirst, false);
        // relativeSize defaults to 0.8. fixedRelativeSize defaults to 0, which means it is unset
        // and the currency prefix falls back to relativeSize.
        relativeSize = styledAttributes.getFloat(R.styleable.AmountTextView_relativeSize, 0.8f);
        fixedRelativeSize = styledAttributes.getFloat(R.styleable.AmountTextView_fixedRelativeSize, 0);

        styledAttributes.recycle();
        textViewStyledAttributes.recycle();
    }

    public void updateDisplay(boolean isBecomingVisible) {
        String amountStr = NumberFormats.formatGroupedAmount(amount);

        if (isBecomingVisible) {

            // parseAmount is called here for its side effects on the part fields; the text below
            // is built from amountStr itself.
            parseAmount(amountStr);

            // Example: a formatted "1,234.00" contains ".00", so it is replaced by the
            // whole-number form of the same amount.
            if (amountStr.contains(".00")) {
                amountStr = NumberFormats.formatWholeNumber(amount);
            }

            if (amountStr.equals("0")) {
                amountStr = "0.00";
            }

            if (currency != null) {
                amountStr = currency.concat(" ").concat(amountStr);
            }
            // Every "-" is stripped, so a negative amount shows with no sign on this path, even
            // though parseAmount recorded one.
            setText(amountStr.replace("-", ""));
        } else {
            setText(currency.concat(" ").concat(amountStr));
        }
    }

    /**
     * Only stores the flag; unlike setCompact it does not redraw, so the change appears at the
     * next setAmount.
     */
    public void setDecimalsHidden(boolean decimalsHidden) {
        this.decimalsHidden = decimalsHidden;
    }

    /**
     * A compact amount is drawn without its decimals; the text is redrawn at once.
     */
    public void setCompact(boolean compact) {
        this.decimalsHidden = compact;
        // Redraws the stored amount so the new decimals setting takes effect at once.
        setAmount(amount);
    }

    public final boolean isRtl() {
        // The direction comes from the resources' configuration, not from the view's own layout
        // direction.
        return getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public void showWithSign() {
        showSign = true;
        // With showSign set, parseAmount gives a non-negative amount a "+" sign.
        setAmount(amount);
    }

    /**
     * Shows the amount as a debit, with a leading "-" whatever the sign it was set with.
     */
    public void showAsDebit() {
        // The negated value is stored in amount, so getAmount afterwards returns it as a negative
        // number.
        setAmount(-Math.abs(amount));
    }

    /**
     * Needs amountStr to contain a "." unless decimals are hidden, because s[1] is read only in
     * that case. sign is never cleared here, only set.
     */
    public final void parseAmount(String amountStr) {
        String[] s = amountStr.split("\\.");
        integerPart = s[0];

        if (integerPart.startsWith("-")) {
            sign = "-";
            integerPart = integerPart.substring(1);
        } else if (showSign) {
            sign = "+";
        }

        // When decimals are hidden, decimalPart is cleared. The span offsets in setAmount assume
        // it is empty.
        if (!decimalsHidden) {
            decimalPart = s[1];
        } else {
            decimalPart = "";
        }
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(double amount) {
        // Cleared first because parseAmount only ever sets sign, so a "-" from an earlier negative
        // amount would otherwise remain.
        sign = "";
        this.amount = amount;

        String amountStr = NumberFormats.formatGroupedAmount(amount);

        parseAmount(amountStr);

        if (!currencyFirst) {
            if (isRtl()) {
                amountStr = String.format(Locale.ENGLISH, decimalsHidden ? "%s%s%s %s" : "%s.%s%s %s", integerPart, decimalPart, sign, currency);
            } else {
                // Example with sign "-", integerPart "1,234", decimalPart "50" and currency "USD":
                // the text is "-1,234.50 USD". With decimals hidden it is "-1,234 USD".
                amountStr = String.format(Locale.ENGLISH, decimalsHidden ? "%s%s%s %s" : "%s%s.%s %s", sign, integerPart, decimalPart, currency);
            }

            Spannable spannable = new SpannableString(amountStr);
            // The 2 counts the "." and the space before the currency; with decimals hidden only
            // the space remains, hence 1.
            int decimalSize = 2;

            if (superscript) {
                spannable.setSpan(
                        new SuperscriptSpan(),
                        sign.length() + integerPart.length(),
                        sign.length() + integerPart.length() + decimalPart.length() + currency.length() + (decimalsHidden ? 1 : 2),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            spannable.setSpan(
                    new RelativeSizeSpan(relativeSize),
                    sign.length() + integerPart.length(),
                    sign.length() + integerPart.length() + decimalPart.length() + currency.length() + (decimalsHidden ? 1 : decimalSize),
                    0
            );

            if (boldInteger) {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.extra_bold);
                spannable.setSpan(
                        new StyleSpan(typeface.getStyle()),
                        0,
                        sign.length() + integerPart.length(),
                        0
                );
            }

            if (boldDecimal) {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.extra_bold);
                spannable.setSpan(
                        new StyleSpan(typeface.getStyle()),
                        sign.length() + integerPart.length(),
                        sign.length() + integerPart.length() + decimalPart.length() + currency.length() + (decimalsHidden ? 1 : decimalSize),
                        0
                );
            }

            setText(spannable);
        } else {
            if (isRtl()) {
                amountStr = String.format(Locale.ENGLISH, decimalsHidden ? "%s %s%s%s" : "%s %s.%s%s", currency, integerPart, decimalPart, sign);
            } else {
                amountStr = String.format(Locale.ENGLISH, decimalsHidden ? "%s %s%s%s" : "%s %s%s.%s", currency, sign, integerPart, decimalPart);
            }

            Spannable spannable = new SpannableString(amountStr);
            int decimalSize = 2;

            if (superscript) {
                spannable.setSpan(
                        new SuperscriptSpan(),
                        currency.length() + sign.length() + 1 + integerPart.length(),
                        currency.length() + sign.length() + integerPart.length() + decimalPart.length() + (decimalsHidden ? 1 : 2),
                        0
                );
            }

            // The currency and its following space get fixedRelativeSize when it is above zero,
            // and relativeSize otherwise. Example: for "USD -1,234.50" the span is 0 to 4,
            // covering "USD ".
            spannable.setSpan(
                    new RelativeSizeSpan(fixedRelativeSize > 0 ? fixedRelativeSize : relativeSize),
                    0,
                    currency.length() + 1,
                    0
            );
            // Example: for "USD -1,234.50" this runs from 3+1+1+5=10 to 3+1+5+2+2=13, covering
            // ".50". The +1 at the start accounts for the space after the currency.
            spannable.setSpan(
                    new RelativeSizeSpan(relativeSize),
                    currency.length() + sign.length() + 1 + integerPart.length(),
                    currency.length() + sign.length() + integerPart.length() + decimalPart.length() + (decimalsHidden ? 1 : 2),
                    0
            );

            if (boldInteger) {
                Typeface typeface = ResourcesCompat.getFont(context, R.font.extra_bold);
                spannable.setSpan(
                        new StyleSpan(typeface.getStyle()),
                        currency.length(),
                        currency.length() + sign.length() + integerPart.length() + (!boldDecimal || decimalsHidden ? 1 : decimalPart.length() + decimalSize),
                        0
                );
            }

            setText(spannable);
        }
    }

    /**
     * An editable amount takes focus, shows the cursor and accepts digits and a decimal point.
     */
    public void setEditable(boolean editable) {
        setFocusable(editable);
        setFocusableInTouchMode(editable);
        setCursorVisible(editable);
        // The listener accepts only digits and ".", so a minus sign or grouping comma cannot be
        // typed. Passing null removes key input when editing is turned off.
        setKeyListener(editable ? android.text.method.DigitsKeyListener.getInstance("0123456789.") : null);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        // Redraws so the new currency appears in the text and its span offsets are recomputed from
        // its length.
        setAmount(amount);
    }

}
