/*
 * Shows a two-tab bills screen and follows BillsViewModel LiveData: the base list class handles
 * the bill list, and a second RecyclerView holds transactions. Selecting a tab passes its position
 * to setMode and closes search. Observers switch the list and empty layouts, rebuild the
 * transaction adapter, and open the refund or bill details screen with the emitted id.
 * createAdapter keeps the item list so that per-item LiveData in onListUpdateStart can be mapped
 * back to an adapter position. The view fields stay null until setupViews assigns them, so every
 * hook that touches them must run after it.
 */
package com.bridenix.ui.bills;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BeneficiaryAdapter;
import com.bridenix.ui.basebeneficiaries.BeneficiaryListActivity;
import com.bridenix.ui.basebeneficiaries.ListItem;
import com.bridenix.ui.billdetails.BillDetailsActivity;
import com.bridenix.ui.refund.RefundDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import app.bills.BillAdapter;
import app.bills.BillItemViewModel;
import app.bills.BillsViewModel;
import app.bills.TransactionAdapter;

import app.constants.ViewUtils;

import java.util.List;

import lib.ibm.model.Bill;

public class BillsActivity extends BeneficiaryListActivity<Bill, BillsViewModel>
    implements TabLayout.OnTabSelectedListener {
    public static final String TOGGLE_TAG = "toggle";
    public static final String DELETE_TAG = "delete";
    public static final String ALIAS_TAG = "alias";

    public static final String BILL_ID_KEY = "bill.id";

    public TabLayout tabLayout;
    public View firstView;
    public View secondView;
    public RecyclerView recyclerView2;
    public View firstButton;
    public View secondButton;

    public TransactionAdapter adapter2;
    /**
     * Same list instance handed to the base adapter in createAdapter; null until then, and
     * refreshItem relies on it matching the adapter's positions.
     */
    public List<ListItem> items;

    /**
     * Looks the item up by equality with indexOf and redraws only that row; an item no longer in
     * the list yields -1.
     */
    private void refreshItem(BillItemViewModel itemViewModel) {
        int index = items.indexOf(itemViewModel);
        adapter.notifyItemChanged(index);
    }

    private void openRefundDetails(String id) {
        Intent intent = new Intent(this, RefundDetailsActivity.class);
        intent.putExtra("tag.refund", id);
        startActivity(intent);
    }

    private void openBillDetails(String id) {
        Intent intent = new Intent(this, BillDetailsActivity.class);
        intent.putExtra("selected.biller", id);
        startActivity(intent);
    }

    private void onPrimaryClick(View button) {
        viewModel.showAddBill();
    }

    private void onSecondaryClick(View button) {
        viewModel.showRefresh();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden layout takes no space; the value is the view
     * model's normal-mode flag.
     */
    private void setListVisible(Boolean show) {
        firstView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setEmptyVisible(Boolean show) {
        secondView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Each emission builds a fresh TransactionAdapter and layout manager, so adapter2 always
     * refers to the adapter for the latest list.
     */
    private void updateList(List list) {
        adapter2 = new TransactionAdapter(list);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setAdapter(adapter2);
    }

    @Override
    public void onRegisterListeners() {
        // Adding order fixes the tab positions handed to setMode: bills is 0 and refunds is 1.
        tabLayout.addTab(tabLayout.newTab().setText(getString(AppResources.StringRes.tab_bills)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(AppResources.StringRes.tab_refunds)));
        // The listener is added after both tabs, so selecting the first tab while adding it does
        // not reach onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onListUpdateStart() {
        // items is null until createAdapter has run, and in that case no observers are attached.
        if (items != null) {
            for (ListItem item : items) {
                // Only bill rows carry LiveData; other ListItem kinds are skipped. Each emission
                // redraws that one row through refreshItem.
                if (item instanceof BillItemViewModel) {
                    ((BillItemViewModel) item).getLiveData()
                        .observe(this, this::refreshItem);
                }
            }
        }
    }

    @Override
    public void onInitData() {
        // The base class sets up its own list observation first; the observers below add this
        // screen's extra bindings.
        super.onInitData();
        viewModel.getNormalMode().observeNonNull(this, this::setListVisible);
        viewModel.getSearchMode().observeNonNull(this, this::setEmptyVisible);
        viewModel.getItems2().observeNonNull(this, this::updateList);
        // A pending bill id opens refund details, and a selected bill id opens bill details;
        // observeNonNull skips null values.
        viewModel.getPendingBillId().observeNonNull(this, this::openRefundDetails);
        viewModel.getSelectedBillId().observeNonNull(this, this::openBillDetails);
    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();
        ViewUtils.setOnClickListener(firstButton, this::onPrimaryClick);
        ViewUtils.setOnClickListener(secondButton, this::onSecondaryClick);
    }

    @Override
    public String getEmptyMessage() {
        return getString(AppResources.StringRes.bills_empty_message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // searchOpen is read after the base handler has run, so pending work is cancelled only if
        // search is closed at that point.
        if (!searchOpen)
            viewModel.cancelPending();
    }

    @Override
    public void onSearchOpened() {
        super.onSearchOpened();
        // adapter2 stays null until the first transaction list arrives; after that, an open popup
        // is dismissed when search opens.
        if (adapter2 != null) {
            adapter2.dismissPopup();
        }
    }

    @NonNull
    @Override
    public BeneficiaryAdapter createAdapter(List<ListItem> items) {
        // Kept so that onListUpdateStart and refreshItem work on the exact list the adapter shows.
        this.items = items;
        return new BillAdapter(this, items);
    }

    @Override
    public BillsViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillsViewModel.class);
    }

    @Override
    public String getFormattedMessage(String value) {
        return getString(AppResources.StringRes.bill_message_format, value);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.bills_title);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_bills;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        tabLayout = findViewById(AppResources.Id.tab_layout);
        firstView = findViewById(AppResources.Id.layout_list);
        secondView = findViewById(AppResources.Id.layout_empty);
        recyclerView2 = findViewById(AppResources.Id.rv_transactions);
        firstButton = findViewById(AppResources.Id.btn_add_bill);
        secondButton = findViewById(AppResources.Id.btn_refresh);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        viewModel.setMode(position);
        // Switching tabs closes any open search so that results from the old mode are not left on
        // screen.
        hideSearch();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
