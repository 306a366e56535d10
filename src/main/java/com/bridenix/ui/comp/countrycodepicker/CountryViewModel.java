/*
 * Wraps a Country for the country list with three mutable flags (enabled, selected, header) and
 * exposes the wrapped country's fields through getters; it is Serializable so CountryListActivity
 * can return one as an intent extra, which also requires the wrapped Country to serialize.
 */
package com.bridenix.ui.comp.countrycodepicker;

import java.io.Serializable;

import lib.ibm.model.Country;

public class CountryViewModel implements Serializable {

    public boolean enabled;
    public Country country;
    public boolean selected;
    public boolean header;

    /**
     * selected and header start false; only country and enabled are set here.
     */
    public CountryViewModel(final Country country, boolean enabled) {
        this.country = country;
        this.enabled = enabled;
    }

    public String getIsoCode() {
        return country.getLongName();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isHeader() {
        return header;
    }

    public String getName() {
        return country.getName();
    }

    public String getDisplayCode() {
        return country.getCode();
    }

    public String getDialCode() {
        // CountryCodeAdapter shows this value wrapped as "(+value)".
        return country.getAlpha2();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
