/*
 * A receipt contract: return the receipt text, show a receipt from three strings, and take action
 * results.
 */
package app.view;

import app.navigation.NavigationTarget;

public interface ReceiptView {
    String getReceipt();

    void onActionResult(NavigationTarget action);

    void showReceipt(String message, String rc, String reference);
}
