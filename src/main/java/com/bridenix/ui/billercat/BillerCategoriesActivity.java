/*
 * Shows biller categories and, while search is open, a flat list of matching billers, with every
 * list and visibility change driven by the view model's observable data. setupViews looks up the
 * views, and onInitData then subscribes each observable to a setter that uses those views, so the
 * lookups must happen first. Click handlers turn adapter positions into view model calls. Search
 * callbacks map to the view model: opening search calls showAllBillers, typing calls search, and
 * closing search restores the category views. Back first closes an open search and otherwise calls
 * cancelPending.
 */
package com.bridenix.ui.billercat;

import app.billers.BillerItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.RecyclerItemClickHelper;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import java.util.List;

/**
 * Screen for browsing biller categories and searching billers across all categories.
 */
public class BillerCategoriesActivity extends BaseActivity<BillerCategoriesViewModel> {
    public View categoriesContainer;
    public RecyclerView categoriesList;
    public RecyclerView billersList;
    public View emptyView;
    /**
     * Replaced by a new adapter each time a category list arrives.
     */
    public CategoriesAdapter categoriesAdapter;
    /**
     * Created on the first biller list and then reused, with later lists passed to updateBillers.
     */
    public BillersAdapter billersAdapter;

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.title_biller_categories);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_biller_categories;
    }

    @Override
    public BillerCategoriesViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillerCategoriesViewModel.class);
    }

    @Override
    public void setupViews() {
        categoriesList = findViewById(AppResources.Id.categories_list);
        billersList = findViewById(AppResources.Id.billers_list);
        emptyView = findViewById(AppResources.Id.empty_view);
        categoriesContainer = findViewById(AppResources.Id.categories_container);
    }

    @Override
    public void onInitData() {
        viewModel.getCategoriesLiveData().observeNonNull(this, this::setCategories);
        // The loading flag, not a separate flag, controls the whole categories container: true
        // shows it and false hides it.
        viewModel.getLoadingLiveData().observeNonNull(this, this::setCategoriesContainerVisible);
        viewModel.getCategoriesVisibleLiveData().observeNonNull(this, this::setCategoriesListVisible);
        viewModel.getBillersVisibleLiveData().observeNonNull(this, this::setBillersListVisible);
        viewModel.getEmptyLiveData().observeNonNull(this, this::setEmptyViewVisible);
        viewModel.getBillersLiveData().observeNonNull(this, this::setBillers);
    }

    @Override
    public void onInitObservers() {
        // Category taps open the selected category, while biller taps open the biller
        // and close the search.
        RecyclerItemClickHelper.attach(categoriesList)
                .setItemClickListener(this::onCategoryClicked);
        RecyclerItemClickHelper.attach(billersList)
                .setItemClickListener(this::onBillerClicked);
    }

    /**
     * Each emission builds a new adapter and layout manager instead of updating the old adapter.
     */
    private void setCategories(List<CategoryItem> categoryGroups) {
        categoriesAdapter = new CategoriesAdapter(categoryGroups);
        categoriesList.setLayoutManager(new LinearLayoutManager(this));
        categoriesList.setAdapter(categoriesAdapter);
    }

    private void setCategoriesContainerVisible(Boolean visible) {
        categoriesContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCategoriesListVisible(Boolean visible) {
        categoriesList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBillersListVisible(Boolean visible) {
        billersList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setEmptyViewVisible(Boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The view model posts the same displayedBillers instance each time, so later calls swap the
     * reference and rely on updateBillers to redraw the whole list.
     */
    private void setBillers(List<BillerItem> billGroups) {
        if (billersAdapter == null) {
            billersAdapter = new BillersAdapter(billGroups);
            billersList.setLayoutManager(new LinearLayoutManager(this));
            billersList.setAdapter(billersAdapter);
        } else {
            billersAdapter.updateBillers(billGroups);
        }
    }

    /**
     * The position indexes the view model's allBills, which is in the same order as the category
     * rows built from it.
     */
    private void onCategoryClicked(RecyclerView recyclerView, int position, View view) {
        viewModel.openCategory(position);
    }

    /**
     * After the view model navigates, search is hidden and onSearchClosed is called directly to
     * bring back the category views.
     */
    private void onBillerClicked(RecyclerView recyclerView, int position, View view) {
        viewModel.openBiller(position);
        hideSearch();
        onSearchClosed();
    }

    @Override
    public void onRegisterListeners() {
        // searchContainer is inherited and is made visible here so the search entry is available
        // on this screen.
        searchContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called in either branch, so this method never finishes the
        // activity itself.
        if (searchOpen) {
            hideSearch();
            onSearchClosed();
        } else {
            viewModel.cancelPending();
        }
    }

    @Override
    public void onSearchOpened() {
        viewModel.showAllBillers();
    }

    @Override
    public void onSearchClosed() {
        // Sets the views directly without touching the view model's visibility flags, so those
        // flags keep their last posted values.
        categoriesContainer.setVisibility(View.VISIBLE);
        billersList.setVisibility(View.GONE);
        categoriesList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchTextChanged(String text) {
        viewModel.search(text);
    }
}
