package com.cyrizo.context.models;

import android.util.Base64;

import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;

/**
 * Object that allows various predicates to be created with {@link RulePredicateQuery}.
 * RulePredicates can be used to limit or query larger data sets. It does this by combining existing parameters or
 * data with values that the developer supplies.
 */

public class RulePredicate {

    /**
     * Earth radius in metres for a spherical model. computeOffset divides a distance in metres by
     * it to get an angle in radians, e.g. 1000 m / 6371009 ≈ 0.000157 rad.
     */
    private static final double EARTH_RADIUS = 6371009;
    private String               predicate;
    /**
     * Plugin data travels with the expression, and for withinRange the key named in the expression
     * is also the key here. RulePredicateQuery.Builder moves these entries out and removes them,
     * so this map is empty once the predicate has been added to a builder.
     */
    private HashMap<String, String> pluginData;

    // Private constructor.
    private RulePredicate(String predicate) {
        this.predicate = predicate;
        // Every factory goes through this constructor, so getPluginData never returns null for an
        // instance made here.
        pluginData = new HashMap<>();
    }

    /**
     * Computes the offset in meter of the points around the initial coordinates that will
     * create a box of the required range.
     *
     * @param from:     Starting {@link LatLng}.
     * @param distance: Distance offset.
     * @param heading:  The heading in degrees.
     * @return: {@link LatLng} of the new point corresponding to the reference coordinates.
     */
    private static LatLng computeOffset(LatLng from, double distance, double heading) {
        // Converts the metre distance to an angular distance on the sphere. The rest is the
        // spherical destination-point formula, with heading in degrees clockwise from north.
        // Example: from (0, 0), 111195 m at heading 0 gives about (1, 0), since one degree of arc
        // is 6371009 × π / 180 ≈ 111195 m.
        distance /= EARTH_RADIUS;
        heading = Math.toRadians(heading);
        double fromLat = Math.toRadians(from.latitude);
        double fromLng = Math.toRadians(from.longitude);
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        // This is the sine of the destination latitude. The asin below keeps the result within
        // [-90, 90].
        double sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading);
        // atan2 gives the longitude change with the correct sign for every heading, including
        // westward and southward ones.
        double dLng = Math.atan2(
                sinDistance * cosFromLat * Math.sin(heading),
                cosDistance - sinFromLat * sinLat);
        // fromLng + dLng is not wrapped here. LatLng normalizes longitude into [-180, 180) and
        // clamps latitude to [-90, 90].
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng));
    }

    /**
     * Generates a string rule predicate to check if the parameter or data contains the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: String rules predicate.
     */
    public static RulePredicate contains(String parameter, String value) {
        // The parameter is inserted as is, and the value is placed between single quotes exactly
        // as given. Example: contains("a.b.c.d", "x") yields stringContains(a.b.c.d,'x').
        return new RulePredicate("stringContains(" + parameter + ",'" + value + "')");
    }

    /**
     * Generates a string rule predicate to check if the parameter or data contains the value
     * in a case insensitive way.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: String rules predicate.
     */
    public static RulePredicate containsIgnoreCase(String parameter, String value) {
        // Same layout as contains under another operator name, e.g.
        // stringFoldContains(a.b.c.d,'x').
        return new RulePredicate("stringFoldContains(" + parameter + ",'" + value + "')");
    }

    /**
     * Generates the points for the base 64 string required by the server to perform the inRange
     * predicate.
     *
     * @param lat:      Latitude of the center of the box to create.
     * @param lng:      Longitude of the center of the box to create.
     * @param distance: Distance in meters to offset the center points.
     * @return: Base64 string representing the box of the range.
     */
    private static String encodePoints(double lat, double lng, int distance) throws UnsupportedEncodingException,
                                                                                    JSONException {
        LatLng center = new LatLng(lat, lng);
        // The four headings place the corners NW, NE, SE and SW of the center, each `distance`
        // metres away along the diagonal, so the half-side of the square is distance / √2.
        // Example: distance 1000 gives a square about 1414 m wide whose edges lie about 707 m from
        // the center.
        LatLng edge1 = computeOffset(center, distance, 315);
        LatLng edge2 = computeOffset(center, distance, 45);
        LatLng edge3 = computeOffset(center, distance, 135);
        LatLng edge4 = computeOffset(center, distance, 225);

        // Each corner becomes {"lat": ..., "lng": ...}. JSONObject.put throws JSONException for
        // NaN or infinite coordinates, and withinRange turns that into a null result.
        JSONObject point1 = new JSONObject();
        point1.put("lat", edge1.latitude);
        point1.put("lng", edge1.longitude);
        JSONObject point2 = new JSONObject();
        point2.put("lat", edge2.latitude);
        point2.put("lng", edge2.longitude);
        JSONObject point3 = new JSONObject();
        point3.put("lat", edge3.latitude);
        point3.put("lng", edge3.longitude);
        JSONObject point4 = new JSONObject();
        point4.put("lat", edge4.latitude);
        point4.put("lng", edge4.longitude);
        // The corners are listed clockwise, starting from the north-west one.
        JSONArray points = new JSONArray();
        points.put(point1);
        points.put(point2);
        points.put(point3);
        points.put(point4);
        // The first corner is repeated at the end to close the ring, giving five points for four
        // corners.
        points.put(point1);
        // "shapes" holds a list of rings, and this box contributes exactly one.
        JSONArray shapes = new JSONArray();
        shapes.put(points);

        // The final payload has the shape {"area":{"shapes":[[p1,p2,p3,p4,p1]]}}.
        JSONObject shapesJSON = new JSONObject();
        shapesJSON.put("shapes", shapes);
        JSONObject finalPoints = new JSONObject();
        finalPoints.put("area", shapesJSON);

        // NO_WRAP keeps the Base64 text on one line with no line breaks, because it is stored as a
        // single plugin data value. The "UTF-8" charset is always present on the Java platform, so
        // the declared UnsupportedEncodingException does not arise for this name.
        return Base64.encodeToString(finalPoints.toString().getBytes("UTF-8"), Base64.NO_WRAP);
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Number rules predicate.
     */
    public static RulePredicate equals(String parameter, int value) {
        // Integer values are written unquoted in decimal. Example: equals("a.b.c.d", -5) yields
        // eq(a.b.c.d,-5).
        return new RulePredicate("eq(" + parameter + "," + value + ")");
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is equal to the value
     * in a case insensitive way.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: String rules predicate.
     */
    public static RulePredicate equalsIgnoreCase(String parameter, String value) {
        // Example: equalsIgnoreCase("a.b.c.d", "x") yields stringFoldEq(a.b.c.d,'x').
        return new RulePredicate("stringFoldEq(" + parameter + ",'" + value + "')");
    }

    /**
     * Transforms a given string plugin identifier into the value plugin identifier to use
     * instead with the last element as the queryMode parameter.
     *
     * @param identifier: Plugin identifier in the w.x.y.z format
     * @param queryMode:  Query mode in String format from the last element of the plugin data.
     * @return: New manipulated plugin identifier or null if the plugin identifier is invalid.
     */
    @SuppressWarnings("all")
    private static String getQueryParam(String identifier, String queryMode)
            throws InvalidParameterException {
        // A null identifier throws inside the try and is caught, so it also ends in null.
        try {
            // split takes a regular expression, so the dot is escaped here. The lastIndexOf below
            // treats the dot literally.
            String[] elements = identifier.split("\\.");
            int lastDotIndex = identifier.lastIndexOf(".");
            // Only identifiers with exactly four dot-separated parts are rewritten. Example:
            // "a.b.c.d" with queryMode "m" becomes "a.b.c.query.d.m". Any other part count falls
            // through to null.
            if (elements.length == 4) {
                String baseId = identifier.substring(0, lastDotIndex);
                return baseId + ".query." + elements[elements.length - 1] + "." + queryMode;
            }
        } catch (Exception e) {
            // do nothing, we're returning a null
        }
        // Null means the identifier is invalid. Every queryMode overload turns it into an
        // IllegalArgumentException.
        return null;
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is greater than value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Number rules predicate.
     */
    public static RulePredicate greaterThan(String parameter, int value) {
        // Example: greaterThan("a.b.c.d", 5) yields gr(a.b.c.d,5).
        return new RulePredicate("gr(" + parameter + "," + value + ")");
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is greater than or
     * equal to value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Number rules predicate.
     */
    public static RulePredicate greaterThanOrEqual(String parameter, int value) {
        // Example: greaterThanOrEqual("a.b.c.d", 5) yields greq(a.b.c.d,5).
        return new RulePredicate("greq(" + parameter + "," + value + ")");
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is less than value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Number rules predicate.
     */
    public static RulePredicate lessThan(String parameter, int value) {
        // Example: lessThan("a.b.c.d", 5) yields ls(a.b.c.d,5).
        return new RulePredicate("ls(" + parameter + "," + value + ")");
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is less than or
     * equal to value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Number rules predicate.
     */
    public static RulePredicate lessThanOrEqual(String parameter, int value) {
        // Example: lessThanOrEqual("a.b.c.d", 5) yields lseq(a.b.c.d,5).
        return new RulePredicate("lseq(" + parameter + "," + value + ")");
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is not equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Number rules predicate.
     */
    public static RulePredicate notEquals(String parameter, int value) {
        // Example: notEquals("a.b.c.d", 5) yields neq(a.b.c.d,5).
        return new RulePredicate("neq(" + parameter + "," + value + ")");
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is not equal to the value
     * in a case insensitive way.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: String rules predicate.
     */
    public static RulePredicate notEqualsIgnoreCase(String parameter, String value) {
        // Example: notEqualsIgnoreCase("a.b.c.d", "x") yields stringFoldNeq(a.b.c.d,'x').
        return new RulePredicate("stringFoldNeq(" + parameter + ",'" + value + "')");
    }

    /**
     * Generates the inRange predicate data to check if parameter is in a vicinity.
     *
     * @param lat:      Latitude of the center of the square.
     * @param lng:      Longitude of the center of the square.
     * @param distance: Distance of the square in meter.
     * @param value:    Whether the point is expected to be inside the area.
     * @return: Boolean rules predicate supplying the plugin data, or null if encoding failed.
     */
    @Nullable
    public static RulePredicate withinRange(double lat, double lng, int distance,
                                            boolean value) {
        // Encoding runs before any predicate is made. If it fails, nothing is built and null is
        // returned, so callers must check the result.
        try {
            String points = encodePoints(lat, lng, distance);
            // A fresh random id per call keeps the plugin data key unique. Two withinRange
            // predicates in one query therefore do not overwrite each other's area in the merged
            // map.
            String id = UUID.randomUUID().toString().toUpperCase();
            // This calls the boolean equals, giving boolEq(<key>,true) or boolEq(<key>,false). The
            // same key must be used both in the expression and for the plugin data below, which
            // pairs the expression with its encoded area.
            RulePredicate predicate = equals("ctx.cyrizo.area.query.inArea." + id, value);
            predicate.addPluginData("ctx.cyrizo.area.query.inArea." + id, points);
            return predicate;
        } catch (UnsupportedEncodingException | JSONException e) {
            // do nothing
        }

        // Reached only after an UnsupportedEncodingException or a JSONException.
        return null;
    }

    /**
     * Adds plugin data to this predicate.
     *
     * @param key:   Key of the plugin data.
     * @param value: Value of the plugin data.
     */
    public void addPluginData(String key, String value){
        if(pluginData == null){
            pluginData = new HashMap<>();
        }
        // A repeated key replaces the earlier value.
        pluginData.put(key, value);
    }

    /**
     * Returns the live map, not a copy. Changes made by the caller, including the Builder draining
     * it, affect this predicate.
     */
    public HashMap<String, String> getPluginData() {
        return pluginData;
    }

    /**
     * This is the bare expression, e.g. eq(a.b.c.d,5), with no surrounding parentheses.
     * RulePredicateQuery.getQuery adds those.
     */
    public String getString() {
        return predicate;
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param queryMode: Allowed String from the plugin query.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Number rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate equals(String parameter, int value, String queryMode)
            throws IllegalArgumentException {
        // The identifier is rewritten before delegating, e.g. ("a.b.c.d", 5, "m") yields
        // eq(a.b.c.query.d.m,5). An identifier without exactly four parts throws here instead of
        // producing a predicate.
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return equals(actualIdentifier, value);
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is greater than value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: Number rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate greaterThan(String parameter, int value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite as above, e.g. ("a.b.c.d", 5, "m") yields gr(a.b.c.query.d.m,5).
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return greaterThan(actualIdentifier, value);
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is greater than or
     * equal to value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: Number rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate greaterThanOrEqual(String parameter, int value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite, e.g. ("a.b.c.d", 5, "m") yields greq(a.b.c.query.d.m,5).
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return greaterThanOrEqual(actualIdentifier, value);
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is less than value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: Number rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate lessThan(String parameter, int value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite, e.g. ("a.b.c.d", 5, "m") yields ls(a.b.c.query.d.m,5).
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return lessThan(actualIdentifier, value);
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is less than or
     * equal to value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: Number rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate lessThanOrEqual(String parameter, int value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite, e.g. ("a.b.c.d", 5, "m") yields lseq(a.b.c.query.d.m,5).
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return lessThanOrEqual(actualIdentifier, value);
    }

    /**
     * Generates a numeric rule predicate to check if the parameter or data is not equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: Number rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate notEquals(String parameter, int value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite, e.g. ("a.b.c.d", 5, "m") yields neq(a.b.c.query.d.m,5).
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return notEquals(actualIdentifier, value);
    }

    /**
     * Generates a boolean query predicate with the parameter string and boolean value.
     *
     * @param parameter Valid parameter or key string from plugin data.
     * @param value     Value of the parameter or data that the developer wants to check.
     * @return: String part of the predicate query.
     */
    public static RulePredicate equals(String parameter, boolean value) {
        // A Java boolean concatenates as true or false, e.g. boolEq(a.b.c.d,true).
        return new RulePredicate("boolEq(" + parameter + "," + value + ")");
    }

    /**
     * Generates a boolean rule predicate to check if the parameter or data is not equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: Boolean rules predicate.
     */
    public static RulePredicate notEquals(String parameter, boolean value) {
        // Example: notEquals("a.b.c.d", false) yields boolNeq(a.b.c.d,false).
        return new RulePredicate("boolNeq(" + parameter + "," + value + ")");
    }

    /**
     * Generates a boolean query predicate with the parameter string and boolean value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param queryMode: Allowed String from the plugin query.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: String part of the predicate query.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate equals(String parameter, boolean value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite, e.g. ("a.b.c.d", true, "m") yields boolEq(a.b.c.query.d.m,true).
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return equals(actualIdentifier, value);
    }

    /**
     * Generates a boolean rule predicate to check if the parameter or data is not equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: Boolean rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate notEquals(String parameter, boolean value, String queryMode)
            throws IllegalArgumentException {
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return notEquals(actualIdentifier, value);
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: String rules predicate.
     */
    public static RulePredicate equals(String parameter, String value) {
        // Example: equals("a.b.c.d", "x") yields stringEq(a.b.c.d,'x').
        return new RulePredicate("stringEq(" + parameter + ",'" + value + "')");
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is not equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @return: String rules predicate.
     */
    public static RulePredicate notEquals(String parameter, String value) {
        // Example: notEquals("a.b.c.d", "x") yields stringNeq(a.b.c.d,'x').
        return new RulePredicate("stringNeq(" + parameter + ",'" + value + "')");
    }

    /**
     * Generates a string rule predicate to check if the parameter or data contains the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: String rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate contains(String parameter, String value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite, e.g. ("a.b.c.d", "x", "m") yields stringContains(a.b.c.query.d.m,'x').
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return contains(actualIdentifier, value);
    }

    /**
     * Generates a string rule predicate to check if the parameter or data contains the value
     * in a case insensitive way.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: String rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate containsIgnoreCase(String parameter, String value, String queryMode)
            throws IllegalArgumentException {
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return containsIgnoreCase(actualIdentifier, value);
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is equal to the value
     * in a case insensitive way.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: String rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate equalsIgnoreCase(String parameter, String value, String queryMode)
            throws IllegalArgumentException {
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return equalsIgnoreCase(actualIdentifier, value);
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is not equal to the value
     * in a case insensitive way.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: String rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate notEqualsIgnoreCase(String parameter, String value, String queryMode)
            throws IllegalArgumentException {
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return notEqualsIgnoreCase(actualIdentifier, value);
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: String rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate equals(String parameter, String value, String queryMode)
            throws IllegalArgumentException {
        // Same rewrite, e.g. ("a.b.c.d", "x", "m") yields stringEq(a.b.c.query.d.m,'x').
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return equals(actualIdentifier, value);
    }

    /**
     * Generates a string rule predicate to check if the parameter or data is not equal to the value.
     *
     * @param parameter: Valid parameter or key string from plugin data.
     * @param value:     Value of the parameter or data that the developer wants to check.
     * @param queryMode: Allowed String from the plugin query.
     * @return: String rules predicate.
     * @throws IllegalArgumentException: If the plugin identifier is invalid.
     */
    public static RulePredicate notEquals(String parameter, String value, String queryMode)
            throws IllegalArgumentException {
        String actualIdentifier = getQueryParam(parameter, queryMode);
        if (actualIdentifier == null) {
            throw new IllegalArgumentException("You plugin must be in the following format: w" +
                    ".x.y.z where the combination of w.x.y.z indicate the plugin identifier " +
                    "that should be evaluated.");
        }
        return notEquals(actualIdentifier, value);
    }
}
