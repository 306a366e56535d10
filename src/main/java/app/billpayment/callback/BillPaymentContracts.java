/*
 * Declares the contracts between bill-payment screens and their presenter: a presenter that
 * attaches a navigation target and is cancelled or given a number to submit, and views and
 * callbacks that start, stop, report errors and show or return a beneficiary. The generic
 * callbacks accept any Beneficiary subtype; BillSubmitCallback and BillFetchCallback2 fix it to
 * Bill.
 */
package app.billpayment.callback;

import app.navigation.NavigationTarget;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

public interface BillPaymentContracts {


    interface BillPresenter {

        void attachView(NavigationTarget navigationTarget);

        void cancel();

        void submit(String number);
    }

    interface BillMessageView extends NavigationTarget {

        void showText(String text);

        void hideText();

    }

    interface BillDetailView extends NavigationTarget {

        void onStart2();

        void onStop2();

        Bill getBill();
    }

    interface BillDataCallback<B extends Beneficiary> extends NavigationTarget {

        void showBeneficiary(B bill);
    }

    interface BillResultCallback<B extends Beneficiary> extends NavigationTarget {

        void onStart2();

        void onStop2();

        void onError2(Exception e);

        void showBeneficiary(B bill);

        B getBeneficiary();

    }

    interface BillFetchCallback<B extends Beneficiary> extends NavigationTarget {


        void onStart2();

        void onStop2();

        void onError2(Exception e);

        void showBeneficiary(B bill);

        B getSelectedBeneficiary();

    }

    interface BillSubmitCallback extends BillDataCallback<Bill> {

    }

    /**
     * Extends the raw type, so B erases to Beneficiary in every inherited method, including
     * getBeneficiary.
     */
    interface BillFetchResult extends BillResultCallback {

    }

    interface BillFetchCallback2 extends BillFetchCallback<Bill> {

    }

    interface Listener<B extends Beneficiary> {
    }

    interface Source<B extends Beneficiary> {
        B getSelected();
    }
}
