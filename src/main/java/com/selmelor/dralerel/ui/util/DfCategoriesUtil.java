/*
 * Looks up display details for a category code in the inherited static `categories` map. When the
 * code is absent, it falls back to a new `DfCategory` that carries only that code. `DfCategory`
 * adds icon and title ids, three colour ints and a description to the base `Category`, exposed as
 * public fields and through accessors.
 */
package com.selmelor.dralerel.ui.util;

import com.bridenix.ui.util.CategoriesUtil;

public class DfCategoriesUtil extends CategoriesUtil {
    public static DfCategory getDfCategory(String categoryCode){
        // The cast assumes the entry stored under this code is a `DfCategory`. A plain `Category`
        // under the same key would throw `ClassCastException` here.
        if (categories.containsKey(categoryCode)) return (DfCategory) categories.get(categoryCode);
        else {
            // The fallback is never put into the map, so each miss returns a fresh object whose
            // ids and colours are 0 and whose description is null.
            DfCategory category = new DfCategory();
            category.categoryId = categoryCode;
            return category;
        }
    }


    public static class DfCategory extends Category{
        public int iconId;
        public int titleId;
        /** Colours of the category's icon and of the circle behind it, as the configuration gives them. */
        public int foregroundColor;
        public int backgroundColor;
        /** The category's own colour and description, as the configuration gives them. */
        public int color;
        public String description;

        public int getColor() {
            return color;
        }

        public String getDescription() {
            return description;
        }

        public int getTitleId() {
            return titleId;
        }

        public int getIconId() {
            return iconId;
        }

        public void setTitleId(int titleId) {
            this.titleId = titleId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public int getForegroundColor() {
            return foregroundColor;
        }

        public void setForegroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }
    }

}
