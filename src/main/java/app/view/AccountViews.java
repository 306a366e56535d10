package app.view;

import app.navigation.NavigationTarget;

import com.bridenix.model.FabDigitalAccount;

import java.util.Currency;

public interface AccountViews {
    interface AccountPresenter {
        void onActionResult(NavigationTarget action);
        void refresh();
        void onDismiss();
        void detach(NavigationTarget view);
        void redeem();
        /** The confirm (success) step is done. */
        default void onConfirmDone() {
        }
    }

    interface BalanceView extends NavigationTarget {
        void onError2(Exception e);
        void onStart2();
        void onStop2();
        /**
         * The amount is a plain double, and its currency is passed alongside rather than encoded
         * in the number.
         */
        void setBalance(double amount, Currency currency);

        /** The amount to redeem and the id of the account it comes from. */
        void setTransferDetails(double amount, String accountId);

        /** The flow's request finished; the screen leaves its loading state. */
        default void showLoaded() {
            onStop2();
        }

        /** The flow's request failed; the screen leaves its loading state (the error comes through onError2). */
        default void showFailed() {
            onStop2();
        }
    }

    interface AccountCallback extends NavigationTarget {

    }

    /**
     * Exposes the account and its balance through separate getters.
     */
    interface AccountView extends NavigationTarget {
        double getRedeemAmount();

        void onError2(Exception e);
        void onStart2();
        void onStop2();
        FabDigitalAccount getAccount();

        /** The flow's request finished; the screen leaves its loading state. */
        default void showLoaded() {
            onStop2();
        }

        /** The flow's request failed; the screen leaves its loading state (the error comes through onError2). */
        default void showFailed() {
            onStop2();
        }
    }
}
