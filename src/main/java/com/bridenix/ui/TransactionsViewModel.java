/*
 * Keeps transaction-screen UI state in LiveData fields that survive configuration changes, each
 * created lazily by its getter on first access. Callers should use the getters, because the fields
 * stay null until then. Only the transactions getter gives its LiveData an initial value, an empty
 * list, so observers of the other fields receive nothing until a value is set.
 */
package com.bridenix.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class TransactionsViewModel extends ViewModel {

    public MutableLiveData<CoordinatorLayout.Behavior> appBarBehavior;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Integer> maxHeight;
    public MutableLiveData<Integer> progress;
    public MutableLiveData<Integer> selectedPosition;
    public MutableLiveData<Integer> scrollPosition;
    public MutableLiveData<List<HomeTransaction>> transactions;
    public MutableLiveData<Integer> itemCount;


    public MutableLiveData<Integer> getProgress() {
        if (progress == null) {
            progress = new MutableLiveData<>();
        }
        return progress;
    }

    /**
     * Replaces the loading LiveData outright; observers attached to the previous instance no
     * longer get updates through this view model.
     */
    public void setLoading(MutableLiveData<Boolean> loading) {
        this.loading = loading;
    }


    public MutableLiveData<Integer> getMaxHeight() {
        if (maxHeight == null) {
            maxHeight = new MutableLiveData<>();
        }
        return maxHeight;
    }

    public MutableLiveData<CoordinatorLayout.Behavior> getAppBarBehavior() {
        if (appBarBehavior == null) {
            appBarBehavior = new MutableLiveData<>();
        }
        return appBarBehavior;
    }

    public MutableLiveData<Integer> getScrollPosition() {
        if (scrollPosition == null) {
            scrollPosition = new MutableLiveData<>();
        }
        return scrollPosition;
    }

    public MutableLiveData<Integer> getSelectedPosition() {
        if (selectedPosition == null) {
            selectedPosition = new MutableLiveData<>();
        }
        return selectedPosition;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    public MutableLiveData<Integer> getItemCount() {
        if (itemCount == null) {
            itemCount = new MutableLiveData<>();
        }
        return itemCount;
    }

    /**
     * Starts with an empty list, so the first observer receives a non-null list it can size or
     * iterate.
     */
    public MutableLiveData<List<HomeTransaction>> getTransactions() {
        if (transactions == null) {
            transactions = new MutableLiveData<>();
            transactions.setValue(new ArrayList<>());
        }
        return transactions;
    }
}
