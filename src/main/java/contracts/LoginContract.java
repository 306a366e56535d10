package contracts;

import app.navigation.NavigationTarget;

/**
 * The login screen's presenter contract: the registered login listener that AuthModule hands out.
 */
public interface LoginContract {

    interface LoginPresenter {
        void onNavigate(NavigationTarget navigationTarget);

        void onStart();

        void onStop();
    }
}
