/*
 * Builds the category picker list with the category whose title matches the given one first,
 * followed by the rest in title order. Two lists are kept in step: categoryItems holds the display
 * items and categories2 holds the matching DfCategory objects, so getCategoryId can map a list
 * position back to a category id. When no categories are available, the screen is cancelled and
 * exits with an empty list.
 */
package com.selmelor.dralerel.ui;

import android.app.Activity;
import android.view.WindowManager;

import com.selmelor.dralerel.ui.util.DfCategoriesUtil;
import com.bridenix.ui.ChangeCategoryActivity;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dfmodel.DfCategoryItem;
import app.list.ListItem;

public class DfChangeCategoryActivity extends ChangeCategoryActivity {

    /**
     * Kept in the same order as categoryItems, so position i in one matches position i in the
     * other.
     */
    public List<DfCategoriesUtil.DfCategory> categories2;

    public DfChangeCategoryActivity() {
        super();
        categories2 = new ArrayList<>();
    }

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public String getCategoryId(int position) {
        return categories2.get(position).getId();
    }

    @Override
    public int populateCategories(String transcationCategoryTitle) {
        categories2.clear();
        // A null result from getAllCategories becomes an empty list. The sort below uses
        // String.compareTo on titles, so it is case-sensitive.
        categories = CategoriesUtil.getAllCategories() == null ? new ArrayList<>() : CategoriesUtil.getAllCategories();

        Collections.sort(categories, (o1, o2) -> o1.getTitle().compareTo(o2.getTitle()));

        // When there are no categories, the screen sets RESULT_CANCELED and exits, but
        // categoryItems is still assigned an empty list; the method returns 0 on every path.
        if (categories == null || categories.size() == 0) {
            setResult(Activity.RESULT_CANCELED);
            exitWithAnimation();
            categoryItems = new ArrayList<>();
            return 0;
        }

        categoryItems = new ArrayList<>();
        // Select the initial category...
        DfCategoriesUtil.DfCategory selectedCategory = findCategory(categories, transcationCategoryTitle);
        categoryItems.add(toCategoryItem(selectedCategory));
        categories2.add(selectedCategory);
        // Add the other categories...
        for (int i = 0; i < categories.size(); i++) {
            // Each element is cast to DfCategory, so the list from CategoriesUtil must hold that
            // subtype.
            DfCategoriesUtil.DfCategory category = (DfCategoriesUtil.DfCategory) categories.get(i);

            // Comparing ids skips the category already placed first, so it is not listed twice.
            if (!category.getId().equals(selectedCategory.getId())) {
                categoryItems.add(toCategoryItem(category));
                categories2.add(category);
            }
        }

        return 0;
    }

    public final ListItem toCategoryItem(DfCategoriesUtil.DfCategory category) {
        return new DfCategoryItem(category.getTitle(), CategoriesUtil.getBitmap(category.getId()), category.getColor(), category.getDescription());
    }

    public final DfCategoriesUtil.DfCategory findCategory(List<CategoriesUtil.Category> categories, String categoryTitle) {
        for (CategoriesUtil.Category category : categories) {
            // Returns the first category whose title matches exactly; later categories with the
            // same title are never reached.
            if (category.getTitle().equals(categoryTitle))
                return (DfCategoriesUtil.DfCategory) category;
        }
        return new DfCategoriesUtil.DfCategory();
    }
}
