package app.account;

import app.navigation.NavigationTarget;

/**
 * Screens of the card PIN check: ScreenRouter opens DfVerifyCardPinActivity for PinVerifyView and
 * GfriErrorActivity for GfriErrorView.
 */
public interface GfriContracts {

    interface PinVerifyView extends NavigationTarget {
    }

    interface GfriErrorView extends NavigationTarget {
    }
}
