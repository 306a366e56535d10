/*
 * Holds a filter screen's current FilterParams and an active-filter count, kept separately, with
 * neither derived from the other.
 */
package com.bridenix.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.model.FilterParams;
import com.bridenix.ui.base.BaseViewModel;

public class FilterViewModel extends BaseViewModel {
    public FilterParams filterParams;
    public int activeFilterCount;

    public FilterViewModel(@NonNull Application application) {
        super(application);
        filterParams = createDefaultFilterParams();
        activeFilterCount = 0;
    }

    public void incrementActiveFilterCount() {
        activeFilterCount++;
    }

    public void decrementActiveFilterCount() {
        // The count floors at zero: decrementing at 0 leaves 0, while increments have no upper
        // bound.
        if (activeFilterCount > 0) {
            activeFilterCount--;
        }
    }

    public int getActiveFilterCount() {
        return activeFilterCount;
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public void setFilterParams(FilterParams filterParams) {
        // A null argument is replaced by fresh defaults, so this setter never leaves filterParams
        // null.
        this.filterParams = (filterParams == null ? createDefaultFilterParams() : filterParams);
    }

    public FilterParams createDefaultFilterParams() {
        return new FilterParams();
    }

    public void clearFilters() {
        // Resets the params in place without touching activeFilterCount.
        filterParams.reset();
    }
}
