package app.registration;

import app.navigation.NavigationTarget;

/**
 * The PIN entry step that CardFlowPresenter opens for state code 8.
 */
public interface PinViews {

    interface PinView extends NavigationTarget {

        void showLoading();

        void hideLoading();

        /** Sends the PIN the user entered. */
        void submit();
    }
}
