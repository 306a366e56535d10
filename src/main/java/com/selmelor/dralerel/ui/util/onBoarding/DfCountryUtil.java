/*
 * Keeps the app's country lists in one lazily created shared instance. `parseCountries` turns a
 * JSON array into `DfCountry` objects with Gson and keeps all of them sorted by name, along with a
 * sorted list of names. It also adds each country to the jurisdiction, birth, nationality and
 * residency lists whose flag is true. Name lookups search one of these lists case-insensitively,
 * and the name, code and flag getters build new lists from them. The lists start empty, so lookups
 * find nothing until `parseCountries` has run.
 */
package com.selmelor.dralerel.ui.util.onBoarding;

import android.content.Context;

import com.selmelor.dralerel.model.DfCountry;
import com.selmelor.dralerel.ui.FlagItems;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DfCountryUtil {
    /**
     * Not synchronized: `getInstance` creates it on first use, and `setInstance` can replace it.
     * After `setInstance(null)` the next `getInstance` builds a fresh, empty one.
     */
    public static DfCountryUtil instance;
    public List<DfCountry> allCountries = new ArrayList<>();
    public List<String> countryNames = new ArrayList<>();
    public List<DfCountry> residencyCountries = new ArrayList<>();
    public List<DfCountry> birthCountries = new ArrayList<>();
    public List<DfCountry> nationalityCountries = new ArrayList<>();
    public List<DfCountry> jurisdictionCountries = new ArrayList<>();


    /**
     * `ALL` selects the full list; each other value selects the list filled from the matching flag
     * in `parseCountries`.
     */
    public enum Type {
        ALL, RESIDENCY, BIRTH, JURISDICTION, NATIONALITY
    }

    private DfCountryUtil() {}

    public static DfCountryUtil getInstance() {
        if (instance == null) {
            instance = new DfCountryUtil();
        }
        return instance;
    }

    public static void setInstance(DfCountryUtil instance) {
        DfCountryUtil.instance = instance;
    }

    public List<DfCountry> getBirthCountries() {
        return birthCountries;
    }


    public List<DfCountry> getAllCountries() {
        return allCountries;
    }

    public DfCountry getCountryByName(String name) {
        for (DfCountry item : allCountries) {
            // Returns the first case-insensitive match, so with duplicate names the earlier one in
            // sorted order wins. A null `name` matches nothing, and the method returns null when
            // no country matches.
            if (item.getCountryName().equalsIgnoreCase(name)) return item;
        }
        return null;
    }

    public DfCountry findCountry(String name, Type type) {
        // The search runs over a copy of the chosen list, so the shared lists are only read here.
        List<DfCountry> countries = new ArrayList<>();
        switch (type) {
            case BIRTH:
                countries.addAll(birthCountries);
                break;
            case RESIDENCY:
                countries.addAll(residencyCountries);
                break;
            case JURISDICTION:
                countries.addAll(jurisdictionCountries);
                break;
            case NATIONALITY:
                countries.addAll(nationalityCountries);
                break;
            // Reached for `ALL`, so the whole country list is searched.
            default:
                countries.addAll(allCountries);
                break;
        }


        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryName().equalsIgnoreCase(name)) {
                return countries.get(i);
            }
        }
        return null;
    }
    public final int getFlagResId(String countryCode,Context context) {
        if (countryCode != null) {
            // A code such as "AE" becomes the drawable name "ic_list_country_ae". `toLowerCase`
            // uses the default locale.
            return getDrawableId("ic_list_country_" + countryCode.toLowerCase(),context);
        } else {
            return getDrawableId("ic_list_country_default",context);
        }
    }
    /**
     * The index is a position in the list picked by `type`, not in `allCountries`. For example, a
     * country that is second among birth countries gives 1 even if it is tenth overall. Returns -1
     * when no name matches.
     */
    public int indexOf(String countryName, Type type) {
        List<DfCountry> countries = new ArrayList<>();
        switch (type) {
            case BIRTH:
                countries.addAll(birthCountries);
                break;
            case RESIDENCY:
                countries.addAll(residencyCountries);
                break;
            case JURISDICTION:
                countries.addAll(jurisdictionCountries);
                break;
            case NATIONALITY:
                countries.addAll(nationalityCountries);
                break;
            default:
                countries.addAll(allCountries);
                break;
        }

        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCountryName().equalsIgnoreCase(countryName))
                return i;
        }
        return -1;
    }

    public List<FlagItems> getFlagItems(Context context) {
        List<FlagItems> items = new ArrayList<>();
        // With no countries loaded, the result is an empty list.
        if (allCountries.size() > 0) {
            for (DfCountry item : allCountries) {
                FlagItems country = new FlagItems();
                country.setName(item.getCountryName());
                country.setCode(item.getDialCode());
                // `getIdentifier` yields 0 when no drawable has the name. A country with a code
                // but no matching flag therefore gets id 0, not the default flag.
                int resId = getFlagResId(item.getShortCountryCode(),context);
                String dialCode = item.getDialCode();
                country.setCode(dialCode);
                country.setId(resId);
                items.add(country);
            }
        }
        return items;
    }

    public List<String> getCountryNames() {
        return countryNames;
    }

    /**
     * The codes of all countries, in the order of the full list.
     */
    public List<String> getCountryCodes() {
        // Builds a new list on each call, so changing it does not touch `allCountries`.
        List<String> countryCodes = new ArrayList<>();
        for (DfCountry item : allCountries)
            countryCodes.add(item.getCountryCode());
        return countryCodes;
    }

    public final int getDrawableId(String flag,Context context) {
        // Resolves the name against this app's package at run time; the result is 0 when no
        // drawable by that name exists.
        return context.getResources().getIdentifier(flag, "drawable", context.getPackageName());
    }

    public List<DfCountry> getJurisdictionCountries() {
        return jurisdictionCountries;
    }

    public List<String> getNationalityNames() {
        // A new list on each call, in the sorted order of `nationalityCountries`.
        List<String> nationalityNames = new ArrayList<>();
        if (nationalityCountries.size() > 0) {
            for (DfCountry item : nationalityCountries)
                nationalityNames.add(item.getCountryName());
        }
        return nationalityNames;
    }

    public List<DfCountry> getNationalityCountries() {
        return nationalityCountries;
    }


    public List<String> getBirthNames() {
        // Same pattern as the nationality names, over the birth list.
        List<String> birthNames = new ArrayList<>();
        if (birthCountries.size() > 0) {
            for (DfCountry item : birthCountries)
                birthNames.add(item.getCountryName());
        }
        return birthNames;
    }

    public List<DfCountry> getResidencyCountries() {
        return residencyCountries;
    }

    public List<String> getResidencyNames() {
        // Same pattern again, over the residency list.
        List<String> residencyNames = new ArrayList<>();
        if (residencyCountries.size() > 0) {
            for (DfCountry item : residencyCountries)
                residencyNames.add(item.getCountryName());
        }
        return residencyNames;
    }





    public void parseCountries(JsonArray obj) {
        // Clearing first makes a second call replace the data rather than append to it. The lists
        // are cleared in place, so anyone holding a reference to them sees them emptied and
        // refilled.
        clearLists();
        for (int i = 0; i < obj.size(); i++) {
            JsonObject jsonObject = obj.get(i).getAsJsonObject();
            // Gson maps the object's fields onto `DfCountry`; fields missing from the JSON stay
            // null, which is why the flags below are checked for null.
            DfCountry country = new Gson().fromJson(jsonObject, DfCountry.class);
            allCountries.add(country);
            // Re-sorting after every insert keeps the list ordered at each step; the final order
            // equals one sort at the end. `Comparator.comparing` throws if a country name is null.
            Collections.sort(allCountries, Comparator.comparing(DfCountry::getCountryName));

            countryNames.add(country.getCountryName());
            // Both lists are sorted by the same case-sensitive `String` order. With distinct
            // names, position i in `countryNames` therefore names position i in `allCountries`.
            Collections.sort(countryNames, String::compareTo);


            // A null flag counts as false. A country can land in several of these lists at once,
            // and each list keeps its own name order.
            if (country.getJurisdiction() != null && country.getJurisdiction()) {
                jurisdictionCountries.add(country);
                Collections.sort(jurisdictionCountries, Comparator.comparing(DfCountry::getCountryName));
            }
            if (country.getCountryOfBirth() != null && country.getCountryOfBirth()) {
                birthCountries.add(country);
                Collections.sort(birthCountries, Comparator.comparing(DfCountry::getCountryName));
            }
            if (country.getNationality() != null && country.getNationality()) {
                nationalityCountries.add(country);
                Collections.sort(nationalityCountries, Comparator.comparing(DfCountry::getCountryName));
            }
            if (country.getResidency() != null && country.getResidency()) {
                residencyCountries.add(country);
                Collections.sort(residencyCountries, Comparator.comparing(DfCountry::getCountryName));
            }
        }
    }

    public final void clearLists() {
        // The null checks only matter after a setter has stored null.
        if (allCountries != null) allCountries.clear();
        if (jurisdictionCountries != null) jurisdictionCountries.clear();
        if (birthCountries != null) birthCountries.clear();
        if (nationalityCountries != null) nationalityCountries.clear();
        if (residencyCountries != null) residencyCountries.clear();
        if (countryNames != null) countryNames.clear();

    }

    public void setBirthCountries(List<DfCountry> birthCountries) {
        // The setters store the caller's list itself, so a later `clearLists` or `parseCountries`
        // empties and refills that same list object.
        this.birthCountries = birthCountries;
    }

    public void setAllCountries(List<DfCountry> allCountries) {
        this.allCountries = allCountries;
    }

    public void setCountryNames(List<String> countryNames) {
        this.countryNames = countryNames;
    }

    public void setJurisdictionCountries(List<DfCountry> jurisdictionCountries) {
        this.jurisdictionCountries = jurisdictionCountries;
    }

    public void setNationalityCountries(List<DfCountry> nationalityCountries) {
        this.nationalityCountries = nationalityCountries;
    }

    public void setResidencyCountries(List<DfCountry> residencyCountries) {
        this.residencyCountries = residencyCountries;
    }
}
