/*
 * Declares the bill payment view contracts as nested interfaces: detail, issuer selection, bill
 * list and payment. Most are navigation targets with onStart2, onStop2 and onError2 hooks; the
 * payment view instead carries status constants plus readiness, listener and result methods.
 */
package billpay.contract;

import java.util.List;

import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

import app.navigation.NavigationTarget;

public interface BillPayContract {
    interface BillDetailPresenterView extends NavigationTarget {
        void showBillStatus(Bill.BillDetails bill);

        void showBill(Bill bill);

        void onError2(Exception error);

        void onStart2();

        void onStop2();

        void showFieldError(int code);

        OwnAccount getAccount();

        Bill getBill();
    }

    interface BillSelectionView extends NavigationTarget {

        void showIssuers(Bill.BillCategory category, List<Bill.BillIssuer> issuerList);

        void onError2(Exception error);

        void onStart2();

        void onStop2();

    }

    interface BillListView extends NavigationTarget {

        void showBills(List<Bill.BillCategory> categories);

        void onRetry();

        void onError2(Exception error);

        void onStart2();

        void onStop2();
    }

    interface BillPaymentView {
        /**
         * Interface fields are implicitly public static final, so these status codes are shared
         * constants for every implementation; none of these contracts reads them.
         */
        int STATUS_NONE = 0;
        int STATUS_PENDING = 1;
        int STATUS_COMPLETE = 2;

        boolean isReady();

        void attachListener(NavigationTarget target);

        void showPaymentSuccess(Bill.BillDetails billDetails);

        void showPaymentFailure(Bill.BillDetails billDetails);

        void showBillList(Bill.BillCategory payBillCategory);

        void showBillItem(Bill.BillIssuer selectedIssuer);
    }
}
