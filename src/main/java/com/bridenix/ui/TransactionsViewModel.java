package com.bridenix.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.d0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state held in lazily created holders. Each getter creates its holder on the first call
 * and returns that same holder afterwards.
 */
public class TransactionsViewModel extends ViewModel {

    public d0_2<CoordinatorLayout.c_2> appBarBehavior;
    public d0_2<Boolean> loading;
    public d0_2<Integer> maxHeight;
    public d0_2<Integer> progress;
    public d0_2<Integer> selectedPosition;
    public d0_2<Integer> scrollPosition;
    public d0_2<List<HomeTransaction>> transactions;
    public d0_2<Integer> itemCount;


    public d0_2<Integer> getProgress() {
        if (progress == null) {
            progress = new d0_2<>();
        }
        return progress;
    }

    /**
     * Replaces the holder outright. Anything obtained earlier from getLoading still refers to the
     * old one, and passing null here makes getLoading create a fresh one.
     */
    public void setLoading(d0_2<Boolean> loading) {
        this.loading = loading;
    }


    public d0_2<Integer> getMaxHeight() {
        if (maxHeight == null) {
            maxHeight = new d0_2<>();
        }
        return maxHeight;
    }

    public d0_2<CoordinatorLayout.c_2> getAppBarBehavior() {
        if (appBarBehavior == null) {
            appBarBehavior = new d0_2<>();
        }
        return appBarBehavior;
    }

    public d0_2<Integer> getScrollPosition() {
        if (scrollPosition == null) {
            scrollPosition = new d0_2<>();
        }
        return scrollPosition;
    }

    public d0_2<Integer> getSelectedPosition() {
        if (selectedPosition == null) {
            selectedPosition = new d0_2<>();
        }
        return selectedPosition;
    }

    public d0_2<Boolean> getLoading() {
        if (loading == null) {
            loading = new d0_2<>();
        }
        return loading;
    }

    public d0_2<Integer> getItemCount() {
        if (itemCount == null) {
            itemCount = new d0_2<>();
        }
        return itemCount;
    }

    public d0_2<List<HomeTransaction>> getTransactions() {
        if (transactions == null) {
            transactions = new d0_2<>();
            // Only this holder is given a starting value, an empty ArrayList. The other holders
            // start with nothing passed to them.
            transactions.r(new ArrayList<>());
        }
        return transactions;
    }
}
