/*
 * Dialog-style picker that lists the categories from CategoriesUtil sorted by title, preselects
 * one from the launching intent and returns the chosen category's id. setupViews binds the list
 * and the two animated layers, and onInitViews injects the adapter factory. onRegisterListeners
 * plays the entry animations, builds the row items and attaches the single-choice adapter. Picking
 * a row or pressing back leaves through exitWithAnimation; only a pick sets RESULT_OK, with the id
 * under tag.category.
 */
package com.bridenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmelor.dralerel.ui.FadeAnimationUtils;
import com.bridenix.AppResources;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.list.SingleChoiceAdapter;
import app.list.ListItem;

import app.di.AppRegistry;

public class ChangeCategoryActivity extends NoTransitionActivity {
    /**
     * Key for both the incoming preselection and the returned category id.
     */
    public static final String EXTRA_CATEGORY = "tag.category";

    public RecyclerView recyclerView;

    public View contentView;
    public View overlayView;

    public SingleChoiceAdapter categoryAdapter;
    public List<ListItem> categoryItems = new ArrayList<>();
    public List<CategoriesUtil.Category> categories;

    @Inject
    public ActivityFactory categoryAdapterFactory;

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_change_category;
    }

    @Override
    public void onRegisterListeners() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.8f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);

        // contentView and overlayView come from setupViews, so it must have run before this.
        contentView.startAnimation(alphaAnimation);

        Animation anim = AnimationUtils.loadAnimation(this, AppResources.AnimationIds.dialog_enter);
        overlayView.startAnimation(anim);

        Bundle extras = getIntent().getExtras();
        // A missing extra defaults to an empty string instead of null, so the title comparison in
        // populateCategories never receives null.
        String selectedId = extras.getString(EXTRA_CATEGORY, "");

        int selectedIndex = populateCategories(selectedId);
        // The adapter gets the categoryItems list that populateCategories just rebuilt, so that
        // call must come first; the callback receives the picked row's index.
        categoryAdapter = categoryAdapterFactory.createDataSource(this, categoryItems, index -> onCategorySelected(index));
        // Marks the row found from the incoming value as selected.
        categoryAdapter.setSelected(selectedIndex);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public void onInitViews() {
        AppRegistry.getComponent().inject(this);
    }

    @Override
    public void setupViews() {
        recyclerView = (RecyclerView) findViewById(AppResources.Id.category_list);
        contentView = findViewById(AppResources.Id.dim_background);
        overlayView = findViewById(AppResources.Id.dialog_content);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through the fade-out without calling setResult, so the caller sees Android's
        // default RESULT_CANCELED.
        exitWithAnimation();
    }

    public final ListItem toItem(CategoriesUtil.Category category) {
        // Each row shows the title and a bitmap looked up by the category id.
        return new ListItem(category.getTitle(), CategoriesUtil.getBitmap(category.getId()));
    }

    public String getCategoryId(int index) {
        // Indexes the sorted categories, so an adapter position maps to the right category only
        // because categoryItems was built from this same list in the same order.
        return categories.get(index).getId();
    }

    public int populateCategories(String selectedCategoryId) {
        categories = CategoriesUtil.getAllCategories();
        // Sorting by title fixes the row order and with it the indexes used by getCategoryId.
        Collections.sort(categories, ChangeCategoryActivity::compareByName);
        // An empty list sets RESULT_CANCELED and starts the exit animation, but the method still
        // continues, builds no items and returns index 0.
        if (categories == null || categories.size() == 0) {
            setResult(Activity.RESULT_CANCELED);
            exitWithAnimation();
        }

        // A new list replaces the field, which is why the adapter must be created after this call.
        categoryItems = new ArrayList<>();
        int selectedIndex = 0;
        for (int i=0; i<categories.size(); i++) {
            CategoriesUtil.Category category = categories.get(i);
            // The incoming value is matched against titles, not ids. With no match the first row
            // stays selected, and with duplicate titles the last match wins.
            if (category.getTitle().equals(selectedCategoryId)) {
                selectedIndex = i;
            }
            categoryItems.add(toItem(category));
        }

        return selectedIndex;
    }

    private void onCategorySelected(int index) {
        Intent intent = new Intent();
        // The id is returned, not the title shown in the row.
        String categoryId = getCategoryId(index);
        intent.putExtra(EXTRA_CATEGORY, categoryId);
        setResult(Activity.RESULT_OK, intent);

        exitWithAnimation();
    }

    public void exitWithAnimation() {
        // Fades the dim layer from 0.8 back to 0 while the content plays its exit animation; the
        // activity finishes only when this fade ends.
        Animation alphaAnimation = FadeAnimationUtils.createFadeAnimation(contentView, 0.8f, 0.0f);
        alphaAnimation.setDuration(mediumAnimTime);
        alphaAnimation.setFillAfter(true);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation anim = AnimationUtils.loadAnimation(ChangeCategoryActivity.this, AppResources.AnimationIds.dialog_exit);
                overlayView.startAnimation(anim);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The content is hidden before finish so it stays invisible after its exit
                // animation ends.
                overlayView.setAlpha(0);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        contentView.startAnimation(alphaAnimation);
    }

    public static int compareByName(CategoriesUtil.Category l, CategoriesUtil.Category r) {
        // Plain String.compareTo, so ordering is case-sensitive: "Zoo" sorts before "apple"
        // because uppercase letters come first.
        return l.getTitle().compareTo(r.getTitle());
    }
}
