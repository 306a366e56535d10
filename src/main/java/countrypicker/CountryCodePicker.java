/*
 * A horizontal view that shows one country as a flag, a text label and an arrow. It builds the
 * label from the selected Country using the codeOnly and showFullName flags. The constructor
 * injects dependencies, inflates the layout, reads XML attributes and attaches the click listener,
 * so readAttributes relies on the child views already being found. Both setSelectedCountry
 * overloads render the label, notify the OnCountryChangeListener and load the flag through
 * Picasso, and the codeOnly and showFullName setters re-render by calling setSelectedCountry
 * again. setCcpEnabled switches between an enabled state, with the click listener and content
 * color, and a disabled state using the theme's disabled color.
 */
package countrypicker;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.core2.CountryRegistry;
import app.di.AppRegistry;

import com.bridenix.AppResources;
import com.bridenix.ui.ActivityFactory;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Country;

/**
 * View showing the selected country code; opens the country picker on click.
 */
public class CountryCodePicker extends LinearLayout {

    /**
     * Filled by the component in the constructor, before any click can reach openCountryPicker,
     * which uses it.
     */
    @Inject public ActivityFactory uiFactory;

    /**
     * Fallback phone code used by readAttributes when the XML default_country attribute does not
     * resolve to a known country; it is public and not final, so other code can reassign it.
     */
    public static int DEFAULT_COUNTRY_ID = 971; /* UAE */

    /**
     * Changed only by setDefaultCountryById after a successful lookup; setSelectedCountry looks
     * this code up again whenever it is given no country.
     */
    public int defaultCountryId;
    /**
     * Last color passed to setContentColor; setCcpEnabled(true) reapplies whatever value it holds,
     * which is 0 if no color was ever applied.
     */
    public int contentColor;

    /* Show only "+971" instead of the name and the code */
    public boolean codeOnly = false;

    /* Show the full name instead of the long name in parentheses */
    public boolean showFullName = false;

    /* Country selection enabled */
    public boolean ccpEnabled = true;
    /**
     * May be null; the label then shows the country for defaultCountryId while this field stays
     * null, and getSelectedCountryCode reads this field, not the displayed country.
     */
    public Country selectedCountry;
    public Country defaultCountry;
    public ImageView arrowView;

    /* Flag image */
    public ImageView flagView;

    /* Selected country text */
    public TextView selectedText;
    public LinearLayout container;

    public OnCountryChangeListener countryChangeListener;
    public List<CountryViewModel> filteredCountries;
    public List<CountryViewModel> countries;

    /**
     * Kept as a field so setCcpEnabled can detach and reattach the same instance.
     */
    public View.OnClickListener clickListener = view -> openCountryPicker(view);

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Injection runs first so uiFactory is set; the layout must be inflated and the child views
     * found before readAttributes, because it writes to selectedText, flagView and arrowView.
     */
    public CountryCodePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppRegistry.getComponent().inject(this);

        // Passing true attaches the inflated layout to this LinearLayout, so the returned view is
        // this picker itself and the lookups below search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(AppResources.Layout.country_code_picker, this,true);
        container = rootView.findViewById(AppResources.Id.container);
        selectedText = rootView.findViewById(AppResources.Id.selected_text);
        flagView = rootView.findViewById(AppResources.Id.flag);
        arrowView = rootView.findViewById(AppResources.Id.arrow);

        readAttributes(attrs);
        ViewUtils.setClickListener(container, clickListener);
    }


    /**
     * Moves focus to the enclosing ActionableTextInputLayout when there is one, then, only while
     * the picker is enabled, hands this view to uiFactory.inject.
     */
    private void openCountryPicker(final View view) {
        if (this.getParent() instanceof ActionableTextInputLayout) {
            ((ActionableTextInputLayout) this.getParent()).requestFocus();
        }

        if (this.isCcpEnabled()) {
            this.uiFactory.inject(this);
        }
    }

    private void setDefaultCountry(Country country) {
        this.defaultCountry = country;
    }

    /**
     * Applies the CountryCodePicker styleable in order: display flags, default and selected
     * country, flag and arrow visibility, content color and finally the enabled state. Because
     * setCcpEnabled runs last and shows the arrow when enabled and hides it when disabled, it
     * overrides the show_arrow value applied just before it.
     */
    public final void readAttributes(AttributeSet attrs) {
        TypedArray attrArray = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.Styleable.CountryCodePicker, 0, 0);
        try {
            codeOnly = attrArray.getBoolean(AppResources.Styleable.CountryCodePicker_code_only, false);
            showFullName = attrArray.getBoolean(AppResources.Styleable.CountryCodePicker_show_full_name, false);
            // The attribute is a phone code; with no attribute the value -1 is looked up as the
            // string "-1". Whenever that lookup returns null the local id becomes 971, which
            // setDefaultCountryById then looks up again.
            int defaultCountryId = attrArray.getInteger(AppResources.Styleable.CountryCodePicker_default_country, -1);
            Country defaultCCPCountry = CountryRegistry.getInstance().getCountryByPhoneCode(getContext(), Integer.toString(defaultCountryId));

            if (defaultCCPCountry == null) {
                defaultCountryId = DEFAULT_COUNTRY_ID;
            }

            this.setDefaultCountryById(getContext(), defaultCountryId);
            // If neither lookup succeeded, defaultCountry may still be null here, and
            // setSelectedCountry then falls back to defaultCountryId for the label and flag.
            setSelectedCountry(defaultCountry);

            boolean flagVisible = attrArray.getBoolean(AppResources.Styleable.CountryCodePicker_show_flag, true);
            setFlagVisible(flagVisible);

            boolean arrowVisible = attrArray.getBoolean(AppResources.Styleable.CountryCodePicker_show_arrow, true);
            setArrowVisible(arrowVisible);

            int contentColor;
            // In the layout editor the default color is 0 instead of the picker_content color
            // resource; a result of 0 skips setContentColor, leaving the layout's own text color
            // and no arrow tint.
            if (this.isInEditMode()) {
                contentColor = attrArray.getColor(AppResources.Styleable.CountryCodePicker_content_color, 0);
            } else {
                contentColor = attrArray.getColor(AppResources.Styleable.CountryCodePicker_content_color,
                        ContextCompat.getColor(getContext(), AppResources.Color.picker_content));
            }

            if (contentColor != 0) {
                setContentColor(contentColor);
            }

            boolean enabled = attrArray.getBoolean(AppResources.Styleable.CountryCodePicker_enabled, true);
            this.setCcpEnabled(enabled);
        } catch (Exception e) {
            // Any failure while reading or applying attributes is shown as the label text instead
            // of propagating out of the constructor, and the steps after the failing one are
            // skipped.
            selectedText.setText(e.getMessage());
        } finally {
            // The TypedArray must be recycled after use; doing it in finally covers the failure
            // path too.
            attrArray.recycle();
        }
    }

    /**
     * Re-rendering through setSelectedCountry also notifies the change listener, even though the
     * country is unchanged.
     */
    public void setCodeOnly(boolean codeOnly) {
        this.codeOnly = codeOnly;
        this.setSelectedCountry(this.selectedCountry);
    }

    public boolean isCcpEnabled() { return this.ccpEnabled; }

    /**
     * A code with no matching country is ignored, leaving both defaultCountryId and defaultCountry
     * as they were.
     */
    public void setDefaultCountryById(Context context, int defaultCountryId) {
        Country defaultCountry = CountryRegistry.getInstance().getCountryByPhoneCode(context, Integer.toString(defaultCountryId));
        if (defaultCountry != null) {
            this.defaultCountryId = defaultCountryId;
            this.setDefaultCountry(defaultCountry);
        }
    }

    public final void setArrowVisible(boolean arrowVisible) {
        arrowView.setVisibility(arrowVisible ? View.VISIBLE : GONE);
    }

    public int getContentColor() {
        return this.contentColor;
    }

    public String getDefaultCountryCode() {
        return this.defaultCountry.getAlpha2();
    }

    public Country getSelectedCountry() {
        return this.selectedCountry;
    }

    public String getSelectedCountryCode() {
        return this.getSelectedCountry().getAlpha2();
    }

    public void setFlagVisible(boolean flagVisible) {
        this.flagView.setVisibility(flagVisible ? VISIBLE : GONE);
    }

    /**
     * Shows or hides the flag and sets its image.
     */
    public void setFlagImage(boolean flagVisible, int resId) {
        setFlagVisible(flagVisible);
        this.flagView.setImageResource(resId);
    }

    public void setShowFullName(boolean showFullName) {
        this.showFullName = showFullName;
        this.setSelectedCountry(this.selectedCountry);
    }

    /**
     * Loaded through Picasso, so the image may appear after this call returns.
     */
    public void setArrowImage(int resId) {
        Picasso.get().load(resId).into(arrowView);
    }

    /**
     * Disabling removes the click listener, disables the container, tints text and arrow with the
     * theme's disabled color and hides the arrow; enabling restores the shared clickListener,
     * reapplies contentColor and shows the arrow.
     */
    public void setCcpEnabled(boolean ccpEnabled) {
        this.ccpEnabled = ccpEnabled;
        if (!this.ccpEnabled) {
            ViewUtils.setClickListener(this.container, null);
            this.container.setClickable(false);
            this.container.setEnabled(false);
            TypedValue typedValue = new TypedValue();
            // The attribute resolves to a color resource id, which ContextCompat.getColor then
            // turns into a color value.
            getContext().getTheme().resolveAttribute(AppResources.Attr.disabled_color, typedValue, true);
            int disabledColor = ContextCompat.getColor(getContext(), typedValue.resourceId);
            this.selectedText.setTextColor(disabledColor);
            this.arrowView.setColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
            this.setArrowVisible(false);
        } else {
            ViewUtils.setClickListener(this.container, this.clickListener);
            this.container.setClickable(true);
            this.container.setEnabled(true);
            this.setContentColor(this.getContentColor());
            this.setArrowVisible(true);
        }
    }

    /**
     * SRC_IN keeps the arrow's shape and paints its pixels in this color.
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        this.selectedText.setTextColor(this.contentColor);
        this.arrowView.setColorFilter(this.contentColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Called by CountryListAdapter.updateCountries each time the dialog's list is filtered; the
     * picker only stores the list.
     */
    public void setCountries(List<CountryViewModel> countries) {
        this.countries = countries;
    }


    /**
     * Called with no arguments after each label update; listeners read the new value through
     * getSelectedCountry.
     */
    public interface OnCountryChangeListener {
        void onCountryChanged();
    }

    public void setOnCountryChangeListener(OnCountryChangeListener onCountryChangeListener) {
        this.countryChangeListener = onCountryChangeListener;
    }

    /**
     * Stores the given country, possibly null, and renders it or, when null, the country whose
     * phone code is defaultCountryId. Example: with codeOnly false and showFullName true, a
     * country named "abc" gives "ABC  +" followed by its getAlpha2 value; with showFullName false
     * its upper-cased long name is wrapped in parentheses instead; with codeOnly true only "+" and
     * getAlpha2 remain. The listener fires before the flag load starts.
     */
    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
        Country country = this.selectedCountry;
        if (country == null) {
            country = CountryRegistry.getInstance().getCountryByPhoneCode(getContext(), Integer.toString(defaultCountryId));
        }

        String countryText;
        if (!this.codeOnly) {
            if (this.showFullName) {
                countryText = new StringBuilder().append(country.getName().toUpperCase())
                    .append("  +").append(country.getAlpha2()).toString();
            } else {
                countryText = StringBuilderHelper.newBuilder("(").append(country.getLongName().toUpperCase())
                    .append(")  +").append(country.getAlpha2()).toString();
            }
        } else {
            countryText = StringBuilderHelper.newBuilder("+").append(country.getAlpha2()).toString();
        }

        selectedText.setText(countryText);
        if (this.countryChangeListener != null) {
            this.countryChangeListener.onCountryChanged();
        }

        // The flag is looked up for the displayed country, which is the fallback one when the
        // selection is null.
        int resId = CountryRegistry.getInstance().getFlagResId(getContext(), country);
        Picasso.get().load(resId).into(flagView);
    }

    /**
     * Same rendering as the Country overload, but the country is first looked up by phone code;
     * CountryListAdapter passes the row's dial code here. An unknown code stores null as the
     * selection while the label and flag show the defaultCountryId country.
     */
    public void setSelectedCountry(String countryCode) {
        this.selectedCountry = CountryRegistry.getInstance().getCountryByPhoneCode(getContext(), countryCode);
        Country country = this.selectedCountry;
        if (country == null) {
            country = CountryRegistry.getInstance().getCountryByPhoneCode(getContext(), Integer.toString(defaultCountryId));
        }

        String countryText;
        if (!this.codeOnly) {
            if (this.showFullName) {
                countryText = new StringBuilder().append(country.getName().toUpperCase())
                    .append("  +").append(country.getAlpha2()).toString();
            } else {
                countryText = StringBuilderHelper.newBuilder("(").append(country.getLongName().toUpperCase())
                        .append(")  +").append(country.getAlpha2()).toString();
            }
        } else {
            countryText = StringBuilderHelper.newBuilder("+").append(country.getAlpha2()).toString();
        }

        selectedText.setText(countryText);
        if (this.countryChangeListener != null) {
            this.countryChangeListener.onCountryChanged();
        }

        int resId = CountryRegistry.getInstance().getFlagResId(getContext(), country);
        Picasso.get().load(resId).into(flagView);
    }

}
