package app.billpayment.callback;

import app.payment.ValidationView;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;

public interface ReceiptContracts {


    interface ReceiptPresenter {

        void submit();

        void load();
    }
    /**
     * ValidationView here is app.payment.ValidationView, not the nested type in
     * ValidationContracts.
     */
    interface ReceiptView<B extends Beneficiary> extends ValidationView {

        B getBeneficiary();

        void showReceipt(B data);

        void showBeneficiary(B data);

        /**
         * The first beneficiary chosen in the flow, reported once before the next step.
         */
        void onBeneficiaryChosen(B data);

        /** The beneficiary the screen shows. */
        B getCurrentBeneficiary();

        /** The flow moved the screen to another beneficiary. */
        void onBeneficiaryChanged(B data);

        /** The flow saved a change to the shown beneficiary. */
        void onBeneficiaryUpdated(B data);
    }

    /**
     * Extends the raw type, so B erases to Beneficiary in all its methods.
     */
    interface ReceiptCallback extends ReceiptView {}

    interface ReceiptLoadCallback<B extends Beneficiary> extends ValidationView {

        B getSelectedBeneficiary();

        void onReceiptLoaded(B data);
        void showBeneficiary(B data);

        void clearReceipt();

        /**
         * The first beneficiary chosen in the flow, reported once before the next step.
         */
        void onBeneficiaryChosen(B data);

        /**
         * Drops the current selection (the flow ended for codes 47 and 49).
         */
        void resetSelection();

    }

    interface ReceiptActions extends ReceiptLoadCallback<Bill> {


    }

    interface ReceiptResultCallback extends ReceiptUpdateCallback<Bill> {}

    interface ReceiptUpdateCallback<B extends Beneficiary> extends ValidationView {
        void showBeneficiary(B bill);
    }

    interface Listener<B extends Beneficiary> {
        void showFavoriteMessage(Beneficiary beneficiary);
    }

    interface Source<B extends Beneficiary> {
        B getSelected();
    }
}
