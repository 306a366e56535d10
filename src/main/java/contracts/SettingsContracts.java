package contracts;

import com.selmelor.dralerel.model.TextValue;

import app.navigation.NavigationTarget;

public interface SettingsContracts {
    interface SettingsView extends NavigationTarget {
        void setNotificationsEnabled(boolean enabled);

        void onError(Exception e);

        void setTrackingEnabled(boolean enabled);

        void showLoading();

        void hideLoading();

        /**
         * Receives whether push notifications are allowed, separately from
         * setNotificationsEnabled.
         */
        void init(boolean pushNotificationsAllowed);
    }

    /**
     * Not a NavigationTarget; the target arrives through setNavigator.
     */
    public interface TrackingHandle {
        void setNavigator(NavigationTarget navigationTarget);

        void track(String name);

        void release();

        void show(TextValue textValue);
    }
}
