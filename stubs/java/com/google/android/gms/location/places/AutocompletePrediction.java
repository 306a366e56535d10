/*
 * Stand-in for the legacy Google Places API of Play services (play-services-places, not served):
 * one autocomplete prediction, its text and its place id.
 */
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public interface AutocompletePrediction {

    /** The full text of the prediction; a non-null style is applied to the matched parts. */
    CharSequence getFullText(CharacterStyle matchStyle);

    String getPlaceId();

    /** A copy that stays valid after the buffer it came from is released (Freezable). */
    AutocompletePrediction freeze();
}
