/*
 * Common base for header and beneficiary rows, giving the group flags CATEGORY_ORDER sorts by and
 * an empty finishScreen callback.
 */
package com.bridenix.ui.basebeneficiaries;

import app.navigation.NavigationTarget;

/** Base item for the beneficiary list. */
public abstract class ListItem implements NavigationTarget {
	/**
	 * Headers leave this null, while BeneficiaryItem overrides getItemId to use the beneficiary
	 * id.
	 */
	public String itemId;

	public String name;
	public String subtitle;

	public ListItem() {}

	public ListItem(String name) {
        this.name = name;
    }

    public abstract boolean isCategory();

	public abstract boolean isFavorite();

	public abstract boolean isPending();

	public abstract boolean isOther();

	public String getName2() {
        return name;
    }

	public String getItemId() {
        return itemId;
    }

	public int getColor() {
		return 0;
	}

	@Override
	public void finishScreen() {
	}
}
