/*
 * Phone number input whose start icon is a country code picker showing a flag, and whose full text
 * is countryCode followed by the typed local part. The layout is forced left to right so the
 * prefix stays on the left in every locale, and the emptiness check looks only at the local part.
 */
package com.selmelor.dralerel.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import countrypicker.CountryCodePicker;

import app.di.AppRegistry;

/**
 * Country code picker input layout
 * Shows the country code prefix in front of the local number
 */
public class CountryCodeFlagPickerInputLayout extends ActionableTextInputLayout {

    public String      countryCode;
    public CountryCodePicker countryPrefixView;
    public int         maxLength;

    public CountryCodeFlagPickerInputLayout(Context context) {
        this(context, null, 0);
    }

    public CountryCodeFlagPickerInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryCodeFlagPickerInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Integer.parseInt throws NumberFormatException if the configured maximum length is not a
        // plain integer.
        maxLength = Integer.parseInt(AppRegistry.getComponent().getConfiguration().getPhoneNumberSettings().getMaxLength());
        this.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    public CountryCodePicker getCountryPrefix() {
        return countryPrefixView;
    }

    public String getLocal() {
        return super.getText();
    }

    @Override
    public String getText() {
        // Callers must set countryCode first. While it is null, string concatenation produces text
        // that starts with the word null.
        return countryCode + super.getText();
    }

    @Override
    public View addStartIcon(View anchorView) {
        countryPrefixView = new CountryCodePicker(getContext());
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        countryPrefixView.setId(R.id.text_input_hint);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // Matching the anchor's top and bottom gives the picker the same height as the input row.
        iconParams.addRule(RelativeLayout.ALIGN_TOP, anchorView.getId());
        iconParams.addRule(RelativeLayout.ALIGN_BOTTOM, anchorView.getId());

        countryPrefixView.setPaddingRelative((int) (8 * density), 0, (int) (8 * density), 0);

        countryPrefixView.setLayoutParams(iconParams);
        countryPrefixView.setTextDirection(View.TEXT_DIRECTION_LTR);
        countryPrefixView.setCcpEnabled(false);
        TypedValue typedValue = new TypedValue();
        // The theme attribute must refer to a colour resource, because only its resourceId is
        // passed to getColor.
        context.getTheme().resolveAttribute(R.attr.secondaryTextColor, typedValue, true);
        countryPrefixView.setContentColor(ContextCompat.getColor(getContext(), typedValue.resourceId));
        countryPrefixView.setFlagVisible(true);
        this.addView(countryPrefixView);
        return countryPrefixView;
    }

    @Override
    public int getStartIconWidth() {
        if (layoutDirection == -1) return 0;
        else return super.getStartIconWidth();
    }

    @Override
    public boolean isTextEmpty() {
        // Ignores the prefix, so a field holding only a country code counts as empty.
        return getLocal().isEmpty();
    }

    @Override
    public void clearText() {
        super.clearText();
    }

    @Override
    public void animateStartIcon(boolean forcePlay) {
        // Only redraws, so the start icon is never animated.
        invalidate();
    }
}
