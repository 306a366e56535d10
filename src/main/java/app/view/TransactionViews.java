/*
 * A ValidationView that takes transactions as a NavigableSet, which is sorted, beside an empty
 * placeholder.
 */
package app.view;

import app.payment.ValidationView;

import java.util.NavigableSet;

import lib.ibm.model.Transaction;

public interface TransactionViews {
    interface TransactionPlaceholder  {

    }

    interface TransactionListView extends ValidationView {
        void showTransactions(NavigableSet<Transaction> transactions);
    }
}
