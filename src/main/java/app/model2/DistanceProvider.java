package app.model2;

import android.location.Location;

import java.util.Locale;

import ledger.AbstractGeoPoint;

public abstract class DistanceProvider extends AbstractGeoPoint {

    @Override
    public float distance(double latitude, double longitude) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude,
                getLatitude(), getLongitude(), results);

        return results[0];
    }

    /**
     * Distance from the given point to this one in whole metres, as text ("523 m").
     */
    public String distanceTo(double latitude, double longitude) {
        return String.format(Locale.ENGLISH, "%d m", Math.round(distance(latitude, longitude)));
    }

}
