/*
 * Lists transfer beneficiaries in a main list, with a side index list that jumps the main list to
 * a section. onInitData observes the view model's items and loading flag, and showBeneficiaries
 * attaches the index adapter when a non-empty list arrives. onInitObservers adds a scroll listener
 * that shows or hides the index, and a touch listener that turns a touched label into a scroll
 * position through findCategoryPosition. The header and footer both ask the view model to refresh,
 * opening search hides the index, and going back cancels pending work in the view model.
 */
package com.bridenix.ui.transfer;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ViewUtils;

import com.bridenix.AppResources;
import com.bridenix.ui.basebeneficiaries.BeneficiaryAdapter;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.basebeneficiaries.BeneficiaryListActivity;
import com.bridenix.ui.basebeneficiaries.CategoryItem;
import com.bridenix.ui.basebeneficiaries.IndexerAdapter;
import com.bridenix.ui.basebeneficiaries.ListItem;

import java.util.List;

import lib.ibm.model.Beneficiary;

public class TransferBeneficiariesActivity extends BeneficiaryListActivity<Beneficiary, TransferBeneficiariesViewModel> implements IndexerAdapter.OnIndexSelectedListener {

    public RecyclerView recyclerView3;
    public View headerView;

    public Button footerButton;
    /**
     * Built with this activity as its OnIndexSelectedListener; the same instance is reattached to
     * recyclerView3 on each non-empty list update.
     */
    public IndexerAdapter indexerAdapter = new IndexerAdapter(this, 1);
    public View progressView;

    @Override
    public void onInitData() {
        super.onInitData();
        viewModel.getListVisible().observe(this, this::setLoadingVisible);
        viewModel.getItems().observe(this, this::showBeneficiaries);
    }

    private void showBeneficiaries(List<ListItem> data) {
        // A null list also takes this branch, while an empty list leaves the index list as it was.
        if (data == null || !data.isEmpty()) {
            recyclerView3.setLayoutManager(new LinearLayoutManager(this));
            recyclerView3.setAdapter(indexerAdapter);
        }
    }

    @Override
    public void onInitObservers() {
        super.onInitObservers();

        ViewUtils.setOnClickListener(headerView, this::onHeaderClicked);
        ViewUtils.setOnClickListener(footerButton, this::onFooterClicked);

        // Shows the index list while scrolling and hides it a while after scrolling stops
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private final Handler hideHandler = new Handler();
            private final Runnable hideRunnable = () -> hideBeneficiaryList();
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any state change first cancels a pending hide, so only a full 3000 ms of idle
                // time hides the index.
                hideHandler.removeCallbacks(hideRunnable);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!searchOpen) {
                        hideHandler.postDelayed(hideRunnable, 3000L);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) TransferBeneficiariesActivity.this.recyclerView.getLayoutManager();
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    // When every row fits on screen there is nothing to jump to: with 5 rows all
                    // fully visible, first is 0 and last is 5 - 1 = 4, so the index is hidden.
                    if (first == 0 && last == adapter.getItemCount() - 1) {
                        hideBeneficiaryList();
                    } else if (!searchOpen) {
                        // While search is open the index stays hidden, matching onSearchOpened.
                        recyclerView3.setVisibility(View.VISIBLE);
                    }
                }
            }

            private void hideBeneficiaryList() {
                recyclerView3.setVisibility(View.GONE);
            }
        });
        recyclerView3.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    int position = rv.getChildLayoutPosition(childView);
                    indexerAdapter.getIndex(position);
                    int i = findCategoryPosition(indexerAdapter.getIndex(position));
                    if (i != -1) {
                        recyclerView.getLayoutManager().scrollToPosition(i);
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    int position = rv.getChildLayoutPosition(childView);
                    indexerAdapter.getIndex(position);
                    int i = findCategoryPosition(indexerAdapter.getIndex(position));
                    if (i != -1) {
                        recyclerView.getLayoutManager().scrollToPosition(i);
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    private void onHeaderClicked(View view) {
        viewModel.triggerRefresh();
    }

    private void onFooterClicked(View view) {
        viewModel.triggerRefresh();
    }

    /**
     * visible is unboxed, so the observed value must not be null.
     */
    private void setLoadingVisible(Boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.transfer_beneficiaries_title);
    }

    @Override
    public TransferBeneficiariesViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransferBeneficiariesViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_transfer_beneficiaries;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back step runs first; cancelPending then reports to the view model's actions, which
        // must already be injected.
        viewModel.cancelPending();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    public BeneficiaryAdapter createAdapter(List<ListItem> items) {
        return new TransferBeneficiariesAdapter(this, items);
    }

    @Override
    public void onSearchOpened() {
        super.onSearchOpened();
        // Hides the index at once; the scroll listener's searchOpen checks stop it from
        // reappearing while search is open.
        recyclerView3.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // recyclerView3, headerView, footerButton and progressView are dereferenced by the
        // observers and listeners, so this lookup must come before those run.
        recyclerView3 = findViewById(AppResources.Id.rv_indexer);
        headerView = findViewById(AppResources.Id.header_view);
        footerButton = findViewById(AppResources.Id.footer_button);
        progressView = findViewById(AppResources.Id.progress_view);
    }

    @Override
    public int findCategoryPosition(String index) {

        // Searches the list last published by the view model and returns an index into it, or -1
        // when nothing matches.
        List<ListItem> currentList = viewModel.getItems().getValue();

        // The label "0" maps to the category row whose key is "category.favorite", not to a
        // beneficiary name.
        if ("0".equals(index)) {
            for (ListItem item : currentList) {
                if (item instanceof CategoryItem) {
                    if ("category.favorite".equals(((CategoryItem) item).getKey())) {
                        return currentList.indexOf(item);
                    }
                }
            }
        } else {
            // Other labels match the start of the name, ignoring case, among active non-favourite
            // beneficiaries only, so "b" skips "Cabin Co" for the first name starting with "B".
            for (ListItem item : currentList) {
                if (item instanceof BeneficiaryItem) {
                    BeneficiaryItem<Beneficiary> beneficiaryItem = (BeneficiaryItem) item;
                    if (!beneficiaryItem.getBeneficiary().isFavorite() && beneficiaryItem.getBeneficiary().isActive()) {
                        if (beneficiaryItem.getBeneficiary().getName().toLowerCase().startsWith(index.toLowerCase())) {
                            return currentList.indexOf(item);
                        }
                    }
                }
            }
        }

        return -1;
    }
}
