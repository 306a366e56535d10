/*
 * Callback for a tapped transaction row, given its adapter position and item.
 */
package com.bridenix.ui;

public interface TransactionSelectionListener {
    void onTransactionSelected(int position, HomeTransaction transaction);
}
