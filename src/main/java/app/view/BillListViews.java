/*
 * Declares a generic list screen, ListView, typed by a Beneficiary subtype. It gets items, errors,
 * and start and stop calls, and has two fixed specialisations.
 */
package app.view;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

public interface BillListViews {
    interface ListPresenter {

    }

    interface BeneficiaryListCallback extends ListView<Beneficiary> {

    }

    /**
     * This compiles only because Bill is a subtype of Beneficiary, as the bound on ListView
     * requires.
     */
    interface BillListCallback extends ListView<Bill> {

    }

    interface ListView<B extends Beneficiary> extends ValidationView {
        void setItems(List<B> items);

        void onError2(Exception e);

        void onStart2();

        void onStop2();
    }

    interface Listener<B extends Beneficiary> {
        void onReady();

        void onBeneficiariesLoaded(List<B> beneficiaries);
    }
}
