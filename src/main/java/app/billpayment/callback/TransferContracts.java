/*
 * Describes the transfer step: a presenter that attaches a navigation target and can delete,
 * cancel, submit or return its beneficiary, and views that report results, errors and progress. In
 * the data chain, TransferDataView adds getBeneficiary. TransferResultCallback and TransferView
 * both fix the type to Bill, but only the former inherits that getter.
 */
package app.billpayment.callback;

import app.payment.ValidationView;
import app.navigation.NavigationTarget;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

public interface TransferContracts {


    interface TransferPresenter {

        void attachView(NavigationTarget navigationTarget);

        void delete();

        void cancel();

        Beneficiary getBeneficiary();

        void submit();
    }

    interface TransferResultCallback extends TransferDataView<Bill> {


    }

    interface TransferDataCallback<B extends Beneficiary> extends ValidationView {

        void onResult(B bill);

        void onError2(Exception e);

        void showBeneficiary(B beneficiary);

    }

    interface TransferDataView<B extends Beneficiary> extends TransferDataCallback<B> {

        B getBeneficiary();
    }

    /**
     * Adds no methods, so an implementer supplies onError and getBeneficiary plus everything
     * ValidationView declares.
     */
    interface TransferCallback extends TransferFailureCallback {

    }

    interface TransferFailureCallback extends ValidationView {

        void onError(Exception e);

        Beneficiary getBeneficiary();

    }

    interface TransferActions extends ValidationView {



        void showProgress();

        void hideProgress();

        void onError(Exception e);

    }

    interface TransferView extends TransferDataCallback<Bill> {


    }

    interface Listener<B extends Beneficiary> {
        void onBeneficiaryDeleted(B beneficiary);
    }

    interface Source<B extends Beneficiary> {
        B getCurrentBeneficiary();
    }
}
