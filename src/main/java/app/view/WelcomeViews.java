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

        /** Runs the listener when the screen's action completes; returns the callback for chaining. */
        WelcomeCallback setOnCompleteListener(Listener listener);

        /** Told when the screen's action is cancelled. */
        interface Listener {
            void onCancel();
        }
    }

    /**
     * Unlike its siblings it extends nothing, so it declares onActionResult itself.
     */
    interface WelcomeView {
        void showUserState(WelcomeUser.UserState userState);
        void onActionResult(NavigationTarget action);
    }

    /**
     * What the welcome screen's view model hands on to its flow: go on, skip, the user's state,
     * and back (the view model being the listener of what back leads to).
     */
    interface WelcomePresenter {
        void proceed();
        void skip();
        void setUserState(WelcomeUser.UserState userState);
        void onBack(LanguageViews.BackListener listener);
    }
}
