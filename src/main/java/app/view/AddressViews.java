package app.view;

import app.navigation.NavigationTarget;

import lib.ibm.model.Address;
import lib.ibm.model.Applicant;

public interface AddressViews {
    /**
     * Declares cancel and onDismiss as two separate calls.
     */
    interface AddressPresenter {
        void cancel();
        void onActionResult(NavigationTarget action);
        void refresh();
        void onDismiss();
        void setAddress(Address address);
    }

    interface AddressLoadingView extends NavigationTarget {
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
        void showApplicant(Applicant applicant);
    }

    /**
     * Has start and stop callbacks but, unlike AddressLoadingView, no onError2.
     */
    interface AddressSaveView extends NavigationTarget {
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
        void setAddress(Address address);
    }

    interface AddressCallback extends NavigationTarget {
        void onAddressSelected(Address address);
    }
}
