/*
 * Groups the beneficiary payment view contracts as nested interfaces. They are an entry contract
 * that adds nothing to the payment error view, a transfer view with validity, loading, listener,
 * cancel and submit methods, and a payment view that also serves as a callback for Bill results.
 */
package billpay.contract;

import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

import app.context.TransferOptions;

import app.view.PaymentViews;

import app.navigation.NavigationTarget;

public interface BeneficiaryContract {
    /**
     * Declares no methods of its own; it only gives the payment error view a beneficiary-specific
     * type.
     */
    interface BeneficiaryEntryContract extends PaymentViews.PaymentErrorView {
    }


    interface BeneficiaryTransferView extends PaymentViews.TransferFormView {
        boolean isValid();

        boolean isLoading();

        @Override
        void attachListener(NavigationTarget target);

        /**
         * The payment screen went back (its cancelPending).
         */
        void detach(NavigationTarget target);

        /** Confirm on the success screen while isLoading: the paid bill is not saved yet. */
        void cancel();

        void submitTransfer(OwnAccount account, double amount, TransferOptions options, String bRef);
    }

    interface BeneficiaryPaymentView extends PaymentViews.PaymentFormView, PaymentViews.PaymentCallback<Bill> {
        @Override
        void submitBeneficiaryPayment(Beneficiary beneficiary, List<OwnAccount> accounts, OwnAccount selectedAccount);

        void showBill(Bill bill);
    }
}
