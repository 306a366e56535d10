/*
 * Shows a beneficiary list driven by a BaseBeneficiariesViewModel. onInitData subscribes the
 * screen to the view model's LiveData: visibility flags toggle the loading, search, list and empty
 * views, and item lists and update batches go to the adapter. Remove events and error messages
 * each open a custom snackbar whose buttons and dismissal call back into the view model. Row
 * clicks, search open/close/text, and index selections from IndexerAdapter are forwarded to the
 * view model or turned into scrolls. The adapter is created lazily on the first item list, and the
 * later notify calls and popup dismissal work on that same instance.
 */
package com.bridenix.ui.basebeneficiaries;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;
import app.core2.RecyclerItemClickHelper;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import lib.ibm.model.Beneficiary;

public abstract class BeneficiaryListActivity<B extends Beneficiary, VM extends BaseBeneficiariesViewModel<B>> extends BaseActivity<VM> implements RecyclerItemClickHelper.OnItemClickListener, IndexerAdapter.OnIndexSelectedListener {

    public RecyclerView recyclerView;
    public View contentView;
    public View loadingView;
    public BeneficiaryAdapter adapter;
    public View emptyView;

    /**
     * Called only once, on the first emission of the items LiveData; the returned adapter is kept
     * and reused for every later update.
     */
    @NonNull
    public abstract BeneficiaryAdapter createAdapter(List<ListItem> items);

    @Override
    public void onInitObservers() {
        // Row taps reach onItemClick with the adapter position through this helper.
        RecyclerItemClickHelper.attach(recyclerView).setItemClickListener(this);
    }

    @Override
    public void onInitData() {
        // An emptyState of true shows the loading view and hides the content, and false does the
        // reverse.
        viewModel.getEmptyState().observe(this, this::setLoadingVisible);
        // hasItems drives the search container, not the list itself.
        viewModel.getHasItems().observe(this, this::setPlaceholderVisible);
        viewModel.getListVisible().observe(this, this::setListVisible);
        viewModel.getSearchEmpty().observe(this, this::setEmptyVisible);

        viewModel.getItems().observe(this, this::updateList);
        viewModel.getUpdates().observe(this, this::applyListUpdates);
        // Each remove event opens the single-action snackbar, whose dismissal confirms the delete.
        viewModel.getRemoveEvent().observe(this, this::onRefreshRequested);
        // observeNonNull delivers only non-null messages to the error snackbar.
        viewModel.getErrorMessage().observeNonNull(this, this:: showErrorSnackbar);
    }

    public void onListUpdateStart() {

    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.beneficiariesTitle);
    }

    @Override
    public void onIndexSelected(String index) {
        int category = findCategoryPosition(index);
        if (category != -1) {
            recyclerView.getLayoutManager().scrollToPosition(category);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent , int position , View view) {
        ((BaseBeneficiariesViewModel)viewModel).onItemSelected(position);
    }

    @Override
    public void dispatchIntent(Intent intent) {

    }

    public String getEmptyMessage() {
        return getString(AppResources.StringRes.beneficiariesSnackbarMessage);
    }

    /**
     * "0" and "1" map to the favourites and pending headers. Any other value is matched at the
     * start of the name, case-insensitively, against active non-favourite beneficiaries only. For
     * example, index "B" skips "Abdul" for the first name starting with "B". Returns the first hit, or -1.
     */
    public int findCategoryPosition(String category) {
        // Reads the list currently held by the LiveData, which is the same list the adapter was
        // built from on the first emission.
        List<ListItem> items = viewModel.getItems().getValue();
        if ("0".equals(category)) {
            for (ListItem item : items) {
                if (item instanceof CategoryItem && ((CategoryItem) item).getKey().equals("category.favorite")) {
                    // indexOf returns the first position of an equal element; this agrees with the
                    // loop position unless an equal element appears earlier in the list.
                    return items.indexOf(item);
                }
            }
        } else if ("1".equals(category)) {
            for (ListItem item : items) {
                if (item instanceof CategoryItem && ((CategoryItem) item).getKey().equals("category.pending")) {
                    return items.indexOf(item);
                }
            }
        } else {
            for (ListItem item : items) {
                // Favourite rows are skipped, so a letter jumps to the first matching name outside
                // the favourites block.
                if (item instanceof BeneficiaryItem && !item.isFavorite()) {
                    BeneficiaryItem beneficiary = (BeneficiaryItem) item;
                    if (beneficiary.getBeneficiary().isActive() && beneficiary.getBeneficiary().getName().toLowerCase().startsWith(category.toLowerCase())) {
                        return items.indexOf(item);
                    }
                }
            }

        }

        return -1;
    }

    public String getFormattedMessage(String name) {
        return getString(AppResources.StringRes.beneficiarySnackbarMessage, name);
    }


    @Override
    public void onSearchOpened() {
        adapter.dismissPopup();
    }

    @Override
    public void onSearchClosed() {
        ((BaseBeneficiariesViewModel)viewModel).resetSearch();
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Text changes are forwarded only while the search field is open, so text updates that
        // arrive after closing do not re-filter.
        if (searchOpen) {
            ((BaseBeneficiariesViewModel)viewModel).filterItems(text);
        }
    }

    @Override
    public void setupViews() {
        recyclerView = findViewById(AppResources.Id.beneficiariesList);
        contentView = findViewById(AppResources.Id.beneficiariesContent);
        loadingView = findViewById(AppResources.Id.beneficiariesLoading);
        emptyView = findViewById(AppResources.Id.beneficiariesEmpty);
    }

    /**
     * Loading and content are always shown in opposite states, so exactly one of the two is
     * visible.
     */
    private void setLoadingVisible(Boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        contentView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void setPlaceholderVisible(Boolean visible) {
        // searchContainer comes from BaseActivity; it is shown only while the view model reports
        // items.
        searchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setListVisible(Boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setEmptyVisible(Boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateList(List<ListItem> items) {

        // The first list creates the adapter and layout manager. Later lists only trigger
        // notifyDataSetChanged, so the adapter keeps showing the list object it was created with.
        if (adapter == null) {
            adapter = createAdapter(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(BeneficiaryListActivity.this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void applyListUpdates(List<BaseViewModel.ListUpdate> updateList) {
        // A hook for subclasses that runs before each batch of notifications; it does nothing by
        // default.
        onListUpdateStart();
        for (BaseViewModel.ListUpdate update : updateList) {
            // Positions are used as given. UPDATE_ALL ignores position, which is -1 when the
            // ListUpdate was built with the one-argument constructor.
            switch (update.operation) {
                case UPDATE_ALL:
                    adapter.notifyDataSetChanged();
                    break;
                case ADD:
                    adapter.notifyItemInserted(update.position);
                    break;
                case DELETE:
                    adapter.notifyItemRemoved(update.position);
                    break;
            }
        }
    }

    /**
     * The Void payload carries nothing; the event only signals that a removal is pending.
     */
    private void onRefreshRequested(Void value) {
        showDismissibleSnackbar();
    }

    private void onSnackbarAction(Snackbar snackbar, View view) {
        snackbar.dismiss();
        ((BaseBeneficiariesViewModel)viewModel).cancelPendingRefresh();
    }

    private void onSnackbarRetry(Snackbar snackbar, View view) {
        snackbar.dismiss();
        ((BaseBeneficiariesViewModel)viewModel).finishRefresh();
    }

    /**
     * The button only dismisses the snackbar, and every dismissal, whether from the button, a
     * timeout or a swipe, calls confirmDelete. So the removal is confirmed however the snackbar
     * closes.
     */
    public final void showDismissibleSnackbar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The text is left empty because the message is drawn by the inflated custom layout added
        // below.
        Snackbar snackbar = Snackbar.make(
                findViewById(AppResources.Id.snackbarAnchor),
                "",
                10 * 1000 // 10s snackbar
        );

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Start, top and end use the same padding; only the bottom uses its own dimension.
        layout.setPaddingRelative(getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPadding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPadding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPadding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPaddingBottom)
        );
        layout.setBackgroundColor(getColor(AppResources.Color.snackbarBackground));

        View view = getLayoutInflater().inflate(AppResources.Layout.snackbarSingleAction, null);

        ((TextView)view.findViewById(AppResources.Id.snackbarMessage)).setText(getEmptyMessage());
        ViewUtils.setOnClick((TextView)view.findViewById(AppResources.Id.snackbarFirstButton), (v) -> {
            snackbar.dismiss();
        });

        layout.addView(view, params);

        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                ((BaseBeneficiariesViewModel)viewModel).confirmDelete();
            }
        });
        snackbar.show();
    }

    /**
     * Shows the message, formatted into a string resource, with two buttons: the first cancels the
     * pending refresh and the second finishes it. Any dismissal then re-enables messages.
     */
    public final void showErrorSnackbar(String message) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        Snackbar snackbar = Snackbar.make(
                findViewById(AppResources.Id.snackbarAnchor),
                "",
                10 * 1000 // 10s snackbar
        );

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setPaddingRelative(getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPadding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPadding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPadding),
                getResources().getDimensionPixelSize(AppResources.Dimen.snackbarPaddingBottom)
        );
        layout.setBackgroundColor(getColor(AppResources.Color.snackbarBackground));

        View view = getLayoutInflater().inflate(AppResources.Layout.snackbarTwoActions, null);

        ((TextView)view.findViewById(AppResources.Id.snackbarMessage)).setText(getFormattedMessage(message));
        // The button handlers dismiss first, so onDismissed and enableMessages run as well as the
        // chosen view-model call.
        ViewUtils.setOnClick((TextView)view.findViewById(AppResources.Id.snackbarFirstButton), (v) -> {
            onSnackbarAction(snackbar, v);
        });
        ViewUtils.setOnClick((TextView)view.findViewById(AppResources.Id.snackbarSecondButton), (v) -> {
            onSnackbarRetry(snackbar, v);
        });

        layout.addView(view, params);

        // Runs on every dismissal, including the timeout and both button paths.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                ((BaseBeneficiariesViewModel)viewModel).enableMessages();
            }
        });
        snackbar.show();
    }
}
