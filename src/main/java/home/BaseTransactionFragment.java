/*
 * Shows the view model's grouped transactions in a RecyclerView with sticky day headers and a
 * filter count badge. onViewReady ties three observables to the views. Each new transaction list
 * rebuilds the adapter, layout manager and decoration, then posts the loading flag. The observer
 * of that flag then attaches or detaches the decoration.
 */
package home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.StickyHeaderDecoration;

import com.bridenix.AppResources;
import com.bridenix.ui.main.MainTabFragment;

import java.util.List;

public abstract class BaseTransactionFragment<VM extends BaseHomeViewModel<?, ?>> extends MainTabFragment<VM> {

    public RecyclerView recyclerView;
    public TransactionAdapter adapter;
    public StickyHeaderDecoration decoration;
    public TextView countView;

    public abstract TransactionAdapter createAdapter();

    @Override
    public int getLayoutId() {
        return AppResources.Layout.fragment_transactions;
    }

    @Override
    public void onActivityStarted() {
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(AppResources.Id.transactions_list);
    }

    @Override
    public void loadData() {

    }


    private void updateCount(Integer count) {
        // Hides the badge at 0; countView must be assigned before the first count arrives.
        countView.setText(String.valueOf(count));
        countView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateDecoration(Boolean visible) {
        if (visible) {
            // Adding only when no decoration is attached keeps the headers from being drawn twice.
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(decoration);
        } else
            recyclerView.removeItemDecoration(decoration);
    }

    private void updateList(List items) {
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The old decoration is bound to the old adapter, so it is removed before the new one
        // replaces it. The new one is attached later by updateDecoration.
        if (decoration != null)
            recyclerView.removeItemDecoration(decoration);
        decoration = new StickyHeaderDecoration(adapter);
        adapter.setItems(items);

        viewModel.getLoading().postValue(!items.isEmpty());
    }

    @Override
    public void onViewReady() {
        viewModel.getFilterCount().observeWithObserver(this, count -> updateCount(count));

        viewModel.getLoading().observeWithObserver(this, load -> updateDecoration(load));

        viewModel.getTransactionItems().observeWithObserver(this, list -> updateList(list));
    }
}
