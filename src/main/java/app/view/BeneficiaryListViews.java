package app.view;

import app.navigation.NavigationTarget;

import java.util.List;

import lib.ibm.model.Beneficiary;

public interface BeneficiaryListViews {
    interface BeneficiaryListPresenter{

    }

    /**
     * Has the same members as BillListViews.ListView<Beneficiary> but is a separate type, so
     * neither can be passed as the other.
     */
    interface BeneficiaryListView extends NavigationTarget {
        void setItems(List<Beneficiary> items);

        void onError2(Exception error);

        void onStart2();

        void onStop2();
    }
}
