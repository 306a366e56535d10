/*
 * Extends BillPayContract and adds one empty navigation-target entry contract.
 */
package billpay.contract;

import app.navigation.NavigationTarget;

public interface PaymentContract extends BillPayContract {

    interface PaymentEntryContract extends NavigationTarget {
    }
}
