package app.account;

import app.registration.PinViews;

/**
 * The logout screen, DfLogoutActivity: the step the logout flow asks for (ScreenRouter opens it
 * for PinViews.PinView).
 */
public interface LogoutContracts {

    interface LogoutView extends PinViews.PinView {
        void onCallback();
    }
}
