/*
 * Stand-in for the legacy Google Places API of Play services (play-services-places, not served):
 * the filter of an autocomplete query. The stand-in's queries are not filtered.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
