/*
 * Stand-in for the legacy Google Places API of Play services (play-services-places, not served):
 * the place data client. This stand-in holds no place data, so every autocomplete query answers,
 * at once, an empty list of predictions.
 */
package com.google.android.gms.location.places;

import android.content.Context;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class GeoDataClient {

    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query, LatLngBounds bounds,
                                                                                 AutocompleteFilter filter) {
        return Tasks.forResult(new AutocompletePredictionBufferResponse(
                Collections.<AutocompletePrediction>emptyList()));
    }
}
