/*
 * Shows bank locations on a Google Map as clustered markers, filtered by four checkboxes (all,
 * branch, ATM, cash deposit) that are kept consistent with each other. showDistances splits a list
 * of DistanceProvider objects by type into the inherited firstTabLocations and secondTabLocations
 * plus cashDepositLocations, then redraws markers on the UI thread. Drawing needs clusterManager,
 * so onMapReady must run before any marker refresh. Each checkbox change goes through
 * onCheckedChanged, which first normalizes the box states, then either redraws through
 * refreshSelectedTab or sends a FlowState message to eventTracker when the selected category has
 * no locations.
 */
package com.selmelor.dralerel.ui.location;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import app.telrevel.AtmClusterRenderer;
import app.telrevel.LocationClusterItem;
import app.telrevel.LocationDetailFragment;
import app.core2.BitmapResources;
import app.flow2.FlowState;
import app.model2.CountryAddress;
import app.model2.DistanceProvider;
import app.model2.ThresholdSettings;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.LocationBottomSheetFragment;
import com.bridenix.ui.LocationsActivity;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

public class DfLocationsActivity extends LocationsActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * The four checkboxes are null until initTabs looks them up, so no listener or marker code may
     * run before it.
     */
    public CheckBox allCheckBox;
    public CheckBox branchCheckBox;
    public CheckBox atmCheckBox;
    public CheckBox cashDepositCheckBox;

    /**
     * Holds only ThresholdSettings whose isEnabled is true; starts empty, and showDistances
     * replaces it only with a non-empty list.
     */
    public List<DistanceProvider> cashDepositLocations = new ArrayList<>();
    /**
     * Created in onMapReady; addLocationMarkers dereferences it without a null check.
     */
    public ClusterManager<LocationClusterItem> clusterManager;

    @Override
    public void refreshSelectedTab() {
        // Recenters on the current position, then feeds the stored lists back through
        // showDistances so markers are redrawn under the current checkbox state.
        showLocation(currentLocation);
        // The cash-deposit list is not added, because showDistances rebuilds it from the enabled
        // ThresholdSettings already in firstTabLocations.
        List<DistanceProvider> localLocations = new ArrayList<>();
        localLocations.addAll(firstTabLocations);
        localLocations.addAll(secondTabLocations);
        showDistances(localLocations);
    }

    @Override
    public String getScreenName() {
        // Returns null when deviceInfo is missing; otherwise the name depends only on
        // deviceInfo.isCollectionEmpty().
        return deviceInfo != null ? (deviceInfo.isCollectionEmpty() ? "prelogin_atm_locator" : "postlogin_atm_locator") : null;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.atm_and_branch_locator);
    }


    @Override
    public void showDistances(List<DistanceProvider> list) {
        List<DistanceProvider> localFirstTabLocations = new ArrayList<>();
        List<DistanceProvider> localCashDepositLocations = new ArrayList<>();
        List<DistanceProvider> localSecondTabLocations = new ArrayList<>();
        // The checks are not exclusive: an enabled ThresholdSettings lands in both the first-tab
        // and cash-deposit lists. Example: [enabled A, disabled B, CountryAddress C] gives
        // first=[A,B], cash=[A], second=[C].
        for (DistanceProvider object : list) {
            if (object instanceof ThresholdSettings) {
                localFirstTabLocations.add(object);
            }
            if (object instanceof ThresholdSettings && ((ThresholdSettings) object).isEnabled()) {
                localCashDepositLocations.add(object);
            }
            if (object instanceof CountryAddress) {
                localSecondTabLocations.add(object);
            }
        }
        // An empty category keeps the previously stored list, so input without any CountryAddress
        // leaves secondTabLocations unchanged.
        if (!localFirstTabLocations.isEmpty()) {
            this.firstTabLocations = localFirstTabLocations;
        }
        if (!localCashDepositLocations.isEmpty()) {
            this.cashDepositLocations = localCashDepositLocations;
        }
        if (!localSecondTabLocations.isEmpty()) {
            this.secondTabLocations = localSecondTabLocations;
        }
        // Markers are drawn from the full argument, not the stored fields, and map calls are
        // posted to the UI thread because the Maps API must be used there.
        runOnUiThread(() -> addLocationMarkers(list));
    }

    @NonNull
    @Override
    public LocationBottomSheetFragment createDetailsDialog() {
        return new LocationDetailFragment();
    }

    @Override
    public void initTabs() {
        allCheckBox = findViewById(R.id.cb_all);
        branchCheckBox = findViewById(R.id.cb_branch);
        atmCheckBox = findViewById(R.id.cb_atm);
        cashDepositCheckBox = findViewById(R.id.cb_cash_deposit);
        allCheckBox.setTypeface(ResourcesCompat.getFont(this, R.font.regular));
        branchCheckBox.setTypeface(ResourcesCompat.getFont(this, R.font.regular));
        atmCheckBox.setTypeface(ResourcesCompat.getFont(this, R.font.regular));
        cashDepositCheckBox.setTypeface(ResourcesCompat.getFont(this, R.font.regular));
        // Listeners are attached before the intent check, so checking cash deposit below goes
        // through onCheckedChanged, which unchecks "all" and applies the cash-deposit filter.
        addCheckListeners();
        if (getIntent().getBooleanExtra("isUAEPGS", false)) {
            cashDepositCheckBox.setChecked(true);
        }
    }

    public final void removeCheckListeners() {
        allCheckBox.setOnCheckedChangeListener(null);
        branchCheckBox.setOnCheckedChangeListener(null);
        atmCheckBox.setOnCheckedChangeListener(null);
        cashDepositCheckBox.setOnCheckedChangeListener(null);
    }

    public final void addCheckListeners() {
        allCheckBox.setOnCheckedChangeListener(this);
        branchCheckBox.setOnCheckedChangeListener(this);
        atmCheckBox.setOnCheckedChangeListener(this);
        cashDepositCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Listeners are detached so the setChecked calls below do not re-enter this handler
        removeCheckListeners();
        // After this switch at least one box stays checked, and "all" is never checked together
        // with a specific box.
        switch (compoundButton.getId()) {
            case R.id.cb_all:
                // Checking "all" clears the specific boxes; unchecking it is undone when nothing
                // else is checked.
                if (b) {
                    branchCheckBox.setChecked(false);
                    atmCheckBox.setChecked(false);
                    cashDepositCheckBox.setChecked(false);
                } else {
                    allCheckBox.setChecked((!branchCheckBox.isChecked()
                            && !atmCheckBox.isChecked()
                            && !cashDepositCheckBox.isChecked()));
                }
                break;

            case R.id.cb_branch:
                if (b) {
                    // Checking the third specific box while the other two are checked collapses to
                    // "all": with branch and ATM checked, checking ATM's sibling cash deposit
                    // clears all three and checks "all".
                    if (atmCheckBox.isChecked() && cashDepositCheckBox.isChecked()) {
                        branchCheckBox.setChecked(false);
                        atmCheckBox.setChecked(false);
                        cashDepositCheckBox.setChecked(false);
                        allCheckBox.setChecked(true);
                    } else {
                        allCheckBox.setChecked(false);
                    }
                } else {
                    // Unchecking the last remaining selection re-checks it, so the user cannot
                    // reach an empty filter.
                    branchCheckBox.setChecked((!allCheckBox.isChecked()
                            && !atmCheckBox.isChecked()
                            && !cashDepositCheckBox.isChecked()));
                }
                break;

            case R.id.cb_atm:
                if (b) {
                    if (branchCheckBox.isChecked() && cashDepositCheckBox.isChecked()) {
                        branchCheckBox.setChecked(false);
                        atmCheckBox.setChecked(false);
                        cashDepositCheckBox.setChecked(false);
                        allCheckBox.setChecked(true);
                    } else {
                        allCheckBox.setChecked(false);
                    }
                } else {
                    atmCheckBox.setChecked((!allCheckBox.isChecked()
                            && !branchCheckBox.isChecked()
                            && !cashDepositCheckBox.isChecked()));
                }
                break;

            case R.id.cb_cash_deposit:
                if (b) {
                    if (branchCheckBox.isChecked() && atmCheckBox.isChecked()) {
                        branchCheckBox.setChecked(false);
                        atmCheckBox.setChecked(false);
                        cashDepositCheckBox.setChecked(false);
                        allCheckBox.setChecked(true);
                    } else {
                        allCheckBox.setChecked(false);
                    }
                } else {
                    cashDepositCheckBox.setChecked((!allCheckBox.isChecked()
                            && !atmCheckBox.isChecked()
                            && !branchCheckBox.isChecked()));
                }
                break;
        }
        // Listeners are restored only after all setChecked calls, so the next user tap is handled
        // again.
        addCheckListeners();
        // The "all" case redraws only when all three lists are non-empty; otherwise eventTracker
        // receives message 73 instead.
        if (allCheckBox.isChecked() || (branchCheckBox.isChecked() && atmCheckBox.isChecked() && cashDepositCheckBox.isChecked())) {
            if (!firstTabLocations.isEmpty() && !cashDepositLocations.isEmpty() && !secondTabLocations.isEmpty()) {
                refreshSelectedTab();
            } else {
                eventTracker.execute(FlowState.message(73));
            }
        } else if (atmCheckBox.isChecked()) {
            if (firstTabLocations.isEmpty()) {
                eventTracker.execute(FlowState.message(71));
            } else {
                refreshSelectedTab();
            }
        } else if (cashDepositCheckBox.isChecked()) {
            if (cashDepositLocations.isEmpty()) {
                eventTracker.execute(FlowState.message(71));
            } else {
                refreshSelectedTab();
            }
        } else if (branchCheckBox.isChecked()) {
            if (secondTabLocations.isEmpty()) {
                eventTracker.execute(FlowState.message(72));
            } else {
                refreshSelectedTab();
            }
        }
    }

    /**
     * The base class is set up first; the cluster manager then takes camera-idle, info-window and
     * marker clicks so it reclusters when the camera stops and routes taps to the item and cluster
     * handlers below.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        super.onMapReady(googleMap);
        clusterManager = new ClusterManager<>(this, googleMap);
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        final AtmClusterRenderer atmClusterRenderer = new AtmClusterRenderer(this, googleMap, clusterManager);
        clusterManager.setRenderer(atmClusterRenderer);
        clusterManager.setOnClusterItemClickListener(locationClusterItem -> showLocationDetails(googleMap, locationClusterItem));
        clusterManager.setOnClusterClickListener(cluster -> zoomToCluster(googleMap, cluster));
        clusterManager.cluster();
    }

    private boolean showLocationDetails(GoogleMap googleMap, LocationClusterItem locationClusterItem) {
        // Stores the tapped item's DistanceProvider in selectedLocation before the details sheet
        // is shown.
        selectedLocation = locationClusterItem.getLocation();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationClusterItem.getPosition().latitude, locationClusterItem.getPosition().longitude), 18));
        LocationBottomSheetFragment dialog = createDetailsDialog();
        dialog.show(getSupportFragmentManager(), dialog.getTag());
        // Returning true consumes the click, so the map's default marker handling does not
        // override the zoom-18 animation.
        return true;
    }

    public static boolean zoomToCluster(GoogleMap googleMap, Cluster<LocationClusterItem> cluster) {
        // Zooms one whole level in from the current zoom, centred on the cluster: at zoom 12.4 the
        // target is floor(13.4) = 13, animated over 300 ms.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), (float) Math.floor(googleMap.getCameraPosition().zoom + 1));
        googleMap.animateCamera(update, 300, null);
        // Returning true consumes the click so the default marker behaviour does not run.
        return true;
    }

    private void addLocationMarkers(List<DistanceProvider> locations) {
        // Both clears are needed: googleMap.clear removes drawn markers, including the
        // own-position one, while clearItems empties the manager so re-added items are not
        // duplicated.
        clusterManager.clearItems();
        googleMap.clear();
        final LatLng currPosition;
        // The own-position marker is drawn outside the cluster manager, so it is never grouped
        // into a cluster.
        if (currentLocation != null) {
            currPosition = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            googleMap.addMarker(new MarkerOptions()
                    .position(currPosition)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapResources.loadBitmap(this, R.drawable.my_location))));
        } else {
            currPosition = null;
        }

        for (int i = 0; i < locations.size(); i++) {
            DistanceProvider distanceProvider = locations.get(i);
            // "All" shows everything; the ATM box shows every ThresholdSettings, enabled or not,
            // while the cash-deposit box shows only enabled ones.
            if (allCheckBox.isChecked() || (branchCheckBox.isChecked() && distanceProvider instanceof CountryAddress)
                    || (atmCheckBox.isChecked() && distanceProvider instanceof ThresholdSettings)
                    || (cashDepositCheckBox.isChecked() && distanceProvider instanceof ThresholdSettings && ((ThresholdSettings) distanceProvider).isEnabled())
            ) {
                LatLng location = new LatLng(distanceProvider.getLatitude(), distanceProvider.getLongitude());
                // resource ids for branch, cash deposit and ATM markers
                int resourceId = (distanceProvider instanceof CountryAddress) ? 2131232056 : ((distanceProvider instanceof ThresholdSettings && ((ThresholdSettings) distanceProvider).isEnabled()) ? 2131232057 : 2131232055);
                // The item gets an empty title and the chosen icon id; setLocation links it back
                // to its DistanceProvider for the click handler.
                LocationClusterItem clusterItem = new LocationClusterItem(location, "", resourceId);
                clusterItem.setLocation(distanceProvider);
                clusterManager.addItem(clusterItem);
            }
        }
        // Reclusters so the new item set is rendered.
        clusterManager.cluster();
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int count = 0;
        if (currPosition != null) {
            builder.include(currPosition);
            count++;
        }
        // The camera bounds cover every location in the argument plus the own position, whether or
        // not the filter produced a marker for it.
        for (ledger.AbstractGeoPoint location : locations) {
            builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
            count++;
        }
        // LatLngBounds.Builder.build throws when no point was included, hence the count guard; 100
        // is the padding in pixels around the bounds.
        if (count > 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }
}
