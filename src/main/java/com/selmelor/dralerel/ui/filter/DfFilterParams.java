/*
 * Extends the inherited filter parameters with three boolean flags for FATCA, CRS and TIN. reset
 * clears the flags along with the inherited state. countActiveFilters and isDefault take the flags
 * into account, and hasAnyFilter reports whether any of them is set.
 */
package com.selmelor.dralerel.ui.filter;

import com.bridenix.model.FilterParams;

public class DfFilterParams extends FilterParams {

    public boolean fatcaOnly;
    public boolean crsOnly;
    public boolean tinOnly;

    @Override
    public void reset() {
        super.reset();
        fatcaOnly = false;
        crsOnly = false;
        tinOnly = false;
    }


    public boolean isTinOnly() {
        return tinOnly;
    }

    public boolean isFatcaOnly() {
        return fatcaOnly;
    }

    public boolean isCrsOnly() {
        return crsOnly;
    }

    public boolean hasAnyFilter() {
        return fatcaOnly || crsOnly || tinOnly;
    }

    public void setTinOnly(boolean tinOnly) {
        this.tinOnly = tinOnly;
    }

    public void setFatcaOnly(boolean fatcaOnly) {
        this.fatcaOnly = fatcaOnly;
    }

    public void setCrsOnly(boolean crsOnly) {
        this.crsOnly = crsOnly;
    }

    @Override
    public int countActiveFilters() {
        int count = super.countActiveFilters();
        // The three flags count as one filter together. With a base count of 2 and all three set,
        // the result is 3.
        if (fatcaOnly || crsOnly || tinOnly)
            count++;
        return count;
    }

    @Override
    public boolean isDefault() {

        // Judged field by field rather than through super.isDefault. A default needs no debit or
        // credit toggle, a 0.0 minimum, a maximum equal to upperLimit, no dates, no categories and
        // none of the three flags.
        return !includeDebits && !includeCredits
                && minAmount == 0.0 && maxAmount == upperLimit && startDate == null && endDate == null
                && categories.size() <= 0 && !fatcaOnly && !crsOnly && !tinOnly;

    }
}
