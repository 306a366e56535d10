package com.selmelor.dralerel.ui.comp;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bridenix.ui.comp.SimpleTextWatcher;
import com.google.android.material.textfield.TextInputLayout;

// Input for an IBAN or an amount, with a fixed country prefix (such as "AE") shown before the text
public class IBANInputLayout extends TextInputLayout {

    public final CountryPrefix countryPrefix;

    public IBANInputLayout(Context context) {
        this(context, null);
    }

    public IBANInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        countryPrefix = new CountryPrefix(getPrefixTextView());
        // Text written straight into the prefix view becomes the layout's prefix, so it is shown.
        countryPrefix.prefixText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                CharSequence current = getPrefixText();
                if (current == null || !current.toString().contentEquals(s)) {
                    setPrefixText(s.toString());
                }
            }
        });
    }

    public CountryPrefix getCountryPrefix() {
        return countryPrefix;
    }

    public static class CountryPrefix {
        public final TextView prefixText;

        public CountryPrefix(TextView prefixText) {
            this.prefixText = prefixText;
        }
    }
}
