package app.view;

import app.model2.DistanceProvider;
import ledger.AbstractGeoPoint;
import app.navigation.NavigationTarget;

import com.google.android.gms.common.api.ResolvableApiException;

import java.util.List;

public interface LocationViews {
    interface LocationPresenter {
        void setEnabled(boolean enabled);

        void refresh();

        void onDismiss();

        /** Location permission was granted on the screen: the flow goes on. */
        void startUpdates();

        /** Location permission was refused on the screen. */
        void stopUpdates();
    }

    /**
     * Adds nothing to LocationView.
     */
    interface LocationCallback2 extends LocationView {

    }

    interface LocationView extends NavigationTarget {
        void requestLocationPermission();
        void showLocation(AbstractGeoPoint geoPoint);
        /**
         * The Play services ResolvableApiException carries a resolution that the view can start to
         * ask the user to change location settings.
         */
        void resolveLocationSettings(ResolvableApiException rae);
        void onError2(Exception e);
        void onStart2();
        void onStop2();
        void showDistances(List<DistanceProvider> dpList);
        void showLocationDisabled();
        /**
         * The flow is over: the screen stops any location updates it runs. A screen that runs
         * none has nothing to stop.
         */
        default void stopLocationUpdates() {
        }
    }

}
