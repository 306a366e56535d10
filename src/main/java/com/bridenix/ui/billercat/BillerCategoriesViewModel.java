/*
 * Keeps the bill categories delivered through the bill list contract, turns them into category
 * rows, and builds the filtered flat biller list used by search. showBills replaces allBills and
 * posts one CategoryItem per category. filterBillers walks allBills to refill displayedBillers and
 * posts it together with the empty and visibility flags. openCategory and openBiller index these
 * lists with adapter positions, so the positions are only valid against the most recently posted
 * lists. All navigation goes through the injected navigator, and each observable is created lazily
 * by its getter and shared with the activity.
 */
package com.bridenix.ui.billercat;

import app.billers.BillerItem;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import billpay.contract.BillPayContract;

import com.bridenix.ui.base.BaseViewModel;

import app.di.AppRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Bill;

import app.ui.viewmodel.ObservableData;

public class BillerCategoriesViewModel extends BaseViewModel implements BillPayContract.BillListView {
    /**
     * Set by the generated members injector and used for every navigation call and for
     * cancelPending.
     */
    @Inject public BillPayContract.BillPaymentView navigator;
    public ObservableData<List<CategoryItem>> categoryGroupsLiveData;
    public ObservableData<List<BillerItem>> billersLiveData;
    public ObservableData<Boolean> loadingLiveData;
    public ObservableData<Boolean> emptyLiveData;
    public ObservableData<Boolean> categoriesVisibleLiveData;
    public ObservableData<Boolean> billersVisibleLiveData;
    /**
     * Points at the caller's list after showBills, not a copy, and openCategory indexes it by
     * position.
     */
    public List<Bill.BillCategory> allBills = new ArrayList<>();
    /**
     * One list instance that filterBillers clears and refills and that is posted as is, so
     * observers receive the same reference every time.
     */
    public List<BillerItem> displayedBillers = new ArrayList<>();

    public BillerCategoriesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Registers with the lock manager before handing the response to the repository, with this
     * view model as the receiving view.
     */
    @Override
    public void onFirstResult(Object response, Intent data) {
        AppRegistry.getLockManager().register(this);
        repository.dispatch(response, this);
    }

    /**
     * Each getter creates its observable on first use, so the activity's observers and the view
     * model's own updates share one instance.
     */
    public ObservableData<List<CategoryItem>> getCategoriesLiveData() {
        if (categoryGroupsLiveData == null) {
            categoryGroupsLiveData = new ObservableData<>();
        }
        return categoryGroupsLiveData;
    }

    public ObservableData<Boolean> getCategoriesVisibleLiveData() {
        if (categoriesVisibleLiveData == null) {
            categoriesVisibleLiveData = new ObservableData<>();
        }
        return categoriesVisibleLiveData;
    }

    public ObservableData<List<BillerItem>> getBillersLiveData() {
        if (billersLiveData == null) {
            billersLiveData = new ObservableData<>();
        }
        return billersLiveData;
    }

    public ObservableData<Boolean> getLoadingLiveData() {
        if (loadingLiveData == null) {
            loadingLiveData = new ObservableData<>();
        }
        return loadingLiveData;
    }

    public ObservableData<Boolean> getEmptyLiveData() {
        if (emptyLiveData == null) {
            emptyLiveData = new ObservableData<>();
        }
        return emptyLiveData;
    }

    public ObservableData<Boolean> getBillersVisibleLiveData() {
        if (billersVisibleLiveData == null) {
            billersVisibleLiveData = new ObservableData<>();
        }
        return billersVisibleLiveData;
    }

    /**
     * The activity calls this when back is pressed outside search; it attaches this view model to
     * the navigator as a listener.
     */
    @Override
    public void cancelPending() {
        navigator.attachListener(this);
    }

    @Override
    public void showBills(List<Bill.BillCategory> billCategories) {
        allBills.clear();
        // After this, allBills is the caller's list itself, so filterBillers and openCategory read
        // it directly.
        allBills = billCategories;
        ArrayList<CategoryItem> items = new ArrayList<>();
        for (Bill.BillCategory billCategory : billCategories) {
            items.add(new CategoryItem(billCategory));
        }
        // postValue lets this be called from a background thread and delivers the value later on
        // the main thread.
        getCategoriesLiveData().postValue(items);
    }

    @Override
    public void onRetry() {
        // An empty query matches every biller, because every string contains "", so a retry
        // rebuilds the full list.
        filterBillers("");
    }

    public void openCategory(int position) {
        navigator.showBillList(allBills.get(position));
    }

    /**
     * setValue must run on the main thread. Setting loading to false hides the categories
     * container in the activity. The billers posted here are whatever the last filter produced,
     * which is empty before any filtering.
     */
    public void showAllBillers() {
        getLoadingLiveData().setValue(false);
        getCategoriesVisibleLiveData().setValue(false);
        getBillersVisibleLiveData().setValue(true);
        getBillersLiveData().setValue(displayedBillers);
        Bill.BillCategory allCategory = new Bill.BillCategory();
        allCategory.id = "ALL";
        navigator.showBillList(allCategory);
    }

    public void search(String query) {
        filterBillers(query);
    }

    public void openBiller(int position) {
        navigator.showBillItem(displayedBillers.get(position).getBill());
    }

    /**
     * For each category, the issuers are sorted by type, and those whose type contains the query,
     * ignoring case, are kept. The first match in each category gets first = true so the adapter
     * shows a header. Example: types Water, Gas and Power with query "a" sort to Gas, Power,
     * Water; Gas is kept as first, Power is skipped, and Water is kept as not first.
     */
    public final void filterBillers(String query) {
        displayedBillers.clear();
        for (Bill.BillCategory category : allBills) {
            List<Bill.BillIssuer> billers = category.getIssuers();
            // Sorts the list returned by getIssuers in place.
            Collections.sort(billers, BillerCategoriesViewModel::compareBillersByName);
            boolean first = true;
            for (int i = 0; i < billers.size(); i++) {
                BillerItem billerItem = new BillerItem();
                Bill.BillIssuer billIssuer = billers.get(i);
                // toLowerCase uses the default locale, and a null query or type would throw here.
                if (billIssuer.getType().toLowerCase().contains(query.toLowerCase())) {
                    billerItem.first = first;
                    first = false;
                    billerItem.bill = billIssuer;
                    displayedBillers.add(billerItem);
                }
            }
        }
        getBillersLiveData().postValue(displayedBillers);
        // The empty flag and the billers-visible flag are always opposites for the same result.
        getEmptyLiveData().postValue(displayedBillers.size() == 0);
        getBillersVisibleLiveData().postValue(displayedBillers.size() > 0);
    }

    /**
     * Uses String.compareTo, which is case-sensitive, so uppercase types sort before lowercase
     * ones.
     */
    private static int compareBillersByName(Bill.BillIssuer billerA, Bill.BillIssuer billerB) {
        return billerA.getType().compareTo(billerB.getType());
    }
}
