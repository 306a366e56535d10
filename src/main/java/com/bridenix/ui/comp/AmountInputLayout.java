/*
 * Specializes the layout for money amounts: when its TextInputEditText child loses focus, the text
 * gets a ".00" ending if it has no decimal part and then the currency code, and on focus the "
 * currency" suffix is stripped for editing. It chains the child's earlier focus listener, limits
 * the accepted characters and hides the keyboard on blur.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;

import app.constants.ViewUtils;

import strings.StringConcat;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

public class AmountInputLayout extends ActionableTextInputLayout {

    /**
     * Last value built by formatAmount or set by setAmount, without the currency suffix.
     */
    public String amount;
    public String currency;
    public View.OnFocusChangeListener actionFocusListener;
    /**
     * When false, formatAmount keeps the digits as typed and only appends the currency.
     */
    public boolean formatOnBlur = true;
    public Context context2;

    public AmountInputLayout(Context context) {
        this(context, null);
    }

    public AmountInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountInputLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context2 = context;
    }

    /**
     * The saved listener runs first. Blur then formats and hides the soft keyboard, and focus
     * removes the suffix.
     */
    private void onEditFocusChanged(View v, boolean hasFocus) {
        if (actionFocusListener != null) {
            actionFocusListener.onFocusChange(v, hasFocus);
        }

        if (!hasFocus) {

            formatAmount();

            InputMethodManager imm = (InputMethodManager) context2.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);

        } else {
            removeCurrencySuffix();
        }
    }

    public final void formatAmount() {
        String text = getText();
        if (text != null && !text.isEmpty()) {

            StringBuilder global = new StringBuilder();

            // For example, "12" becomes "12.00", "12." becomes "12.00", and "12.5" is left
            // unchanged.
            if (formatOnBlur) {

                if (text.endsWith(".")) {
                    global.append("00");
                }
                if (!text.contains(".")) {
                    global.append(".00");
                }
            }

            amount = StringConcat.concat(text, global.toString());


            // With currency "USD", "12.00" is shown as "12.00 USD". setText also re-runs
            // animateHint.
            if (currency != null) {
                setText(amount.concat(" ").concat(currency));
            } else {
                setText(amount);
            }
        }
    }

    public void setFormatOnBlur(boolean decide) {
        formatOnBlur = decide;
    }

    public final void removeCurrencySuffix() {
        String text = getText();
        String suffix = StringBuilderHelper.newBuilder(" ").append(currency).toString();
        // A result above 0 means the suffix follows at least one character. For example, "12.00
        // USD" becomes "12.00".
        if (text.indexOf(suffix) > 0) {
            setText(text.substring(0, text.indexOf(suffix)));
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof TextInputEditText) {
            // Keeps the listener the child reports before this class hooks focus, so
            // onEditFocusChanged can call it first. The key listener then limits input to the
            // characters in the listed string.
            actionFocusListener = child.getOnFocusChangeListener();
            ViewUtils.setOnFocusChange(child, (v, hasFocus) -> onEditFocusChanged(v, hasFocus));
            ((TextInputEditText) child).setKeyListener(DigitsKeyListener.getInstance("0123456789., ABCDEFGHIJKLMNOPQRSTUVWXYZأبجدهوزحطيكلمنسعفصقرشتثخذوضظغ"));
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountWithoutCurrencySuffix() {
        String s = getText();
        // Splits on spaces and returns the first part. For example, "12.00 USD" gives "12.00", and
        // text without a space is returned whole.
        String[] split = s.split(" ");
        if (split.length > 1) {
            return split[0];
        } else return s;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(String amount) {
        // The amount must be non-null, since equals is called on it. "0.00" is shown as empty, and
        // formatAmount then leaves empty text unchanged.
        amount = amount.equals("0.00") ? "" : amount;
        this.amount = amount;
        setText(amount);
        formatAmount();
    }

    public void setCurrency(String currency) {
        // Only stored here. The suffix appears at the next formatAmount.
        this.currency = currency;
    }


}
