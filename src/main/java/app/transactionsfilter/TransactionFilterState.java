/*
 * A contract for holding a transaction set with its currency, applying filter parameters of type P
 * to it, and reading back the filtered set, the total and the current parameters. initFilter
 * supplies the data the other methods work on.
 */
package app.transactionsfilter;

import com.bridenix.TransactionsFilter;
import com.bridenix.model.FilterParams;

import java.util.Currency;
import java.util.NavigableSet;
import java.util.Set;

import lib.ibm.model.Transaction;

public interface TransactionFilterState<P extends FilterParams> {

    void initFilter(NavigableSet<Transaction> transactions, Currency currency);

    NavigableSet<Transaction> getFilteredTransactions();

    P getParams();

    double getTotal();

    Currency getCurrency();

    NavigableSet<Transaction> getTransactions();

    Set<TransactionsFilter.FilterResult> applyFilter(P params);
}
