/*
 * Shows the product catalogue as a two-column grid under a row of category tabs, all fed by
 * ProductsViewModel. The view model's categories holder drives updateTabs, and its products holder
 * drives the adapter. Selecting a tab logs an analytics event and asks the view model to filter by
 * that category. Clicking a grid item logs the product id and hands the position to the view
 * model. The adapter must exist before onInitData subscribes, and back presses go to the view
 * model's cancelPending.
 */
package com.selmelor.dralerel.ui.applyproduct;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.RecyclerItemClickHelper;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.FlexibleTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.ibm.model.Product;

import org.apache.commons.lang3.StringUtils;

public class ProductsActivity extends BaseActivity<ProductsViewModel> implements TabLayout.OnTabSelectedListener {

    public FlexibleTabLayout tabLayout;
    public RecyclerView recyclerView;

    public ProductsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_products;
    }

    @Override
    public void setupViews() {
        tabLayout = (FlexibleTabLayout) findViewById(R.id.tbs_categories);
        recyclerView = (RecyclerView) findViewById(R.id.v_cards);
    }

    @Override
    public void onRegisterListeners() {
        // Starts with an empty list; real data arrives through the products observer set up in
        // onInitData.
        adapter = new ProductsAdapter(this, new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onInitData() {
        viewModel.getCategories().observe(this, this::updateTabs);
        // adapter::setProducts captures the adapter object present at this point, so if
        // onRegisterListeners had not set it yet, this line would throw a NullPointerException.
        viewModel.getProducts().observe(this, adapter::setProducts);
    }

    @Override
    public void onInitObservers() {
        tabLayout.addOnTabSelectedListener(this);
        RecyclerItemClickHelper.attach(recyclerView).setItemClickListener(this::onProductClicked);
    }

    @Override
    public String getScreenName() {
        // Null until a view model exists; otherwise the screen name depends on whether the flow is
        // pre-login.
        return viewModel != null ? ((viewModel.flow.isPreLogin() ? "create_lead_product_list" : "post_login_create_lead_product_list")) : null;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.apply_for_new_credit_card);
    }

    @Override
    public ProductsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ProductsViewModel.class);
    }

    /**
     * Reuses existing tabs by index and adds a tab only when there are more titles than tabs,
     * setting each text in upper case; the second loop then trims surplus tabs from the end.
     */
    public final void updateTabs(List<String> titles) {
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            tab.setText(title.toUpperCase());
        }

        // drop the tabs left over beyond the current category count
        for (int i = tabLayout.getTabCount() - 1; i >= 0; i--) {
            // Walks from the last index down and removes only while the count exceeds the number
            // of titles. With 5 tabs and 3 titles, indexes 4 and 3 are removed, and at 3 tabs the
            // condition stops further removals.
            if (tabLayout.getTabCount() > titles.size())
                tabLayout.removeTabAt(i);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back action does not run; the view model's
        // cancelPending handles it instead.
        viewModel.cancelPending();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs whose text is null or empty are ignored, so neither the event nor the category
        // filter runs for them.
        if (StringUtils.isNotEmpty(tab.getText())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("category", tab.getText().toString());
            logEventWithMap("user_changes_category", (viewModel.flow.isPreLogin() ? "flow_create_lead" : "flow_postlogin_create_lead"), params);
            viewModel.selectCategory(tab.getText().toString());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {


    }

    private void onProductClicked(RecyclerView parent, int position, View clickedView) {
        HashMap<String, String> params = new HashMap<>();
        // The position comes from the grid, whose adapter shows the list held in getProducts, so
        // the same index picks the same product here and in selectProduct.
        Product product = viewModel.getProducts().getValue().get(position);
        params.put("product", product.getId());
        logEventWithMap("user_selects_product", (viewModel.flow.isPreLogin() ? "flow_create_lead" : "flow_postlogin_create_lead"), params);
        viewModel.selectProduct(position);
    }

}
