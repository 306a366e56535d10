/*
 * Holds the home screen's accounts, the selected account and its transactions, and turns flow
 * results into LiveData the views observe. Account lists arrive through showAccounts, which
 * rebuilds the item list and reselects the previous account by equality, or else the first one.
 * Selecting an account runs flow state 4. Transactions arrive through showTransactions or
 * onFilterChanged, and groupTransactions turns them into one flat list of day headers, each
 * followed by its detail items. Subclasses supply the account, header and detail items, and
 * triggers and filterManager must be injected before any flow method runs.
 */
package home;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core2.DateTimeUtils;
import app.flow2.AppHost;
import app.flow2.FlowState;
import app.transactionsfilter.TransactionFilterState;
import app.ui.viewmodel.ObservableData;
import app.view.CardViews;
import app.view.OwnCardViews;
import app.view.PlanListViews;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.main.MainTabsActivity;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NavigableSet;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;

import listitem.ListItemBase;
import listitem.TransactionRecord;

public abstract class BaseHomeViewModel<A extends OwnAccount,
        AVM extends AccountItem<A>>
        extends BaseViewModel
        implements OwnCardViews.OwnAccountView,
        CardViews.CardDetailView,
        SolroTix.TopUpMessageView,
        PlanListViews.PlanErrorView {

    @Inject
    public UseCase2<FlowState> triggers;
    @Inject
    public TransactionFilterState filterManager;
    /**
     * accounts and accountViewModels are cleared and refilled together in showAccounts, so one
     * index refers to the same account in both.
     */
    public List<A> accounts = new ArrayList<>();
    public List<AVM> accountViewModels = new ArrayList<>();
    /**
     * Replaced by a new list on each grouping; it holds TransactionItem headers and detail items
     * in display order.
     */
    public List<TransactionRecord> transactionList = new ArrayList<>();
    /**
     * Null until the first showAccounts; getSelectedCard, getInactiveCard, readCard and
     * applyAccountFilter all dereference it.
     */
    public A selectedAccount;
    public Transaction selectedTransaction;
    public MutableLiveData<Boolean> showAccounts;
    public ObservableData<List<AVM>> accountItems;
    public ObservableData<List<TransactionRecord>> transactionItems;
    public ObservableData<Boolean> loading;
    public ObservableData<Integer> filterCount;
    public ObservableData<Boolean> refreshing;
    public ObservableData<Boolean> emptyState;
    public ObservableData<Boolean> detailVisible;
    public MutableLiveData<Boolean> accountsLoaded;
    /**
     * Set by startRefresh and cleared by the next onStop2, so exactly one start/stop pass skips
     * the base-class handling.
     */
    public boolean skipNextRefresh;


    public BaseHomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the selected account's first active card, or null when none is active;
     * selectedAccount must already be set.
     */
    @Override
    public OwnCard getSelectedCard() {
        for (OwnCard card : selectedAccount.getCards()) {
            if (card.isActive())
                return card;
        }
        return null;
    }

    /**
     * Mirror of getSelectedCard for the first card whose isActive is false.
     */
    public OwnCard getInactiveCard() {
        for (OwnCard card : selectedAccount.getCards()) {
            if (!card.isActive())
                return card;
        }
        return null;
    }

    /** The card that the card flow (state 23, AddCard) verifies: the first inactive one. */
    @Override
    public OwnCard readCard() {
        return getInactiveCard();
    }

    @Override
    public void onFirstResult(Object data, Intent intent) {
        // refreshFromServer is a static flag on MainTabsActivity. It is cleared here, so only the
        // first result after it was set runs the tagged state 6, and later results run tagged
        // state 3.
        if (MainTabsActivity.refreshFromServer) {
            triggers.execute(FlowState.tagged(6, String.valueOf(6)), String.valueOf(6));
            MainTabsActivity.refreshFromServer = false;
        } else {
            triggers.execute(FlowState.tagged(3, String.valueOf(3)), String.valueOf(3));
        }
        // Runs after either branch, posting a filter count of 0.
        clearFilters();
    }

    @Override
    public void showAccounts(List<OwnAccount> data) {
        // Clearing both lists first keeps them aligned with data; the unchecked cast assumes every
        // element is an A.
        accounts.clear();
        accountViewModels.clear();
        accounts.addAll((Collection<? extends A>) data);

        // Subclasses see the new accounts before any item view model is built from them.
        onAccountsUpdated(accounts);

        for (A account : accounts)
            accountViewModels.add(createAccountViewModel(account));

        getAccountItems().postValue(accountViewModels);

        // indexOf uses equals, so the previous selection survives only if an equal account is in
        // the new list. Otherwise index 0 is chosen, which needs data to be non-empty.
        int index = accounts.indexOf(selectedAccount);
        selectAccount(index < 0 ? 0 : index);

        // The pending notice is consumed only when the previous selection was found, and it is
        // reset before posting so it fires once.
        if (index >= 0 && ((AppHost) getAppContext()).hasPendingAccountsNotice()) {
            ((AppHost) getAppContext()).setPendingAccountsNotice(false);
            getAccountsLoaded().postValue(true);
        }
    }

    @Override
    public void onSecondResult(Object data, Intent intent) {
        // Only results whose intent carries a true "accounts" extra go to the repository; intent
        // must not be null.
        if (intent.getBooleanExtra("accounts", false))
            repository.dispatch(data, this);
    }

    /**
     * Posts the new count, then regroups the filter manager's current set whatever the count is.
     */
    public void onFilterChanged(int filterCount) {
        getFilterCount().postValue(filterCount);
        loadTransactions(filterManager.getTransactions());
    }

    @Override
    public void onStart2() {
        // startRefresh sets skipNextRefresh, so the base start handling is skipped for that cycle.
        if (!skipNextRefresh)
            super.onStart2();
    }

    @Override
    public void onStop2() {
        if (!skipNextRefresh)
            super.onStop2();
        // Cleared after the check so only one stop is skipped; refreshing is posted false either
        // way, ending the state startRefresh set.
        skipNextRefresh = false;

        getRefreshing().postValue(false);
    }

    @Override
    public Transaction getTransaction() {
        return selectedTransaction;
    }

    public void refreshCards() {
        triggers.execute(FlowState.of(23));
    }

    @Override
    public OwnAccount getAccount() {
        return selectedAccount;
    }

    @Override
    public void setTransaction(Transaction transaction) {

    }

    /**
     * While any filter is active, loaded data is not regrouped; onFilterChanged groups the
     * filtered set instead. A count not yet set (clearFilters posts it) counts as no filter.
     */
    @Override
    public void showTransactions(NavigableSet<Transaction> data) {
        if (getFilterCount().getValue() == null || getFilterCount().getValue() == 0)
            groupTransactions(data);
    }

    public void onAccountRefresh() {
        triggers.execute(FlowState.of(4));
    }

    /** The card flow saved the card: the accounts are loaded again. */
    @Override
    public void onCardSubmitted() {
        onAccountRefresh();
    }

    /**
     * Each observable getter creates its holder on first use, so views and posting code must go
     * through the getter, because the field stays null until then.
     */
    public MutableLiveData<Boolean> getShowAccounts() {
        if (showAccounts == null)
            showAccounts = new ObservableData<>();
        return showAccounts;
    }

    public ObservableData<List<AVM>> getAccountItems() {
        if (accountItems == null)
            accountItems = new ObservableData<>();
        return accountItems;
    }

    public ObservableData<List<TransactionRecord>> getTransactionItems() {
        if (transactionItems == null)
            transactionItems = new ObservableData<>();
        return transactionItems;
    }

    public ObservableData<Boolean> getRefreshing() {
        if (refreshing == null)
            refreshing = new ObservableData<>();
        return refreshing;
    }

    public ObservableData<Integer> getFilterCount() {
        if (filterCount == null)
            filterCount = new ObservableData<>();
        return filterCount;
    }

    public ObservableData<Boolean> getEmptyState() {
        if (emptyState == null)
            emptyState = new ObservableData<>();
        return emptyState;
    }

    public ObservableData<Boolean> getDetailVisible() {
        if (detailVisible == null)
            detailVisible = new ObservableData<>();
        return detailVisible;
    }

    public final TransactionItem findLastTransactionItem() {
        // Scans from the end, so the header found is the one the next transaction would join; it
        // returns null when the list has no header.
        for (int i = transactionList.size() - 1; i >= 0; i--) {
            if (transactionList.get(i) instanceof TransactionItem)
                return (TransactionItem) transactionList.get(i);
        }
        return null;
    }

    public ObservableData<Boolean> getLoading() {
        if (loading == null)
            loading = new ObservableData<>();
        return loading;
    }

    public MutableLiveData<Boolean> getAccountsLoaded() {
        if (accountsLoaded == null)
            accountsLoaded = new ObservableData<>();
        return accountsLoaded;
    }

    public void startRefresh() {
        // Set before the flow runs so that the stop/start which follows skips the base handling.
        skipNextRefresh = true;
        triggers.execute(FlowState.tagged(6, String.valueOf(6)), String.valueOf(6));
        getRefreshing().postValue(true);
    }

    public void onTransactionSelected(int position) {
        // Selection is made before state 102 runs, so the flow can read it through getTransaction.
        selectTransaction(position);
        triggers.execute(FlowState.of(102));
    }

    public void selectTransaction(int position) {
        // position must be in range whenever the list is non-empty. Rows that are not ListItemBase
        // hide the detail but leave selectedTransaction at its previous value.
        if (!transactionList.isEmpty()) {
            if (transactionList.get(position) instanceof ListItemBase) {
                selectedTransaction = ((ListItemBase) transactionList.get(position)).getTransaction();
                getDetailVisible().setValue(true);
            } else {
                getDetailVisible().setValue(false);
            }
        } else {
            getDetailVisible().setValue(false);
        }
    }

    public void selectAccount(int index) {
        // Filters are cleared only when switching to an account with a different id; the first
        // selection and reselecting the same account keep them. index must be valid in accounts.
        if (selectedAccount != null) {
            if (!selectedAccount.getId()
                    .equals(accounts.get(index).getId())) {
                clearFilters();
            }
        }
        selectedAccount = accounts.get(index);
        // State 4 runs even when the same account is reselected.
        triggers.execute(FlowState.of(4));
    }

    public void clearFilters() {
        // The returned set is not used here; only the call on filterManager and the zero count
        // take effect.
        filterManager.getFilteredTransactions();
        getFilterCount().postValue(0);
    }

    public void applyAccountFilter() {
        // Seeds the filter with the selected account's transactions and currency; selectedAccount
        // must not be null.
        filterManager.initFilter(selectedAccount.getTransactions(), selectedAccount.getCurrency());
    }

    public abstract void onAccountsUpdated(List<A> accounts);

    public abstract AVM createAccountViewModel(A account);

    public final void loadTransactions(NavigableSet<Transaction> data) {
        // Groups unconditionally, so a set passed here is shown even while a filter count is set.
        groupTransactions(data);
    }

    // Transactions on the same day share one header item that carries the day's total.
    public void groupTransactions(NavigableSet<Transaction> data) {
        // A new list on each call leaves the previously posted list untouched for its observers.
        transactionList = new ArrayList<>();
        for (Transaction transaction : data) {
            // The first transaction always opens a header, so findLastTransactionItem cannot
            // return null in the else branch.
            if (transactionList.isEmpty()) {
                transactionList.add(createTransactionItem(transaction));
                transactionList.add(createDetailItem(transaction));
            } else {
                TransactionItem item = findLastTransactionItem();

                // Only the latest header is compared, so a day merges only when its transactions
                // are adjacent in the set's order. Example: a header created with amount 10
                // followed by a same-day transaction of -3 becomes 7, while a next-day transaction
                // adds a new header.
                if (DateTimeUtils.sameDay(transaction.getDate(), item.getDate()))
                    item.setAmount(item.getAmount() + transaction.getAmount());
                else
                    transactionList.add(createTransactionItem(transaction));

                transactionList.add(createDetailItem(transaction));
            }
        }
        getTransactionItems().postValue(transactionList);
    }

    public abstract TransactionItem createTransactionItem(Transaction transaction);

    public abstract ListItemBase createDetailItem(Transaction transaction);

    public void updateTitle(String title) {
        getStringEvent().postValue(title);
    }

    public boolean isFixedDepositAccount() {
        // Compares the selected transaction's account bank name with a fixed code;
        // selectedTransaction must be set, and a null bank name throws.
        return selectedTransaction.getAccount().getBankName()
                .equals("704");
    }
}
