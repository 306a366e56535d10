package app.transactionsfilter;

import com.bridenix.TransactionsFilter;
import com.bridenix.model.FilterParams;
import com.bridenix.ui.util.CategoriesUtil;

import java.security.InvalidParameterException;
import java.util.Currency;
import java.util.NavigableSet;
import java.util.Set;

import lib.ibm.model.Transaction;

/**
 * Keeps a TransactionsFilter built by initFilter, along with the last parameters given to
 * applyFilter. applyFilter clears earlier filters, rejects a start date after the end date, and
 * then adds one filter per set option through applyParams. getFilteredTransactions instead clears
 * all filters and resets params before returning the filter's set, while getTransactions returns
 * the current set without clearing. getCurrency, getTotal and applyFilter dereference
 * transactionsFilter, so they need initFilter first.
 */
public class TransactionFilterStateImpl<P extends FilterParams> implements TransactionFilterState<P> {
    public P params;
    public TransactionsFilter transactionsFilter;

    /**
     * params must be non-null. Credit and debit flags each add a type filter, the amount bounds
     * are always applied, dates are applied only when set, and each selected category adds its own
     * category filter.
     */
    public void applyParams() {
        if (params.isIncludeCredits()) {
            transactionsFilter.filterByType(Transaction.Type.CREDIT);
        }

        if (params.isIncludeDebits()) {
            transactionsFilter.filterByType(Transaction.Type.DEBIT);
        }

        transactionsFilter.filterByMaxAmount(params.getMaxAmount());
        transactionsFilter.filterByMinAmount(params.getMinAmount());

        if (params.getStartDate() != null) {
            transactionsFilter.filterFromDate(params.getStartDate());
        }

        if (params.getEndDate() != null) {
            transactionsFilter.filterToDate(params.getEndDate());
        }

        for (CategoriesUtil.Category category : params.getCategories()) {
            transactionsFilter.filterByCategory(category.getId());
        }
    }

    public Currency getCurrency() {
        return transactionsFilter.getCurrency();
    }

    @Override
    public NavigableSet<Transaction> getTransactions() {
        // Unlike getFilteredTransactions, this leaves the current filters and params untouched.
        return transactionsFilter == null ? null : transactionsFilter.getFilteredTransactions();
    }

    @Override
    public void initFilter(NavigableSet<Transaction> transactions, Currency currency) {
        // Each call replaces the filter with a new one, dropping any filters applied before.
        this.transactionsFilter = new TransactionsFilter(transactions, currency);
    }

    @Override
    public NavigableSet<Transaction> getFilteredTransactions() {
        if (transactionsFilter == null)
            return null;

        // Clearing here also resets what a later getTransactions returns.
        transactionsFilter.clearFilters();
        if (params != null)
            params.reset();

        return transactionsFilter.getFilteredTransactions();
    }

    @Override
    public P getParams() {
        return params;
    }

    @Override
    public double getTotal() {
        // The total reported is the filter's maximum amount.
        return transactionsFilter.getMaxAmount();
    }

    public Set<TransactionsFilter.FilterResult> applyFilter(P params) throws InvalidParameterException {
        // Stored before the null check. A null argument clears the stored params and returns all
        // filter results without clearing the existing filters.
        this.params = params;

        if (this.params == null)
            return transactionsFilter.getAllFilterResults();

        transactionsFilter.clearFilters();

        // Example: a start of 10 March and an end of 1 March gives compareTo greater than 0 and
        // throws; equal dates pass. When it throws, the filters are already cleared and the new
        // params already stored.
        if (this.params.getStartDate() != null
                && this.params.getEndDate() != null && this.params.getStartDate().compareTo(this.params.getEndDate()) > 0)
            throw new InvalidParameterException("Start date should be before end date!");

        applyParams();

        return transactionsFilter.getAllFilterResults();
    }
}
