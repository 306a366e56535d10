/*
 * Header rows for the favorite, pending and default groups. The key doubles as the row's name, and
 * the favorite and pending flags follow from the key, so CATEGORY_ORDER ranks each header with its
 * own group.
 */
package com.bridenix.ui.basebeneficiaries;

public class CategoryItem extends ListItem {
	public static final String CATEGORY_FAVORITE	= "category.favorite";
    public static final String CATEGORY_PENDING		= "category.pending";
    public static final String CATEGORY_DEFAULT		= "category.default";

    public String key;

	public CategoryItem(String key) {
        super(key);
        this.key = key;
    }

    @Override
    public boolean isCategory() {
        return true;
    }

    @Override
    public boolean isFavorite() {
        return CATEGORY_FAVORITE.equals(key);
    }

    @Override
    public boolean isPending() {
        return CATEGORY_PENDING.equals(key);
    }

    @Override
    public boolean isOther() {
        return false;
    }

    public String getKey() {
        return key;
    }

    /**
     * Changing the key changes the group flags but not the name given to the constructor.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
