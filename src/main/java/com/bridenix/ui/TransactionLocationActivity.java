/*
 * Shows where one transaction took place on a map, next to the device's current position.
 * onRegisterListeners looks the transaction up from the account-number and id extras. Only when it
 * is found are the title, map and buttons set up, and onMapReady then places the transaction
 * marker. Separately, it either asks for location permission or starts a LocationFetcher whose
 * callbacks add the current-position marker. Permission and settings-resolution results lead back
 * to starting updates.
 */
package com.bridenix.ui;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.bridenix.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import javax.inject.Inject;

import androidx.core.content.ContextCompat;
import app.constants.ViewUtils;
import app.core2.BitmapResources;
import app.di.AppRegistry;
import app.model2.DistanceProvider;
import app.location.LocationFetcherCallback;
import app.location.LocationFetcher;
import androidx.core.app.ActivityCompat;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Transaction;

/**
 * Controller for displaying the location for a selected transaction
 */
public class TransactionLocationActivity extends BaseActivity implements OnMapReadyCallback,
        View.OnClickListener, LocationFetcherCallback {

    /**
     * Intent extras naming the account and the transaction within it.
     */
    public static final String EXTRA_ACCOUNT_NUMBER = "account.number";
    public static final String EXTRA_TRANSACTION_ID = "transaction.id";

    /**
     * Matched in onRequestPermissionsResult and onActivityResult respectively; other codes are
     * ignored.
     */
    public static final int PERMISSION_REQUEST_CODE = 111;
    public static final int RESOLUTION_REQUEST_CODE = 112;

    @Inject
    public AccountsManager accountRepository;

    /**
     * Stays null when the account or id is not found; the map and buttons that read it are only
     * wired after it is set.
     */
    public Transaction transaction;

    public GoogleMap googleMap;
    /**
     * Latest fix from the fetcher; null until the first one arrives, so the locate button does
     * nothing before then.
     */
    public Location currentLocation;

    public View locateButton, directionsButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_location;
    }

    @Override
    public void setupViews() {
        locateButton = findViewById(R.id.locateButton);
        directionsButton = findViewById(R.id.directionsButton);
    }

    @Override
    public void onInitViews() {
        AppRegistry.getComponent().inject(this);
    }

    @Override
    public void onRegisterListeners() {
        String accountNumber = getIntent().getStringExtra(EXTRA_ACCOUNT_NUMBER);
        String transactionId = getIntent().getStringExtra(EXTRA_TRANSACTION_ID);

        BankAccount account = accountRepository.getAccountById(accountNumber);

        if (account != null) {
            // Linear search for the first transaction whose id equals the extra; a missing account
            // skips it and leaves transaction null.
            for (Transaction other : account.getTransactions()) {
                if (other.getId().equals(transactionId)) {
                    transaction = other;
                    break;
                }
            }
        }

        if(transaction != null) {
            bindTransactionDetails();
        }

        // Grab the request of location updates if needed
        if (hasLocationPermission()) {
            requestLocationPermission();
        } else {
            startLocationUpdates(); /* Start location updates */
        }
    }

    /**
     * Returns true only when neither fine nor coarse location is granted, and false when either
     * one is held. Callers therefore request permission on true and start updates on false.
     */
    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(TransactionLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(TransactionLocationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    public final void initMap() {
        ((MapFragment) getFragmentManager().findFragmentById(R.id.mapFragment)).getMapAsync(this);
    }

    /**
     * The buttons get click listeners only here, so they stay inert when no transaction is found.
     */
    public final void bindTransactionDetails() {
        titleText.setText(transaction.getBeneficiary().getName());

        initMap();

        ViewUtils.setClickListener(directionsButton, this);
        ViewUtils.setClickListener(locateButton, this);
    }

    @NonNull
    public BitmapDescriptor createMarkerIcon() {
        // The transaction marker uses the selected-marker drawable, loaded as a bitmap.
        return BitmapDescriptorFactory.fromBitmap(
                BitmapResources.loadBitmap(TransactionLocationActivity.this, R.drawable.selectedmarkericon));
    }

    /**
     * Zooms to level 18 on the last fix and does nothing while there is none.
     */
    public final void centerOnCurrentLocation() {
        if (currentLocation != null) {
            LatLng latLng = new LatLng(currentLocation.getLatitude(),
                    currentLocation.getLongitude());
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }

    @Override
    public void onLocationReceived(Location location) {
        // Each fix replaces currentLocation, which the locate button centres on.
        currentLocation = location;
        LatLng latLng = new LatLng(currentLocation.getLatitude(),
                currentLocation.getLongitude());
        // The map is only set up when the transaction was found
        if (googleMap != null) {
            googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapResources.loadBitmap(TransactionLocationActivity.this, R.drawable.currentlocationicon))));
        }
    }

    @Override
    public void onLocationError() {
        onStop2();
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void resolveLocationSettings(ResolvableApiException e) {
        try {
            // If the settings dialog cannot be launched, this is handled as a location error;
            // otherwise the outcome arrives in onActivityResult.
            e.startResolutionForResult(this, RESOLUTION_REQUEST_CODE);
        } catch (IntentSender.SendIntentException ex) {
            onLocationError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted settings change re-checks permission and starts updates; a cancelled
        // dialog or another request code does nothing.
        if (requestCode == RESOLUTION_REQUEST_CODE && RESULT_OK == resultCode) {
            // Grab the request of location updates if needed
            if (hasLocationPermission()) {
                requestLocationPermission();
            } else {
                startLocationUpdates(); /* Start location updates */
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.locateButton) {
            centerOnCurrentLocation();
        } else if (id == R.id.directionsButton) {
            // Builds a maps query from the transaction's coordinates as "lat,lng", e.g. 51.5 and
            // -0.12 give q=51.5,-0.12, and lets the system pick an app through ACTION_VIEW.
            String uri = "http://maps.google.com/?q=" + transaction.getAddress().getLatitude() + "," + transaction.getAddress().getLongitude();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // onMapReady only follows initMap from bindTransactionDetails, so transaction is set here.
        double latitude = transaction.getAddress().getLatitude();
        double longitude = transaction.getAddress().getLongitude();

        // Positive infinity in either coordinate marks a missing position, and then no marker,
        // camera move or toolbar change happens. Zoom 15 shows a wider area than the level 18 used
        // for the current position.
        if (latitude != Double.POSITIVE_INFINITY && longitude != Double.POSITIVE_INFINITY) {
            LatLng latLng = new LatLng(latitude, longitude);
            googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(createMarkerIcon()));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            googleMap.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Request for location permissions.
            boolean granted = false;
            // Any grant in the results starts updates, e.g. coarse only; a full denial or empty
            // results do nothing.
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                    }
                }
            }

            if (granted) {
                startLocationUpdates();
            }
        }
    }

    public final void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, PERMISSION_REQUEST_CODE);
    }

    /**
     * Each call creates a new fetcher and registers this activity as its callback before starting
     * it, so the fetcher's reports come back through onLocationReceived and the other callback
     * methods.
     */
    public final void startLocationUpdates() {
        LocationFetcher fetcher = new LocationFetcher(this);
        fetcher.callback = this;
        fetcher.start();
    }

    @Override
    public void onTransactionsLoaded(List<DistanceProvider> transactions) {
        
    }

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.transactionTitle);
    }
}
