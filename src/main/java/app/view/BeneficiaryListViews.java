package app.view;

import app.navigation.NavigationTarget;

import java.util.List;

import lib.ibm.model.Beneficiary;

public interface BeneficiaryListViews {
    interface BeneficiaryListPresenter{

    }

    /** The beneficiary list screen: the list view of the beneficiaries flow (code 28). */
    interface BeneficiaryListView extends BillListViews.ListView<Beneficiary> {
        void setItems(List<Beneficiary> items);

        void onError2(Exception error);

        void onStart2();

        void onStop2();
    }
}
