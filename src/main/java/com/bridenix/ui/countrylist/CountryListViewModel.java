/*
 * Turns registry countries into CountryViewModel rows for a picker list and publishes them through
 * the observable countries. Each load method builds rows and hands them to setSortedCountries,
 * which sorts them in place and keeps the list as both allCountries and filteredCountries; the
 * load method then posts that same list. filterCountries later narrows allCountries by a query and
 * also posts emptyState. The purpose string, read through isPhonePurpose, is set by two of the
 * loaders before any row is built; it decides the row mode and whether pinned countries are marked
 * selected.
 */
package com.bridenix.ui.countrylist;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;

import app.core2.CountryRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lib.ibm.model.Country;

import app.ui.viewmodel.ObservableData;

public class CountryListViewModel extends BaseViewModel {
    /**
     * Sorted full list from the last load; filterCountries reads it, so a load must run before any
     * filtering.
     */
    public List<CountryViewModel> allCountries;
    public List<CountryViewModel> filteredCountries;
    public ObservableData<Boolean> emptyState;
    public ObservableData<List<CountryViewModel>> countries;
    /**
     * Null, the default, counts as phone purpose; loadCountries never assigns it, so it keeps
     * whatever an earlier loader set.
     */
    public String purpose;

    public CountryListViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCountries() {
        List<CountryViewModel> countries = new ArrayList<>();
        // Each registry country is looked up again by its code through getCountryByIso3, and that
        // result, not the loop element, backs the row.
        for (Country country : CountryRegistry.getInstance().getAllCountries(getAppContext())) {
            countries.add(new CountryViewModel(CountryRegistry.getInstance().getCountryByIso3(getAppContext(),
                    country.getCode()), isPhonePurpose()));
        }

        setSortedCountries(countries);

        getCountries().setValue(countries);
    }

    public void loadCountriesByCodes(List<String> countryCodes, String purpose) {
        // Assigned before the loop because isPhonePurpose is read for every row built.
        this.purpose = purpose;
        List<CountryViewModel> countries = new ArrayList<>();
        for (String countryCode : countryCodes) {
            countries.add(new CountryViewModel(CountryRegistry.getInstance().getCountryByIso3(getAppContext(), countryCode), isPhonePurpose()));
        }

        setSortedCountries(countries);

        getCountries().setValue(countries);
    }

    public void loadCountriesByCodeArray(List<String> codeArray, String purpose) {
        this.purpose = purpose;
        List<CountryViewModel> countries = new ArrayList<>();
        // The list is converted to an array for getCountriesExcluding, and its results are wrapped
        // directly with no second lookup.
        for (Country country : CountryRegistry.getInstance().getCountriesExcluding(getAppContext(), codeArray.toArray(new String[0]))) {
            countries.add(new CountryViewModel(country, isPhonePurpose()));
        }

        setSortedCountries(countries);

        getCountries().setValue(countries);
    }

    public void filterCountries(String searchQuery) {
        filteredCountries = new ArrayList<>();
        boolean nonSelectedDetected = false;
        // Name matching lowercases and trims the query, while dial code matching only trims it. An
        // empty query is contained in every string, so all rows match. Headers are reassigned
        // here: the first matching row that is not selected gets the header and every other match
        // loses it, replacing the header set during sorting.
        for (int i = 0; i < allCountries.size(); i++) {
            String countryNameLowerCase = allCountries.get(i).getName().toLowerCase();
            String dialCodeLowerCase = allCountries.get(i).getDialCode().toLowerCase();
            if (countryNameLowerCase.contains(searchQuery.toLowerCase().trim())
                    || dialCodeLowerCase.contains(searchQuery.trim())) {
                if (!allCountries.get(i).isSelected() && !nonSelectedDetected) {
                    allCountries.get(i).setHeader(true);
                    nonSelectedDetected = true;
                } else allCountries.get(i).setHeader(false);
                filteredCountries.add(allCountries.get(i));
            }
        }

        getEmptyState().setValue(filteredCountries.isEmpty());
        getCountries().setValue(filteredCountries);
    }

    public final void setSortedCountries(List<CountryViewModel> allCountries) {

        this.allCountries = allCountries;

        // Local final literals are compile-time constants, which is what lets them serve as switch
        // case labels below.
        final String KSA_CODE = "SAU";
        final String UAE_CODE = "ARE";
        final String BAHRAIN_CODE = "BHR";
        final String KUWAIT_CODE = "KWT";
        final String JORDAN_CODE = "JOR";
        final String OMAN_CODE = "OMN";
        final String EGYPT_CODE = "EGY";

        Collections.sort(allCountries, new Comparator<CountryViewModel>() {
            @Override
            public int compare(CountryViewModel country1, CountryViewModel country2) {
                // Assign sorting priority
                int priority1 = getSortPriority(country1);
                int priority2 = getSortPriority(country2);

                // Compare based on priority first
                if (priority1 != priority2) {
                    // Priorities lie in 0..7, so the subtraction cannot overflow; for example,
                    // Oman (6) against Albania (7) gives -1, and Oman sorts first.
                    return priority1 - priority2;
                }

                // If same priority, compare alphabetically using compareTo()
                return country1.getName().compareTo(country2.getName());
            }

            public final int getSortPriority(CountryViewModel country) {
                switch (country.getDisplayCode()) {
                    case KSA_CODE: return 0;
                    case UAE_CODE: return 1;
                    case BAHRAIN_CODE: return 2;
                    case EGYPT_CODE: return 3;
                    case JORDAN_CODE: return 4;
                    case KUWAIT_CODE: return 5;
                    case OMAN_CODE: return 6;
                    default: return 7;
                }
            }
        });

        // After sorting, whichever pinned countries are in the list come first. They are selected,
        // and the first other country gets the header flag.
        if (isPhonePurpose()) {
            List<String> pinnedCodes = Arrays.asList(KSA_CODE, UAE_CODE, BAHRAIN_CODE, EGYPT_CODE,
                    JORDAN_CODE, KUWAIT_CODE, OMAN_CODE);
            // Stops at the first non-pinned row; if every row is pinned, none gets a header, and
            // an empty list changes nothing.
            for (int i = 0; i < allCountries.size(); i++) {
                if (pinnedCodes.contains(allCountries.get(i).getDisplayCode())) {
                    allCountries.get(i).setSelected(true);
                } else {
                    allCountries.get(i).setHeader(true);
                    break;
                }
            }
        }
        // Same list object as allCountries and as the caller's list, so the posted value and both
        // fields share one instance.
        filteredCountries = allCountries;
    }

    public List<CountryViewModel> getAllCountries() {
        return allCountries;
    }

    public ObservableData<Boolean> getEmptyState() {
        // Created lazily on first access, so observers and filterCountries get the same instance.
        if(emptyState == null) emptyState = new ObservableData<>();
        return emptyState;
    }

    public List<CountryViewModel> getFilteredCountries() {
        return filteredCountries;
    }

    public ObservableData<List<CountryViewModel>> getCountries() {
        if(countries == null) countries = new ObservableData<>();
        return countries;
    }

    public final boolean isPhonePurpose() {
        return this.purpose == null || "purpose.phone".equals(this.purpose);
    }
}
