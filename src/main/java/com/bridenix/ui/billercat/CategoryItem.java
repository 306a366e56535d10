package com.bridenix.ui.billercat;

import android.net.Uri;

import lib.ibm.model.Bill;

/**
 * One bill category in the categories list: its name and the icon its code points at.
 */
public class CategoryItem {

    public final Bill.BillCategory category;

    public CategoryItem(Bill.BillCategory category) {
        this.category = category;
    }

    public String getName() {
        return category.getName3();
    }

    /**
     * The category code is the icon's URI, as for beneficiaries; null without a code.
     */
    public Uri getIcon() {
        return category.getCode() != null ? Uri.parse(category.getCode()) : null;
    }
}
