/*
 * Shows a map with the user's position and the nearest ATM, and opens a detail sheet when a marker
 * is tapped. The view model drives the screen through four events: a permission request, a
 * location-settings resolution, the user's location and the nearest ATM. The map arrives
 * asynchronously in onMapReady, so the user location is stored first and drawn either at once or
 * when the map becomes ready. getLocation and getDetails expose the stored ATM and the selected
 * location through the LocationHost interface, and the sheet reference is tracked through the
 * shown and dismissed callbacks.
 */
package com.selmelor.dralerel.ui.welvetro;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.content.ContextCompat;
import app.welvetro.WelveTroMapDetailFragment;
import app.welvetro.WelveTroMapViewModel;
import app.core2.BitmapResources;
import app.model2.DistanceProvider;
import app.model2.ThresholdSettings;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.BaseBottomSheetFragment;
import com.bridenix.ui.LocationHost;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import androidx.core.app.ActivityCompat;

import ledger.AbstractGeoPoint;

public class WelveTroActivity extends BaseActivity<WelveTroMapViewModel> implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, LocationHost {

    /**
     * Null until onMapReady runs. showUserLocation waits for it, and onMapReady draws the stored
     * user location.
     */
    public GoogleMap map;

    /**
     * Set from the nearest-ATM event in showSelectedLocation and returned by getLocation.
     */
    public DistanceProvider location;

    /**
     * Kept so onMapReady can draw a location that arrived before the map. It is also one corner of
     * the bounds in showBoundsWithMarker.
     */
    public AbstractGeoPoint userLocation;

    /**
     * Set when a marker is tapped and by onSheetShown, and cleared by onSheetDismissed.
     */
    public WelveTroMapDetailFragment atmDetailSheet;


    @Override
    public String getScreenName() {
        return "credit_card_payment_atm";
    }

    @Override
    public String getTitleString() {
        return getString(R.string.find_atm_near_you);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_atm_finder;
    }

    @Override
    public void onInitData() {
        viewModel.getLocationPermissionEvent().observeNonNull(this, this::requestLocationPermission);
        viewModel.getResolvableApiExceptionEvent().observeNonNull(this, this::resolveLocationSettings);
        viewModel.getSelectedLocationEvent().observeNonNull(this, this::setUserLocation);
        viewModel.getNearestAtmEvent().observeNonNull(this, this::showSelectedLocation);
    }

    @Override
    public WelveTroMapViewModel createViewModel() {
        return new ViewModelProvider(this).get(WelveTroMapViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(com.cyrizo.fab.R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.greytoolbar));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.find_atm_near_you));
        Drawable upArrow = ContextCompat.getDrawable(this, 2131230877);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen edges, including under
        // the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on the main thread. Until then, map stays null.
        mapFragment.getMapAsync(this);

    }

    /**
     * The Boolean value is not read. Both fine and coarse location are requested under code 111,
     * and the answer is handled in onRequestPermissionsResult.
     */
    private void requestLocationPermission(Boolean requestLocationPermission) {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        }, 111);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.setOnMarkerClickListener(this);
        if (userLocation != null) {
            showUserLocation(userLocation);
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Zooms to level 18 on the tapped marker. Returning true consumes the click, so the map's
        // default marker handling does not also run.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
        atmDetailSheet = new WelveTroMapDetailFragment();
        atmDetailSheet.show(getSupportFragmentManager(), atmDetailSheet.getTag());
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 111) {
            boolean success = false;
            // success is true if any permission was granted. For example, fine denied and coarse
            // granted gives true. An empty grantResults array, as on a cancelled dialog, leaves it
            // false and stops updates.
            for (int grantResult : grantResults) {
                success = success || grantResult == PackageManager.PERMISSION_GRANTED;
            }
            // Request updates again if the user granted permission
            if (success) {
                viewModel.startLocationUpdates();
            } else {
                viewModel.stopLocationUpdates();
            }
        }
    }

    private void resolveLocationSettings(ResolvableApiException resolvableApiException) {
        try {
            // Opens the system dialog for changing location settings under request code 112.
            resolvableApiException.startResolutionForResult(WelveTroActivity.this,
                    112);
        } catch (IntentSender.SendIntentException sie) {
            sie.getMessage();
        }
    }

    private void setUserLocation(AbstractGeoPoint abstractGeoPoint) {
        // Stored before drawing so that, if the map is not ready yet, onMapReady can draw this
        // point later. The drawing is posted to the UI thread because map calls must run there.
        this.userLocation = abstractGeoPoint;
        this.runOnUiThread(() -> {
            showUserLocation(abstractGeoPoint);
        });
    }

    private void showUserLocation(AbstractGeoPoint point) {
        if (map == null) {
            return;
        }
        // Clearing removes every earlier marker, including an ATM marker, before the user marker
        // is added again.
        map.clear();
        map.addMarker(new MarkerOptions()
                .position(new LatLng(point.getLatitude(), point.getLongitude()))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapResources.loadBitmap(this, R.drawable.my_location))));
        moveCameraToLocation(point);
    }

    private void showSelectedLocation(ThresholdSettings threshold) {
        this.location = threshold;
        // Adds the ATM marker to the existing map and frames it together with the stored user
        // location.
        showBoundsWithMarker(new LatLng(threshold.getLatitude(), threshold.getLongitude()));
    }

    public final void showBoundsWithMarker(final LatLng otherPos) {
        map.addMarker(new MarkerOptions()
                .position(otherPos)
                .icon(BitmapDescriptorFactory.fromResource(2131232057)));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
        builder.include(otherPos);
        // The bounds span both points. For example, a user at (25.20, 55.27) and an ATM at (25.21,
        // 55.28) give corners (25.20, 55.27) and (25.21, 55.28), with 100 pixels of padding on
        // each side.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    public final void moveCameraToLocation(AbstractGeoPoint location) {
        // A null location leaves the camera unchanged.
        if (location != null) {
            final LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 18));
        }
    }

    @Override
    public void onSheetShown(BaseBottomSheetFragment bottomSheetFragment) {
        // Synchronizes on the activity so the sheet reference is swapped under one lock together
        // with onSheetDismissed.
        synchronized (this) {
            this.atmDetailSheet = (WelveTroMapDetailFragment) bottomSheetFragment;
        }
    }

    @Override
    public void onSheetDismissed(BaseBottomSheetFragment bottomSheetFragment) {
        synchronized (this) {
            this.atmDetailSheet = null;
        }
    }

    @Override
    public DistanceProvider getLocation() {
        return location;
    }

    @Override
    public AbstractGeoPoint getDetails() {
        // Returns the latest value held by the selected-location event rather than the
        // userLocation field, although both come from the same event.
        return viewModel.getSelectedLocationEvent().getValue();
    }
}
