package app.account;

import app.navigation.NavigationTarget;

/**
 * The logout screen: ScreenRouter opens DfLogoutActivity for LogoutView.
 */
public interface LogoutContracts {

    interface LogoutView extends NavigationTarget {
        void onCallback();
    }
}
