/*
 * Process-wide holder, created lazily, for the country and nationality lists. setCountryLists
 * replaces both lists, and findCountryById searches only the countries list, by name.
 */
package app.core;

import com.selmelor.dralerel.model.DfLineItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CountryRegistry {

    public static CountryRegistry instance;

    public List<DfLineItem> countries;

    public List<DfLineItem> nationalities;

    public CountryRegistry() {
        this.countries = new ArrayList<>();
        this.nationalities = new ArrayList<>();
    }

    /**
     * Creates the instance on first use; it starts with two empty lists until setCountryLists is
     * called.
     */
    public static CountryRegistry getInstance() {
        if (instance == null) {
            instance = new CountryRegistry();
        }
        return instance;
    }

    public void setCountryLists(List<DfLineItem> countries, List<DfLineItem> nationalities) {
        // Keeps the caller's list objects rather than copies; a null countries list makes
        // findCountryById throw when it iterates.
        this.countries = countries;
        this.nationalities = nationalities;
    }

    /**
     * Compares the argument with each item's getName() using Objects.equals and returns the first
     * match. It returns null when nothing matches or the list is empty.
     */
    public DfLineItem findCountryById(String name) {
        for (DfLineItem country : this.countries) {
            if (Objects.equals(name, country.getName())) {
                return country;
            }
        }
        return null;
    }

    public List<DfLineItem> getCountries() {
        return countries;
    }

    public List<DfLineItem> getNationalities() {
        return nationalities;
    }
}
