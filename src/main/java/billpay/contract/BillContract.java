/*
 * Combines the country contracts and BillPayContract into one type and adds a listener hook, a
 * bill detail navigation target, and an entry contract that only extends the country actions.
 */
package billpay.contract;

import app.billpayment.callback.CountryContracts;

import lib.ibm.model.Bill;

import app.navigation.NavigationTarget;

public interface BillContract extends CountryContracts, BillPayContract {

    interface BillAttachListener {
        void attachListener(NavigationTarget listener);
    }

    interface BillDetailView extends NavigationTarget {
        void onError2(Exception error);

        void onStart2();

        void onStop2();

        Bill getBill();
    }

    interface BillEntryContract extends CountryContracts.CountryActions {
    }
}
