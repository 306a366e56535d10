/*
 * Shows location entries on a Google map across two tabs, together with the user's position and a
 * bottom sheet for the tapped marker. The presenter injected in onNewIntent drives it through the
 * view callbacks. showLocation clears the map and places the user marker. showDistances sorts
 * entries into the first-tab (ThresholdSettings) and second-tab (CountryAddress) lists and plots
 * those that match the selected tab. Tapping a tagged marker highlights it, stores it as
 * selectedLocation for the sheet and zooms in, while permission and location-settings results go
 * back to the presenter by request code.
 */
package com.bridenix.ui;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bridenix.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.morkim.tectonic.usecase.UseCase2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import injection.ActivityInjector;

import app.view.LocationViews;
import app.di.AppRegistry;
import app.flow2.FlowState;
import app.model2.CountryAddress;
import app.model2.DistanceProvider;
import app.model2.ThresholdSettings;
import app.core2.BitmapResources;
import app.constants.ViewUtils;
import androidx.core.app.ActivityCompat;
import ledger.AbstractGeoPoint;

/**
 * Controller for displaying locations on the map
 */
public class LocationsActivity extends BaseActivity implements OnMapReadyCallback,
        LocationViews.LocationView, TabLayout.OnTabSelectedListener, GoogleMap.OnMarkerClickListener,
        View.OnClickListener, LocationHost {

    /**
     * Request code passed by requestLocationPermission and matched in onRequestPermissionsResult;
     * results carrying other codes are ignored there.
     */
    public static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Request code for the location-settings resolution dialog; onActivityResult only reacts to
     * results that carry it.
     */
    public static final int RESOLUTION_REQUEST_CODE = 112;
    /**
     * Tab positions follow the order in which initTabs adds the tabs: the first tab shows
     * ThresholdSettings entries and the second shows CountryAddress entries.
     */
    public static final int TAB_FIRST_POSITION = 0;
    public static final int TAB_SECOND_POSITION = 1;

    /**
     * Null until onMapReady delivers the map, which happens asynchronously after onCreate.
     */
    public GoogleMap googleMap;
    public View locateButton;

    /**
     * Last position passed to showLocation; while it is null, centering and the user marker are
     * skipped and the bounds fit leaves it out.
     */
    public AbstractGeoPoint currentLocation;
    /**
     * Taken from the tag of the last tapped marker and handed to the details sheet through
     * getLocation.
     */
    public DistanceProvider selectedLocation;
    
    @Inject
    public LocationViews.LocationPresenter permissionPresenter;

    public TabLayout tabLayout;
    /**
     * Markers added for the selected tab; showCurrentLocationMarker replaces it with a new empty
     * list each time it clears the map, so it only tracks markers still drawn.
     */
    public List<Marker> markers;

    /**
     * At most one highlight circle exists, because onMarkerClick removes the old one before
     * drawing the next.
     */
    public Circle selectionCircle;

    public LocationBottomSheetFragment markerDetailsDialog;
    
    @Inject
    public ActivityInjector presenter;

    @Inject
    public UseCase2<FlowState> eventTracker = AppRegistry.getComponent().getUseCase();

    /**
     * These lists keep the last non-empty batch for each tab, so switching tabs can redraw without
     * new data.
     */
    public List<DistanceProvider> firstTabLocations = new ArrayList<>();
    public List<DistanceProvider> secondTabLocations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_locations);
        initTabs();
        ((MapFragment) getFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(this);

        // Fires the tracker event only on a fresh start, not when the activity is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            eventTracker.execute(FlowState.fromCode(73));
        }

        locateButton = findViewById(R.id.locateButton);
        ViewUtils.setClickListener(locateButton, this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Fills the @Inject fields first, then passes this activity as both arguments to
        // presenter.dispatch.
        AppRegistry.getLocationsComponent().injectLocations(this);
        presenter.dispatch(this, this);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.locationsTitle);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The marker listener can only be attached once the map exists.
        googleMap.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers without a tag, such as the user-position marker, are skipped, but the tap is
        // still consumed.
        if(marker.getTag() != null) {
            selectedLocation = (DistanceProvider) marker.getTag();
            
            if (selectionCircle != null) {
                selectionCircle.remove();
            }

            // Walks every tracked marker so the tapped one gets the selected icon and all others
            // go back to the plain icon. The anchor puts the icon's horizontal centre, at three
            // quarters of its height, on the position.
            for (Marker allMarkers : markers) {
                if (allMarkers.equals(marker)) {
                    allMarkers.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.selectedmarkericon));
                    allMarkers.setAnchor(.5f, .75f);

                    // The circle is centred on the tapped marker, with a radius of 20 metres and a
                    // zero-width outline.
                    selectionCircle = googleMap.addCircle(new CircleOptions()
                            .center(allMarkers.getPosition())
                            .radius(20)
                            .strokeWidth(0)
                            .strokeColor(-1076240147)
                            .fillColor(-1076240147));
                } else {
                    allMarkers.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.markericon));
                }
            }

            markerDetailsDialog = createDetailsDialog();
            markerDetailsDialog.show(getSupportFragmentManager(), markerDetailsDialog.getTag());

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
        }
        // Returning true tells the map the click is handled, so its default info window and camera
        // move do not run.
        return true;
    }

    /**
     * Zooms to level 18 on the last known position and does nothing until showLocation has
     * supplied one.
     */
    public final void centerOnCurrentLocation() {
        if (currentLocation != null) {
            LatLng latLng = new LatLng(currentLocation.getLatitude(),
                    currentLocation.getLongitude());
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Request for location permissions.
            boolean granted = false;
            // The request counts as granted if any entry is granted, e.g. coarse granted and fine
            // denied. An empty array, as when the request is interrupted, counts as denied and
            // dismisses.
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                }
            }

            if (granted) {
                permissionPresenter.refresh();
            } else {
                permissionPresenter.onDismiss();
            }
        }
    }

    @Override
    public void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, PERMISSION_REQUEST_CODE);
    }

    /**
     * A tab's stored list is replaced only when the batch has entries of that type. A batch of two
     * ThresholdSettings and no CountryAddress updates firstTabLocations and leaves
     * secondTabLocations as it was, and entries of neither type are not stored. The whole batch is
     * then plotted on the UI thread, filtered to the selected tab.
     */
    @Override
    public void showDistances(List<DistanceProvider> locations) {
        final List<DistanceProvider> branches = new ArrayList<>();
        final List<DistanceProvider> atms = new ArrayList<>();

        for (DistanceProvider location : locations) {
            if (location instanceof ThresholdSettings) {
                branches.add(location);
            } else if(location instanceof CountryAddress){
                atms.add(location);
            }
        }

        if(!branches.isEmpty()){
            firstTabLocations = branches;
        }

        if (!atms.isEmpty()) {
            secondTabLocations = atms;
        }

        // Map calls must run on the UI thread; runOnUiThread runs the plotting at once when it is
        // already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addMarkersAndFit(locations);
            }
        });
    }

    @Override
    public void showLocation(AbstractGeoPoint currentLocation) {
        // Stored even when null, so a null report drops the last known position, but the map is
        // then left as it is.
        this.currentLocation = currentLocation;

        if (currentLocation != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCurrentLocationMarker(currentLocation);
                }
            });
        }
    }

    @Override
    public void showLocationDisabled() {
        showErrorOnUi(getString(R.string.location_disabled));
    }

    @Override
    public void resolveLocationSettings(ResolvableApiException e) {
        // If the settings dialog cannot be launched, the presenter is told location is disabled;
        // otherwise the outcome arrives later in onActivityResult.
        try {
            e.startResolutionForResult(this, RESOLUTION_REQUEST_CODE);
        } catch (IntentSender.SendIntentException ex) {
            permissionPresenter.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESOLUTION_REQUEST_CODE) {
            // Location counts as enabled only when the user accepted the settings change;
            // cancelling reports it as disabled.
            permissionPresenter.setEnabled(RESULT_OK == resultCode);
        }
    }

    @NonNull
    public LocationBottomSheetFragment createDetailsDialog() {
        return new LocationBottomSheetFragment();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // An empty tab fires a tracker event instead of redrawing, while a tab with stored entries
        // redraws the map.
        if (tab.getPosition() == TAB_FIRST_POSITION) {
            if(firstTabLocations.isEmpty()){
                eventTracker.execute(FlowState.fromCode(71));
            } else {
                refreshSelectedTab();
            }
        } else if (TAB_SECOND_POSITION == tab.getPosition()) {
            if (secondTabLocations.isEmpty()) {
                eventTracker.execute(FlowState.fromCode(72));
            } else {
                refreshSelectedTab();
            }
        }
    }
    
    /**
     * The bounds start with the user position when one is known, then take in every entry that
     * matches the selected tab, and each such entry also gets a tagged marker tracked in markers.
     * The camera moves only if at least one point went in, because building empty bounds throws.
     * The 100 is the padding in pixels around the bounds.
     */
    private void addMarkersAndFit(List location) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int markerCounts = 0;
        if (currentLocation != null) {
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            builder.include(latLng);
            markerCounts++;
        }
        for (DistanceProvider entry : (List<DistanceProvider>) location) {
            if ((tabLayout.getSelectedTabPosition() == TAB_FIRST_POSITION
                    && entry instanceof ThresholdSettings)
                    || (tabLayout.getSelectedTabPosition() == TAB_SECOND_POSITION
                    && entry instanceof CountryAddress)) {
                LatLng latLng = new LatLng(entry.getLatitude(), entry.getLongitude());
                builder.include(latLng);
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.markericon)));
                marker.setTag(entry);
                markers.add(marker);
                markerCounts++;
            }
        }

        if (markerCounts > 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    /**
     * Clears every marker and circle and starts a fresh marker list before drawing the user marker
     * and zooming to it. It must therefore run before the tab's markers are added, or it would
     * wipe them.
     */
    private void showCurrentLocationMarker(AbstractGeoPoint currentLocation) {
        googleMap.clear();
        markers = new ArrayList<>();
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapResources.loadBitmap(this, R.drawable.currentlocationicon))));
        centerOnCurrentLocation();
    }

    public void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.locationTabs);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.firstTabTitle)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.secondTabTitle)));
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Both calls run synchronously here because tab events arrive on the UI thread. showLocation
     * clears the map and resets markers first, but only when currentLocation is set; then
     * showDistances adds the selected tab's markers from a copy of its stored list.
     */
    public void refreshSelectedTab() {
        showLocation(currentLocation);
        if (TAB_FIRST_POSITION == tabLayout.getSelectedTabPosition()) {
            showDistances(new ArrayList<>(firstTabLocations));
        } else if(TAB_SECOND_POSITION == tabLayout.getSelectedTabPosition()){
            showDistances(new ArrayList<>(secondTabLocations));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.locateButton) {
            centerOnCurrentLocation();
        }
    }

    @Override
    public DistanceProvider getLocation() {
        // Null until a tagged marker has been tapped.
        return selectedLocation;
    }

    @Override
    public AbstractGeoPoint getDetails() {
        return currentLocation;
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment fragment) {
        // Both sheet callbacks lock on the activity, so the shown and dismissed updates to
        // markerDetailsDialog happen one at a time.
        synchronized (this) {
            markerDetailsDialog = (LocationBottomSheetFragment) fragment;
        }
    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment fragment) {
        synchronized (this) {
            markerDetailsDialog = null;
        }
    }
}
