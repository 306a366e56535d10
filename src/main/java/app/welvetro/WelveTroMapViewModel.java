/*
 * Turns location callbacks from the injected presenter into observable events for a map screen:
 * the selected position, the nearest enabled entry, permission requests and location-settings
 * exceptions, plus a message when location is off. The selected position is kept in a field, so
 * later results can be measured from it and it can be emitted again on demand. Each event holder
 * is created lazily on first access and reused afterwards.
 */
package app.welvetro;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;
import com.google.android.gms.common.api.ResolvableApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import app.di3.AppStores;
import ledger.AbstractGeoPoint;
import app.view.LocationViews;
import app.model2.DistanceProvider;
import app.model2.ThresholdSettings;
import app.ui.viewmodel.ObservableData;

public class WelveTroMapViewModel extends BaseViewModel implements LocationViews.LocationCallback2 {

    /**
     * Here threshold holds the distance that onLocationsLoaded stores in each copy, so this orders
     * entries nearest first.
     */
    public static final Comparator<ThresholdSettings> DISTANCE_COMPARATOR = new Comparator<ThresholdSettings>() {
        @Override
        public int compare(ThresholdSettings o1, ThresholdSettings o2) {
            return o1.getThreshold().compareTo(o2.getThreshold());
        }
    };

    @Inject
    public LocationViews.LocationPresenter presenter;

    public ObservableData<Boolean> locationPermissionEvent;
    public ObservableData<ResolvableApiException> resolvableApiExceptionEvent;
    public ObservableData<AbstractGeoPoint> selectedLocationEvent;
    public ObservableData<ThresholdSettings> nearestAtmEvent;

    public AbstractGeoPoint selectedLocation;

    public WelveTroMapViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        // Injection comes first because repository and presenter are among the fields the members
        // injector fills; the dispatch on the next line and the start and stop methods need them
        // set.
        AppStores.preferenceStore.inject(this);
        repository.dispatch(result, this);
    }

    public void startLocationUpdates() {
        presenter.startUpdates();
    }

    @Override
    public void showLocation(AbstractGeoPoint geoPoint) {
        showSelectedLocation(geoPoint);
    }

    @Override
    public void showDistances(List<DistanceProvider> dpList) {
        onLocationsLoaded(dpList);
    }

    @Override
    public void resolveLocationSettings(ResolvableApiException rae) {
        onResolvableException(rae);
    }

    /** The same text the locations screen shows, as a message of this screen. */
    @Override
    public void showLocationDisabled() {
        postMessage(null, getAppContext().getString(com.bridenix.R.string.location_disabled));
    }

    public void showSelectedLocation(AbstractGeoPoint selectedLocation) {
        this.selectedLocation = selectedLocation;
        getSelectedLocationEvent().setValue(selectedLocation);
    }

    public void refreshSelectedLocation() {
        // Without an earlier showSelectedLocation, nothing is emitted.
        if (selectedLocation != null) {
            getSelectedLocationEvent().setValue(selectedLocation);
        }
    }

    public void onLocationsLoaded(List<DistanceProvider> locations) {
        // Must follow showSelectedLocation, because distances are measured from selectedLocation
        // below. Entries that are not ThresholdSettings or are disabled are skipped, and the kept
        // ones are copied, so the incoming objects keep their own threshold values.
        List<ThresholdSettings> compared = new ArrayList<>();
        for (DistanceProvider location : locations) {
            if (location instanceof ThresholdSettings) {
                if (((ThresholdSettings) location).isEnabled()) {
                    ThresholdSettings thresholdSettings = new ThresholdSettings();
                    thresholdSettings.latitude = location.getLatitude();
                    thresholdSettings.longitude = location.getLongitude();
                    // Example: entries 1200 and 350 away store those values, and the comparator
                    // then picks the entry at 350.
                    thresholdSettings.threshold = selectedLocation.distance(location.getLatitude(), location.getLongitude());

                    thresholdSettings.address = location.getAddress();
                    // Always true here, since only enabled entries reach this point.
                    thresholdSettings.enabled = ((ThresholdSettings) location).isEnabled();
                    thresholdSettings.name = location.getName();

                    compared.add(thresholdSettings);
                }
            }
        }

        // Nothing is emitted when no enabled entry is present. On equal distances the earliest
        // entry wins.
        if (compared.isEmpty()) {
            return;
        }
        getNearestAtmEvent().setValue(Collections.min(compared, DISTANCE_COMPARATOR));
    }

    public ObservableData<Boolean> getLocationPermissionEvent() {
        // The first caller creates the holder and every later call returns the same one, so
        // observers and setValue meet on one instance.
        if (locationPermissionEvent == null)
            locationPermissionEvent = new ObservableData<>();
        return locationPermissionEvent;
    }

    public ObservableData<ThresholdSettings> getNearestAtmEvent() {
        if (nearestAtmEvent == null)
            nearestAtmEvent = new ObservableData<>();
        return nearestAtmEvent;
    }

    public void onResolvableException(ResolvableApiException exception) {
        getResolvableApiExceptionEvent().setValue(exception);
    }

    public ObservableData<AbstractGeoPoint> getSelectedLocationEvent() {
        if (selectedLocationEvent == null)
            selectedLocationEvent = new ObservableData<>();
        return selectedLocationEvent;
    }

    public ObservableData<ResolvableApiException> getResolvableApiExceptionEvent() {
        if (resolvableApiExceptionEvent == null)
            resolvableApiExceptionEvent = new ObservableData<>();
        return resolvableApiExceptionEvent;
    }

    @Override
    public void requestLocationPermission() {
        // The value true is a signal for the screen to ask for location permission; this class
        // never posts false.
        getLocationPermissionEvent().setValue(true);
    }

    public void stopLocationUpdates() {
        presenter.stopUpdates();
    }
}
