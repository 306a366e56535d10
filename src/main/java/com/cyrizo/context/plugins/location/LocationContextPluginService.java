package com.cyrizo.context.plugins.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.services.CyrizoContextPluginService;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

/**
 * Service form of {@link LocationContextPluginWorker}: reports the last known fused location. Both
 * the location switch (GPS) and the network provider must be on.
 */
public class LocationContextPluginService extends CyrizoContextPluginService {
    private static final String TAG_LOCATION_PLUGIN = "PluginLocation";

    @Override
    public void initialize(Bundle extras) { }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ContextData getData() throws CyrizoException {
        Logger.appendTag(TAG_LOCATION_PLUGIN).d("Fetching Location Data ...");
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            throw new NullPointerException("getSystemService() returns null");
        }
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isGpsEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? locationManager.isLocationEnabled()
                : locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        if (!isGpsEnabled || !isNetworkEnabled) {
            throw new CyrizoException("Location Data was not retrieved. Please ensure both GPS and Network provider are enabled on the device.");
        }
        try {
            Location location = Tasks.await(LocationServices.getFusedLocationProviderClient(getApplicationContext()).getLastLocation());
            if (location == null) {
                throw new CyrizoException("Location Data was not retrieved. Please ensure you have access to Google Play Services on the device.");
            }
            return new LocationData(location);
        } catch (java.util.concurrent.ExecutionException | InterruptedException e) {
            throw new CyrizoException(e.getMessage());
        }
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
