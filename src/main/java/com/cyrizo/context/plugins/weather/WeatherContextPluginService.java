package com.cyrizo.context.plugins.weather;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;

import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.plugins.location.LocationData;
import com.cyrizo.context.services.CyrizoContextPluginService;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

/**
 * Service form of {@link WeatherContextPluginWorker}. The weather plugin is not supported at the
 * moment, so isSupported is false and a run stops before getData.
 */
@Deprecated
public class WeatherContextPluginService extends CyrizoContextPluginService {
    private static final String TAG_WEATHER_PLUGIN = "PluginWeather";

    @Override
    public void initialize(Bundle extras) { }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public ContextData getData() throws CyrizoException {
        Logger.appendTag(TAG_WEATHER_PLUGIN).d("Fetching Weather Data ...");
        try {
            Location location = Tasks.await(LocationServices.getFusedLocationProviderClient(getApplicationContext()).getLastLocation());
            if (location == null) {
                throw new CyrizoException("Location Data was not retrieved. Please ensure you "
                        + "have access to Google Play Services on the device.");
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
