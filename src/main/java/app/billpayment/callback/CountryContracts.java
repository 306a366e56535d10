/*
 * Collects the country-step contracts: a view that shows code labels and country lists on top of
 * the shared payment callback, load callbacks told when a beneficiary is saved or an error occurs,
 * actions that open a beneficiary, and a listener for added ones.
 */
package app.billpayment.callback;

import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

import app.context.CodeLabel;
import app.navigation.NavigationTarget;

public interface CountryContracts extends PaymentContracts {

    interface CountryView extends PaymentCallback {

        void showCodeLabels(List<CodeLabel> codeLabels);

        void showCountries(List<Country> countries);


    }


    /**
     * Raw supertype, so B erases to Beneficiary here.
     */
    interface CountryCallback extends CountryLoadCallback {

    }

    interface BeneficiaryCountryCallback extends CountryLoadCallback<Beneficiary> {

    }

    interface CountryLoadCallback<B extends Beneficiary> extends NavigationTarget {

        void onBeneficiarySaved(B beneficiary);

        void onError2(Exception e);
    }

    interface CountryActions extends NavigationTarget {

        void openBeneficiary(Beneficiary beneficiary);
    }

    interface Listener<B extends Beneficiary> {
        void onBeneficiaryAdded(B beneficiary);
    }
}
