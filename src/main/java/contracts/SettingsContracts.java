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

        /** The rating screen hands over the comment it took. */
        void submit(TextValue textValue);

        /** The rating screen goes on to its next step. */
        void proceed();

        void load(String choice);

        /** The rating screen leaves (back pressed). */
        void detach(NavigationTarget view);
    }

    /**
     * The rating screen that OtpPresenter asks (TorlaNixViewModel); ScreenRouter opens
     * DfAppRateActivity for it.
     */
    interface RateTask extends NavigationTarget {
        void init(boolean acquire);

        /** Shows the comment step when true. */
        void requestDetails(boolean show);

        /** Shows the closing popup. */
        void complete(boolean done);

        void cancel();

        void retry();

        /** The rating screen shows, or leaves, its loading state. */
        void showLoading();

        void hideLoading();

        void release();
    }
}
