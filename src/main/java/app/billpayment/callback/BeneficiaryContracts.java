/*
 * Groups the contracts between a beneficiary screen and its flow: a view and generic callbacks
 * that show, keep or return a beneficiary, actions that open one or update its nick, id and flag
 * state, and a listener for updates. The view and the actions also take on payment or navigation
 * contracts.
 */
package app.billpayment.callback;

import app.navigation.NavigationTarget;

import lib.ibm.model.Beneficiary;

public interface BeneficiaryContracts extends PaymentContracts {

    interface BeneficiaryView extends PaymentCallback {
        void onBeneficiaryUpdated(Beneficiary beneficiary);

    }

    interface BeneficiaryCallback<B extends Beneficiary> extends NavigationTarget {

        void showBeneficiary(B beneficiary);

        /**
         * Keeps the beneficiary that the confirmation is about to save.
         */
        void save(B beneficiary);

        B getBeneficiary();
    }

    interface BeneficiaryActions extends NavigationTarget {

        void openBeneficiary(Beneficiary beneficiary);

        void updateBeneficiary(Beneficiary beneficiary, String nick, String cliId, int flagState);
    }

    interface Listener<B extends Beneficiary> {
        void onBeneficiaryUpdated(B beneficiary);
    }
}
