package app.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;

/**
 * Gets one current location fix for a screen: checks the permission, then the location
 * settings, then asks the fused provider, and reports each outcome to {@link #callback}.
 */
public class LocationFetcher {

    public final Activity activity;
    public LocationFetcherCallback callback;

    public LocationFetcher(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onLocationPermissionDenied();
            return;
        }
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build();
        LocationServices.getSettingsClient(activity)
                .checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .addOnSuccessListener(activity, response -> fetch())
                .addOnFailureListener(activity, e -> {
                    if (e instanceof ResolvableApiException) {
                        callback.resolveLocationSettings((ResolvableApiException) e);
                    } else {
                        callback.onLocationError();
                    }
                });
    }

    @SuppressLint("MissingPermission")
    public void fetch() {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(activity, location -> {
                    if (location != null) {
                        callback.onLocationReceived(location);
                    } else {
                        callback.onLocationError();
                    }
                })
                .addOnFailureListener(activity, e -> callback.onLocationError());
    }
}
