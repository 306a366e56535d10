package app.model2;

import android.location.Location;

import ledger.AbstractGeoPoint;

public abstract class DistanceProvider extends AbstractGeoPoint {

    @Override
    public float distance(double latitude, double longitude) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude,
                getLatitude(), getLongitude(), results);

        return results[0];
    }

}
