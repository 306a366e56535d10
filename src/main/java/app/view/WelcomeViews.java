package app.view;

import app.navigation.NavigationTarget;
import app.payment.ValidationView;

import lib.ibm.uc.WelcomeUser;

public interface WelcomeViews {
    interface WelcomeLoadingView extends ValidationView{

    }

    interface WelcomeCallback extends ValidationView {
        /**
         * Returns the callback so that the setter can be chained.
         */
        WelcomeCallback setWelcomeListener(WelcomeListener welcomeListener);
        interface WelcomeListener {
            void refresh();
        }
    }

    /**
     * Unlike its siblings it extends nothing, so it declares onActionResult itself.
     */
    interface WelcomeView {
        void showUserState(WelcomeUser.UserState userState);
        void onActionResult(NavigationTarget action);
    }
}
