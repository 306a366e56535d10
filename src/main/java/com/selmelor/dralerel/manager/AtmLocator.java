/*
 * Finds ATMs near a point by building a Places text search URL, fetching it over HTTP and parsing
 * the body as JSON. fetchLocations checks the location client's status code before it delegates to
 * the inherited loadLocations. fetchAtmJson takes its address from buildSearchUrl.
 */
package com.selmelor.dralerel.manager;

import android.content.Context;
import android.net.Uri;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.manager.AbstractLocationManager;
import com.morkim.tectonic.usecase.UndoException;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import java.net.HttpURLConnection;

import app.constants.ViewUtils;

import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.UnresolvedLocationSettings;

import app.flow2.FlowState;

import org.json.JSONException;
import org.json.JSONObject;

import ledger.AbstractGeoPoint;

import app.usecase.DataCallback;

import app.core2.JsonStreams;
import com.bridenix.banking.ServerConfig;

/**
 * Subclass of AbstractLocationManager that loads nearby ATMs from the Places text search service around a
 * given point.
 */
public class AtmLocator extends AbstractLocationManager {

    public AtmLocator(Context context, DataCallback<FlowState> tracker) {
        super(context, tracker);
    }

    @Override
    public List<AbstractGeoPoint> fetchLocations(AbstractGeoPoint currentLocation) throws InterruptedException, UnresolvedLocationSettings, ManagerException, UndoException, LoadDataException {
        // Locations are only loaded for the location states 101, 71, 72 and 73
        int status = locationClient.getCode();
        // For example, status 72 reaches break and loads, while status 70 hits default and throws
        // ManagerException with a null cause.
        if (status != 101) {
            switch (status) {
                case 71:
                case 72:
                case 73:
                    break;
                default:
                    throw new ManagerException(null);
            }
        }
        return loadLocations(currentLocation);
    }

    public final JSONObject fetchAtmJson(AbstractGeoPoint currentLocation) throws JSONException {

        try {
            URL url = new URL(buildSearchUrl(currentLocation));
            // The scheme is the server setting's (https by default)
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // Any failure here, from building the URL through parsing, is caught below and turned
            // into an empty JSONObject, so an error and an empty result look alike to the caller.
            InputStream responseStream = new BufferedInputStream(ViewUtils.getInputStream(urlConnection));
            return JsonStreams.readJsonObject(responseStream);
        }
        catch (Exception e) {
            e.getMessage();
            return new JSONObject("{}");
        }
    }

    public final String buildSearchUrl(AbstractGeoPoint currentLocation) {

        // Only the scheme and authority come from the configured server, and the path and query
        // are always built here.
        Uri server = Uri.parse(ServerConfig.url("https://maps.googleapis.com"));
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(server.getScheme())
                .encodedAuthority(server.getEncodedAuthority())
                .appendPath("maps")
                .appendPath("api")
                .appendPath("place")
                .appendPath("textsearch")
                .appendPath("json")
                .appendQueryParameter("location", currentLocation.getLatitude() + "," + currentLocation.getLongitude())
                .appendQueryParameter("radius", "5000")
                .appendQueryParameter("query", "atm")
                .appendQueryParameter("key", context.getString(R.string.google_maps_key));

        String myUrl = builder.build().toString();
        return myUrl;
    }
}
