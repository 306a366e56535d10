/*
 * A survey question answered with a place: the user types into an autocomplete field backed by
 * Google Places predictions. The picked prediction's place id and full text are stored as a small
 * JSON object. getAnswer returns that object as a string, the same form the default-value
 * constructor parses, so a saved answer can be fed back in. When the app's manifest has no Google
 * geo API key, init hides the field and shows a notice instead. A header and a text view below the
 * field show the current place name.
 */
package com.cyrizo.concierge.views;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.concierge.R;
import com.cyrizo.concierge.adapters.PlaceAutocompleteAdapter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyLocation extends SurveyBaseView {
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Passed to the autocomplete adapter as its bounds, with the southwest corner first and the
     * northeast corner second, as LatLngBounds takes them.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40,-168), new LatLng(70,136));

    private TextView noApiTextView, headerTextView, locationTextView;
    private AutoCompleteTextView autoTextView;
    private PlaceAutocompleteAdapter autocompleteAdapter;
    /**
     * Runs when a prediction is tapped: it replaces the stored object, refreshes the shown name
     * and signals the change with callOnClick.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final AutocompletePrediction item = autocompleteAdapter.getItem(position);
            CharSequence primaryText = item.getFullText(null);
            String placeId = item.getPlaceId();
            try {

                jsonObject = new JSONObject();
                jsonObject.put(KEY_ID, placeId);
                jsonObject.put(KEY_NAME, primaryText);
            } catch (JSONException e) {
                // If building the object fails, the answer becomes empty rather than half filled.
                jsonObject = null;
                Logger.exception(SurveyLocation.class.getSimpleName(), e);
            }

            setLocationText();
            callOnClick();
        }
    };

    private JSONObject jsonObject;

    public SurveyLocation(Context context) {
        super(context);
        init(null, 0);
    }

    public SurveyLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SurveyLocation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * A null or empty string skips parsing; a malformed one is logged and leaves the answer empty.
     */
    public SurveyLocation(Context context, String defaultJsonObjectString) {
        super(context);
        if(!TextUtils.isEmpty(defaultJsonObjectString)) {
            try {
                jsonObject = new JSONObject(defaultJsonObjectString);
            } catch (JSONException e) {
                Logger.exception(SurveyLocation.class.getSimpleName(), e);
            }
        }
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootLayoutView = inflater.inflate(R.layout.cyrizo_con_view_survey_location, this, true);

        noApiTextView = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_location_no_key);
        autoTextView = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_location_autocomplete_txtView);
        headerTextView = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_location_header);
        locationTextView = rootLayoutView.findViewById(R.id.cyrizo_con_view_survey_location_text);

        GeoDataClient geoDataClient = Places.getGeoDataClient(getContext());
        autocompleteAdapter = new PlaceAutocompleteAdapter(getContext(), geoDataClient,
                LAT_LNG_BOUNDS, null);

        autoTextView.setAdapter(autocompleteAdapter);
        autoTextView.setOnItemClickListener(itemClickListener);

        try {
            ApplicationInfo applicationInfo = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the app declares no meta-data, and the resulting exception is
            // caught below, so a missing bundle and a missing or empty key both end in
            // noGoogleKey.
            String apiKey = applicationInfo.metaData.getString("com.google.android.geo.API_KEY");
            if(TextUtils.isEmpty(apiKey)) {
                noGoogleKey();
                return;
            }
        } catch (Exception e) {
            noGoogleKey();
        }
    }

    private void noGoogleKey() {
        autoTextView.setVisibility(GONE);
        noApiTextView.setVisibility(VISIBLE);
    }

    private void setLocationText() {
        // Both views are hidden first so they show only while a place is stored; a stored object
        // without a name shows "--".
        headerTextView.setVisibility(GONE);
        locationTextView.setVisibility(GONE);
        if(jsonObject != null) {
            headerTextView.setVisibility(VISIBLE);
            locationTextView.setVisibility(VISIBLE);
            try {
                locationTextView.setText(jsonObject.getString(KEY_NAME));
            } catch (JSONException e) {
                locationTextView.setText("--");
                Logger.exception(SurveyLocation.class.getSimpleName(), e);
            }
        }
    }

    @Override
    public Object getAnswer() {
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLocationText();
        // Puts the saved name back into the input field too, so the field and the shown name agree
        // after the view is attached again.
        if(jsonObject != null) {
            try {
                autoTextView.setText(jsonObject.getString(KEY_NAME));
            } catch (JSONException e) {
                Logger.exception(SurveyLocation.class.getSimpleName(), e);
            }
        }
    }

}
