/*
 * Holds transaction filter choices: debit and credit toggles, a date range, an amount range
 * bounded by upperLimit, a currency and selected categories. reset, isDefault, hasAmountRange and
 * countActiveFilters all read minAmount 0 with maxAmount equal to upperLimit as no amount filter,
 * so setUpperLimit must come before reset for the defaults to line up. Categories are matched by
 * getId, not by object identity.
 */
package com.bridenix.model;

import com.bridenix.ui.util.CategoriesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class FilterParams implements Serializable {

    public boolean includeDebits;
    public boolean includeCredits;

    public Date startDate;
    public Date endDate;

    public double minAmount;
    public double maxAmount;
    /**
     * Top of the amount range; reset copies it into maxAmount.
     */
    public double upperLimit;

    public Currency currency;
    public List<CategoriesUtil.Category> categories = new ArrayList<>();


    /**
     * Restores exactly the state isDefault checks for; currency is left unchanged.
     */
    public void reset() {
        includeDebits = false;
        includeCredits = false;
        minAmount = 0;
        maxAmount = upperLimit;
        startDate = null;
        endDate = null;
        categories.clear();
    }

    /**
     * Linear scan comparing ids with equals; returns the first match's position or -1.
     */
    public final int indexOfCategory(CategoriesUtil.Category category) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(category.getId())) {
                return i;
            }
        }

        return -1;
    }

    public List<CategoriesUtil.Category> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesUtil.Category> categories) {
        // Stores the given list itself, so later reset, add and remove calls change the caller's
        // list.
        this.categories = categories;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isIncludeDebits() {
        return includeDebits;
    }

    public void setIncludeDebits(boolean includeDebits) {
        this.includeDebits = includeDebits;
    }

    public boolean isIncludeCredits() {
        return includeCredits;
    }

    public void setIncludeCredits(boolean includeCredits) {
        this.includeCredits = includeCredits;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean hasDates() {
        return startDate != null || endDate != null;
    }

    public boolean isDefault() {
        // A fresh instance passes: both limits start at 0 and the list is empty.
        return !includeDebits
                && !includeCredits
                && minAmount == 0D
                && maxAmount == upperLimit
                && startDate == null
                && endDate == null
                && categories.size() <= 0;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public boolean hasAmountRange() {
        // Example: upperLimit 500 with min 0 and max 500 gives false; max 300 gives true.
        return minAmount != 0 || maxAmount != upperLimit;
    }

    public boolean hasCategories() {
        return categories.size() > 0;
    }

    public boolean addCategory(CategoriesUtil.Category category) {
        // No duplicate check, so the same id can be added twice.
        return categories.add(category);
    }

    public void removeCategory(CategoriesUtil.Category category) {
        // Removes only the first entry with a matching id; the index is looked up twice.
        if (indexOfCategory(category) != -1) {
            categories.remove(indexOfCategory(category));
        }
    }

    /**
     * Counts filter groups from 0 to 4, with debits and credits together counting once. Example:
     * includeCredits plus a startDate gives 2.
     */
    public int countActiveFilters() {
        int r = 0;

        if (includeDebits || includeCredits) {
            r++;
        }

        if (hasAmountRange()) {
            r++;
        }

        if (hasDates()) {
            r++;
        }

        if (hasCategories()) {
            r++;
        }

        return r;
    }

    public Currency getCurrency() {
        return currency;
    }
}
