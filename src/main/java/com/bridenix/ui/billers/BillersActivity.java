/*
 * Lists billers from the view model, lets the user filter them through the inherited search bar,
 * and starts payment for a tapped row. setupViews binds the title, list and progress views before
 * the other hooks use them. onInitData routes view-model values into the title text, the list
 * items and three visibility toggles. onInitObservers attaches the row click handler.
 */
package com.bridenix.ui.billers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billers.BillerAdapter;
import app.billers.BillersViewModel;

import com.bridenix.AppResources.Id;
import com.bridenix.AppResources.Layout;
import com.bridenix.AppResources.StringRes;
import com.bridenix.ui.BaseActivity;

import java.util.List;

import app.core2.RecyclerItemClickHelper;

public class BillersActivity extends BaseActivity<BillersViewModel> {

    //region variables

    public RecyclerView recyclerView;
    public View progressView;
    public TextView titleView;

    public BillerAdapter adapter;

    //endregion

    //region lifecycle override methods

    @Override
    public String getTitleString() {
        return getString(StringRes.bill_payment);
    }

    @Override
    public int getLayoutId() {
        return Layout.activity_billers;
    }

    @Override
    public BillersViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillersViewModel.class);
    }

    @Override
    public void onBackPressed() {

        // While search is open, back only closes it and reports the close through onSearchClosed;
        // otherwise cancelPending runs. super is never called.
        if (searchOpen) {

            hideSearch();

            onSearchClosed();

        } else {

            viewModel.cancelPending();

        }

    }

    @Override
    public void onSearchTextChanged(String searchString) {

        // Each change of the search text is passed on as is; this activity does no filtering of
        // its own.
        viewModel.filterBillers(searchString);

    }
    //endregion

    //region setup
    @Override
    public void setupViews() {

        titleView = findViewById(Id.tv_billers_title);

        recyclerView = findViewById(Id.rv_billers);

        progressView = findViewById(Id.progress_view);

    }

    //endregion

    //region listeners

    @Override
    public void onRegisterListeners() {

        // Shows the inherited search container; no other listeners are registered in this hook.
        searchContainer.setVisibility(View.VISIBLE);

    }

    //endregion

    //region methods
    private void setHeaderText(String s) {
        titleView.setText(s);
    }

    private void showItems(List dataModels) {

        // The adapter and layout manager are created once, for the first list. Every later list
        // goes to setItems on that same adapter, so the RecyclerView keeps one adapter for its
        // lifetime.
        if (adapter == null) {

            adapter = new BillerAdapter(dataModels);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            recyclerView.setAdapter(adapter);

        } else {

            adapter.setItems(dataModels);

        }

    }

    private void setProgressVisible(Boolean show) {

        progressView.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    private void setTitleVisible(Boolean show) {

        titleView.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    private void setListVisible(Boolean show) {
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void onItemClick(RecyclerView recyclerView, int position, View view) {

        // The position is the row index within the adapter's current items, and the search bar is
        // hidden only after the view model has been told.
        viewModel.payBiller(position);
        hideSearch();

    }

    //endregion

    //region observers

    @Override
    public void onInitData() {

        viewModel.getTitleData().observeNonNull(this, this::setHeaderText);

        viewModel.getBillerItemsData().observeNonNull(this, this::showItems);

        viewModel.getEmptyStateData().observeNonNull(this, this::setProgressVisible);

        viewModel.getHasBillersData().observeNonNull(this, this::setTitleVisible);

        viewModel.getHasItemsData().observeNonNull(this, this::setListVisible);

    }

    @Override
    public void onInitObservers() {

        RecyclerItemClickHelper.attach(recyclerView).setItemClickListener(this::onItemClick);

    }

    //endregion

}
