/*
 * Phone number field that puts a country code picker in the start icon slot and returns the dial
 * code joined with the typed local digits. The picker writes the chosen dial code into countryCode
 * through its change listener. getText, getPrefix and getLocal read that shared state back.
 * Clearing the text puts the picker back to the configured default country.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import countrypicker.CountryCodePicker;

import androidx.core.content.ContextCompat;

import app.core2.CountryRegistry;

import app.di.AppRegistry;

import com.bridenix.R;

/**
 * Mobile number input layout with a country code picker prefix
 */
public class MobileNumberInputLayout extends ActionableTextInputLayout {

    public CountryCodePicker countryPicker;
    public String countryCode;
    /**
     * Parsed from the configured region's country code when the object is built; Integer.parseInt
     * throws NumberFormatException if that value is not purely numeric.
     */
    public int defaultCountryCode = Integer.parseInt(AppRegistry.getComponent().getConfiguration().getRegion().getCountryCode());

    public MobileNumberInputLayout(final Context context) {
        this(context, null);
    }

    public MobileNumberInputLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileNumberInputLayout(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);

        // Forced left-to-right so the picker stays on the left and the digits keep their order in
        // right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    /**
     * Creates the country code picker shown at the start of the input and adds it to this layout.
     *
     * @param container the view the picker is vertically aligned with
     *
     * @return The created country code picker
     */
    @Override
    public View addStartIcon(final View container) {
        countryPicker = new CountryCodePicker(getContext());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        countryPicker.setId(R.id.country_code_picker);
        // Anchored to the start edge and stretched between the top and bottom of the container, so
        // the picker is as tall as the input area.
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_TOP, container.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, container.getId());
        // The 8 is in dp and is scaled by density; at density 2.0 this gives 16 px padding on each
        // side.
        countryPicker.setPaddingRelative((int) (density * 8.0F),
                0,
                (int) (density * 8.0F),
                0);
        countryPicker.setLayoutParams(params);
        countryPicker.setTextDirection(TEXT_DIRECTION_LTR);
        // The picker starts disabled; setCountryCodeEnabled(true) lets the user change the
        // country.
        countryPicker.setCcpEnabled(false);

        final TypedValue typedValue = new TypedValue();
        // The colour is read through resourceId, so colorTextPrimary must point to a colour
        // resource, not a literal colour.
        context.getTheme().resolveAttribute(R.attr.colorTextPrimary, typedValue, true);
        countryPicker.setContentColor(ContextCompat.getColor(getContext(), typedValue.resourceId));

        countryPicker.setOnCountryChangeListener(this::syncCountryCode);
        setDefaultCountryCode(defaultCountryCode);
        countryPicker.setFlagVisible(false);
        countryPicker.setCodeOnly(true);

        addView(countryPicker);

        return countryPicker;
    }

    @Override
    public int getStartIconWidth() {
        // When layoutDirection holds -1 the picker reserves no start-icon width; otherwise the
        // parent's width calculation is used.
        return layoutDirection == -1 ? 0 : super.getStartIconWidth();
    }

    /**
     * Method used for deciding when to remove or show the clear button
     *
     * @return true if the local part of the number is empty, false otherwise
     */
    @Override
    public boolean isTextEmpty() {
        // Only the local part counts, so a selected dial code with no typed digits still reports
        // empty and hides the clear button.
        return getLocal().isEmpty();
    }

    @Override
    public void animateStartIcon(final boolean appear) {

        // The parent's start-icon animation is replaced by a redraw, so the picker stays in place.
        invalidate();
    }

    public void setCountryCodeEnabled(final boolean state) {
        countryPicker.setCcpEnabled(state);
    }

    public void setCountryFlagEnabled(final boolean state) {
        countryPicker.setFlagVisible(state);
    }

    public void setDefaultCountryCode(final int code) {
        countryPicker.setSelectedCountry(CountryRegistry.getInstance().getCountryByPhoneCode(getContext(), Integer.toString(code)));
    }

    /**
     * Clears the error and stores the newly selected country code.
     */
    private void syncCountryCode() {
        setError(null);
        // countryCode is written only here, so getPrefix and getText show the last change the
        // picker reported.
        countryCode = countryPicker.getSelectedCountryCode();
    }

    public String getCountryNameCode() {
        return countryPicker.getSelectedCountry().getAlpha2();
    }

    public CountryCodePicker getCountryPrefix() {
        return countryPicker;
    }

    public String getLocal() {
        return super.getText();
    }

    public String getPrefix() {
        return countryCode;
    }

    @Override
    public String getText() {
        // No plus sign or separator is added: code "44" and local "7700" give "447700".
        return countryCode + super.getText();
    }

    @Override
    public void clearText() {
        super.clearText();
        // After the typed digits are removed, the picker returns to the configured default region.
        setDefaultCountryCode(defaultCountryCode);
    }
}
