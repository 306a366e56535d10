/*
 * Stand-in for the legacy Google Places API of Play services (play-services-places 15/17, not
 * served): the entry point that hands out the GeoDataClient.
 */
package com.google.android.gms.location.places;

import android.content.Context;

public class Places {

    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context);
    }
}
