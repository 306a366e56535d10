/*
 * Holds a location's latitude, longitude, distance and optional address as a value object with no
 * setters, which can be passed between Android components as a Parcel. It also supplies a Unit
 * enum for converting distances between metres, feet, kilometres and miles. Each Unit converts by
 * going through metres: it divides by its own per-metre factor, then multiplies by the target
 * unit's factor. Writing and reading the Parcel must use the same field order.
 */
package com.cyrizo.android.kernel.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * <h1>LocationData</h1>
 * <pre>Class that stores information about a particular location</pre>
 */

public class LocationData implements Parcelable {

    /**
     * Unit of distance
     */
    public enum Unit {
        /**
         * The input is already in metres, so each conversion is one multiplication by the target's
         * per-metre factor. For example, 1500 metres toMiles gives 1500 * 0.000621371 ≈ 0.932.
         */
        METRES {
            @Override
            public double toMetres(double input) {
                return input * METRES_VALUE;
            }

            @Override
            public double toFeet(double input) {
                return input * FEET_VALUE;
            }

            @Override
            public double toKilometres(double input) {
                return input * KILOMETRES_VALUE;
            }

            @Override
            public double toMiles(double input) {
                return input * MILES_VALUE;
            }
        },

        FEET {
            @Override
            public double toMetres(double input) {
                // Dividing by the per-metre factor undoes it, so 5280 feet / 3.28084 ≈ 1609.34
                // metres.
                return input / FEET_VALUE;
            }

            @Override
            public double toFeet(double input) {
                // A same-unit conversion returns the input unchanged instead of making a round
                // trip through metres, so no floating-point rounding is added.
                return input;
            }

            @Override
            public double toKilometres(double input) {
                return toMetres(input) * KILOMETRES_VALUE;
            }

            @Override
            public double toMiles(double input) {
                return toMetres(input) * MILES_VALUE;
            }
        },

        /**
         * For example, 5 kilometres toMiles goes 5 / 0.001 = 5000 metres, then 5000 * 0.000621371
         * ≈ 3.107 miles.
         */
        KILOMETRES {
            @Override
            public double toMetres(double input) {
                return input / KILOMETRES_VALUE;
            }

            @Override
            public double toFeet(double input) {
                return toMetres(input) * FEET_VALUE;
            }

            @Override
            public double toKilometres(double input) {
                return input;
            }

            @Override
            public double toMiles(double input) {
                return toMetres(input) * MILES_VALUE;
            }
        },

        /**
         * For example, 1 mile toFeet gives 1 / 0.000621371 ≈ 1609.34 metres, then * 3.28084 ≈ 5280
         * feet.
         */
        MILES {
            @Override
            public double toMetres(double input) {
                return input / MILES_VALUE;
            }

            @Override
            public double toFeet(double input) {
                return toMetres(input) * FEET_VALUE;
            }

            @Override
            public double toKilometres(double input) {
                return toMetres(input) * KILOMETRES_VALUE;
            }

            @Override
            public double toMiles(double input) {
                return input;
            }
        };

        // Conversion factors relative to one metre
        private static final double METRES_VALUE = 1.0;
        /**
         * A unit whose factor is f converts to metres by dividing by f, so a factor of zero would
         * make every conversion from that unit divide by zero.
         */
        private static final double FEET_VALUE = 3.28084;
        private static final double KILOMETRES_VALUE = 0.001;
        private static final double MILES_VALUE = 0.000621371;

        public abstract double toMetres(double input);

        public abstract double toFeet(double input);

        public abstract double toKilometres(double input);

        public abstract double toMiles(double input);
    }

    /**
     * The distance is stored as a bare number, and no Unit is kept with it in the object or the
     * Parcel.
     */
    private double lat, lng, distance;
    private String address;

    /**
     * Create a new LocationData
     *
     * @param lat      Location's Latitude
     * @param lng      Location's Longitude
     * @param distance Distance to this location
     * @param address  Address of this location
     */
    public LocationData(double lat, double lng, double distance, String address) {
        this.lat = lat;
        this.lng = lng;
        this.distance = distance;
        this.address = address;
    }

    /**
     * @return Location's address
     */
    @Nullable
    public String getAddress() {
        return address;
    }

    /**
     * @return Location's distance
     */
    public double getDistance() {
        return distance;
    }

    /**
     * @return Location's latitude
     */
    public double getLat() {
        return lat;
    }

    /**
     * @return Location's longitude
     */
    public double getLng() {
        return lng;
    }

    /*
    *-------------------------------------------------------------------------------------
    * Optimized Parcelable Interface functions
    * Note: read and write values in the same ORDER
    *-------------------------------------------------------------------------------------
    */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the one the Parcel constructor reads back. A null address is written as a
        // null string and read back as null, which matches getAddress being Nullable.
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeDouble(distance);
        dest.writeString(address);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other would silently swap values, for example lat and lng.
     */
    public LocationData(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        distance = in.readDouble();
        address = in.readString();
    }

    /**
     * Lets Parcel reads rebuild a LocationData through the Parcel constructor, and lets them
     * create arrays of it.
     */
    public static final Parcelable.Creator<LocationData> CREATOR = new Parcelable.Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };
}
