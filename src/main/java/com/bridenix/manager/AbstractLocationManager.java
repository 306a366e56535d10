package com.bridenix.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.Tasks;
import com.morkim.tectonic.usecase.Presenter;
import com.morkim.tectonic.usecase.UndoException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.flow2.FlowState;
import app.model2.ThresholdSettings;
import app.usecase.DataCallback;
import ledger.AbstractGeoPoint;
import lib.ibm.model.Address;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.LocationPermissionsRequired;
import lib.ibm.uc.LocationUseCase;
import lib.ibm.uc.UnresolvedLocationSettings;

/**
 * The location source of the locator screens: the device's position from the fused location
 * provider, and the places a subclass fetches around it. locationClient is the flow state the
 * use case attached.
 */
public abstract class AbstractLocationManager implements LocationUseCase.LocationSource<FlowState> {

    public final Context context;
    public final DataCallback<FlowState> tracker;
    public FlowState locationClient;
    public Presenter presenter;

    public AbstractLocationManager(Context context, DataCallback<FlowState> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    public void attach(FlowState state, Presenter presenter) {
        this.locationClient = state;
        this.presenter = presenter;
    }

    @Override
    public boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Blocks the use-case thread until the settings check and the last known position answer.
     */
    @Override
    public AbstractGeoPoint requestLocation() throws UndoException, InterruptedException, LoadDataException, UnresolvedLocationSettings, LocationPermissionsRequired {
        if (!hasPermissions())
            throw new LocationPermissionsRequired();
        LocationSettingsRequest settings = new LocationSettingsRequest.Builder()
                .addLocationRequest(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).build())
                .build();
        try {
            Tasks.await(LocationServices.getSettingsClient(context).checkLocationSettings(settings));
        } catch (ExecutionException e) {
            throw new UnresolvedLocationSettings(e.getCause());
        }
        tracker.onFailed(locationClient);
        try {
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
            Location location = Tasks.await(client.getLastLocation());
            if (location == null)
                throw new LoadDataException("No location");
            ThresholdSettings point = new ThresholdSettings();
            point.latitude = location.getLatitude();
            point.longitude = location.getLongitude();
            point.enabled = true;
            return point;
        } catch (SecurityException e) {
            throw new LocationPermissionsRequired();
        } catch (ExecutionException e) {
            throw new LoadDataException(e.getCause());
        } finally {
            tracker.onLoaded(locationClient);
        }
    }

    /**
     * The subclass's places search answer around the point, in the Places text search form.
     */
    public abstract JSONObject fetchAtmJson(AbstractGeoPoint currentLocation) throws JSONException;

    /**
     * Each result becomes an enabled point with its name, position and formatted address; an
     * answer with no results gives an empty list.
     */
    public List<AbstractGeoPoint> loadLocations(AbstractGeoPoint currentLocation) throws LoadDataException {
        tracker.onFailed(locationClient);
        try {
            List<AbstractGeoPoint> points = new ArrayList<>();
            JSONArray results = fetchAtmJson(currentLocation).optJSONArray("results");
            if (results == null)
                return points;
            for (int i = 0; i < results.length(); i++) {
                JSONObject result = results.getJSONObject(i);
                JSONObject position = result.getJSONObject("geometry").getJSONObject("location");
                ThresholdSettings point = new ThresholdSettings();
                point.name = result.optString("name");
                point.latitude = position.getDouble("lat");
                point.longitude = position.getDouble("lng");
                point.enabled = true;
                Address address = new Address();
                address.line1 = result.optString("formatted_address");
                address.latitude = point.latitude;
                address.longitude = point.longitude;
                point.address = address;
                points.add(point);
            }
            return points;
        } catch (JSONException e) {
            throw new LoadDataException(e);
        } finally {
            tracker.onLoaded(locationClient);
        }
    }
}
