/*
 * Keeps two static in-memory maps keyed by category id, one for Category objects and one for their
 * bitmaps, shared by every caller in the process. Lookups never fail for categories: getCategory
 * falls back to a new Category that holds only the id.
 */
package com.bridenix.ui.util;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriesUtil {

    public static Map<String, Category> categories = new HashMap<>();
    public static Map<String, Bitmap> bitmaps = new HashMap<>();


    public static List<Category> getAllCategories() {
        // Returns a fresh list, so callers may change it without touching the map; the order
        // follows HashMap iteration and is not stable.
        return new ArrayList<>(categories.values());
    }

    /**
     * For an unknown id the fallback Category has a null title and is not stored, so repeated
     * calls return distinct objects and getAllCategories does not grow.
     */
    public static Category getCategory(String categoryId) {
        if (categories.containsKey(categoryId))
            return categories.get(categoryId);

        Category category = new Category();
        category.setCategoryId(categoryId);
        return category;
    }

    /**
     * Returns null when no bitmap was put for the id; no fallback is created here.
     */
    public static Bitmap getBitmap(String categoryId) {
        return bitmaps.get(categoryId);
    }

    public static void putCategory(String id, Category category) {
        categories.put(id, category);
    }

    public static void putBitmap(String id, Bitmap bitmap) {
        bitmaps.put(id, bitmap);
    }

    public static class Category implements Serializable {

        public String categoryId;
        public String title;

        public String getId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
