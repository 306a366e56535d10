package app.view;

import app.context.Purpose;
import app.context.Token;
import app.context.Transfer;
import app.context.TransferOptions;
import app.navigation.NavigationTarget;
import app.transfer2.ConfirmTransferViewModel;
import app.transfer.viewmodel.TransferSuccessViewModel;

import com.bridenix.ui.transfer.TransferBeneficiariesViewModel;

import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

public interface PaymentViews {
    interface TransferFormView
            extends TransferBeneficiariesViewModel.TransferActions,
            ConfirmTransferViewModel.Actions,
            TransferSuccessViewModel.Actions {
        /**
         * The amount is a double, and the source account, purpose, options and term travel with it
         * in one call.
         */
        void submitTransfer(
                OwnAccount source,
                double amount,
                Purpose purpose,
                TransferOptions options,
                String term);

        @Override
        void onActionResult(NavigationTarget action);

        void startOver();

        @Override
        void close();

        @Override
        void confirm();

        @Override
        String getTitle();

        @Override
        void goHome();

        @Override
        void saveReceipt();

        /**
         * A screen of the transfer flow went back (its cancelPending).
         */
        void attachListener(NavigationTarget target);
    }

    interface PaymentFormView extends NavigationTarget {
        void setup(Beneficiary beneficiary,
                   List<OwnAccount> accounts,
                   OwnAccount account);

        void showMoney(Transfer.Money money);

        void onError2(Exception e);

        void onStart2();

        void onStop2();

        /**
         * The flow's request failed; the screen leaves its loading state (the error itself comes
         * through onError2).
         */
        default void showFailure() {
            onStop2();
        }

        /**
         * The flow's request finished; the screen leaves its loading state.
         */
        default void showSuccess() {
            onStop2();
        }

        void showFieldError(int flags);

        void submitBeneficiaryPayment(Beneficiary beneficiary, List<OwnAccount> accounts, OwnAccount selectedAccount);

        void showQuote(Transfer.Quote quote);

        void showTransferOptions(List<TransferOptions> transferOptions);

        void showPurposes(List<Purpose> elements);
    }

    interface PaymentErrorView extends NavigationTarget {
        void onError2(Exception e);

        void onStart2();

        void onStop2();

        /**
         * The flow's request failed; the screen leaves its loading state (the error itself comes
         * through onError2).
         */
        default void showFailure() {
            onStop2();
        }

        /**
         * The flow's request finished; the screen leaves its loading state.
         */
        default void showSuccess() {
            onStop2();
        }

        void showToken(Token token);

        void showTransfer(Transfer transfer);
    }

    interface PaymentBaseView extends NavigationTarget {
        void setTransfer(Transfer transfer);

        void onError2(Exception e);

        void onStart2();

        void onStop2();

        /**
         * The flow's request failed; the screen leaves its loading state (the error itself comes
         * through onError2).
         */
        default void showFailure() {
            onStop2();
        }

        /**
         * The flow's request finished; the screen leaves its loading state.
         */
        default void showSuccess() {
            onStop2();
        }
    }

    /**
     * B is bounded by Beneficiary, so getBeneficiary returns the exact subtype without a cast.
     */
    interface PaymentCallback<B extends Beneficiary> extends NavigationTarget {
        void onError2(Exception e);

        B getBeneficiary();
    }

    interface AccountBalanceView extends NavigationTarget {
        OwnAccount getSourceAccount();
    }

    /**
     * Has the same members as PaymentBaseView.
     */
    interface PaymentDetailView extends PaymentBaseView {

    }

    /**
     * Adds nothing to PaymentCallback but leaves B open for implementers.
     */
    interface BeneficiaryPaymentView<B extends Beneficiary>
            extends PaymentCallback<B> {
    }

    /**
     * Compiles only because Bill extends Beneficiary. Here getBeneficiary returns a Bill.
     */
    interface BillPaymentCallback2 extends PaymentCallback<Bill> {

    }

    /**
     * Has the same members as BillPaymentCallback2, yet the two types are not interchangeable.
     */
    interface BillPaymentCallback extends PaymentCallback<Bill> {

    }

    /**
     * Extends the raw type, so getBeneficiary returns Beneficiary and generic checks are off for
     * this interface.
     */
    interface BillPaymentView extends PaymentCallback {

    }

    interface Listener<B extends Beneficiary> {
    }
}
