/*
 * Declares the validation-step interfaces: a callback that shows a beneficiary or an error, and a
 * view that also returns the selected beneficiary, a message and a picture path and marks loading
 * start and stop. The actions and listener interfaces declare no methods.
 */
package app.billpayment.callback;

import app.navigation.NavigationTarget;

import lib.ibm.model.Beneficiary;

public interface ValidationContracts {

    interface ValidationActions {

    }
    interface ValidationCallback<B extends Beneficiary> extends NavigationTarget {

        void onError2(Exception e);

        void showBeneficiary(B beneficiary);
    }

    interface ValidationView<B extends Beneficiary> extends NavigationTarget {

        B getSelectedBeneficiary();

        void onError2(Exception e);

        void onStart2();

        void onStop2();

        void showBeneficiary(B beneficiary);

        String getMessage();

        /** Path of the picture picked for the beneficiary, or null when it was removed. */
        String getPicturePath();
    }

    interface Listener<B extends Beneficiary> {
    }
}
