/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.1.0), which the registry does
 * not serve. Only the members the app calls (selfonboarding/CardDetailsActivity,
 * app/gesture/ChartSelectionListener); settings are kept, nothing is drawn.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mEntries;
    private final String mLabel;
    protected int mColor = 0xFF8CEAFF;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected int mHighLightColor = 0xFFBB73;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }
}
