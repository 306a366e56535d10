package app.billpayment.callback;

import app.navigation.NavigationTarget;

import lib.ibm.model.Beneficiary;

public interface ValidationContracts {

    /**
     * Declares no methods.
     */
    interface ValidationActions {

    }
    interface ValidationCallback<B extends Beneficiary> extends NavigationTarget {

        void onError(Exception e);

        void showBeneficiary(B beneficiary);
    }

    /**
     * Extends ValidationCallback's methods with progress, selection and message accessors.
     */
    interface ValidationView<B extends Beneficiary> extends NavigationTarget {

        B getSelectedBeneficiary();

        void onError(Exception e);

        void showProgress();

        void hideProgress();

        void showBeneficiary(B beneficiary);

        String getMessage();
    }
}
