package app.registration;

import app.navigation.NavigationTarget;

import lib.ibm.model.OwnCard;

/**
 * Screens of the registration flow that PriteRixPresenter shows: the step where the number is
 * entered for the card, and the location permission step.
 */
public interface RegistrationViews {

    interface RegistrationView extends NavigationTarget {

        /** Returns this view, so the back handler can be chained. */
        RegistrationView setRegistrationListener(Listener listener);

        void setOnBack(Runnable onBack);

        void showLoading();

        void hideLoading();

        void showError(int code);

        void showException(Exception exception);

        /** The view is no longer used by the flow. */
        void release();

        interface Listener {
            void onNumberEntered(String number);

            void onCreateCard();

            void onClosed();

            OwnCard getCard();
        }
    }

    interface LocationView extends NavigationTarget {

        void setOnLocationRequested(Runnable onLocationRequested);

        void setOnBack(Runnable onBack);

        /** The view is no longer used by the flow. */
        void release();
    }
}
