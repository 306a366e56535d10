package com.cyrizo.context.plugins.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrizo.context.models.ContextData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device location: latitude, longitude, accuracy radius in metres, and whether it came from a
 * precise or an approximate location grant ({@link LocationType}).
 */
public class LocationData extends ContextData implements Parcelable {

    /**
     * The kind of location permission the fix was taken under.
     */
    public enum LocationType {
        PRECISE_LOCATION("precise"),
        APPROXIMATE_LOCATION("approximate");

        private final String type;

        LocationType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private double latitude;
    private double longitude;
    private long radius;
    private String type;

    public LocationData() {}

    public LocationData(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.radius = (long) location.getAccuracy();
    }

    @Override
    public String getPluginID() {
        return "ctx.sdk.location";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getRadius() {
        return radius;
    }

    public void setRadius(long radius) {
        this.radius = radius;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel in) {
            return new LocationData(in);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LocationData that = (LocationData) obj;
        return Double.compare(latitude, that.latitude) == 0
                && Double.compare(longitude, that.longitude) == 0
                && radius == that.radius
                && TextUtils.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(latitude);
        result = 31 * result + Double.hashCode(longitude);
        result = 31 * result + Long.hashCode(radius);
        return 31 * result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public void fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (!object.isNull("latitude")) latitude = object.getDouble("latitude");
            if (!object.isNull("longitude")) longitude = object.getDouble("longitude");
            if (!object.isNull("radius")) radius = object.getLong("radius");
            if (!object.isNull("type")) type = object.getString("type");
        } catch (JSONException e) {
        }
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("radius", radius);
            if (type != null) json.put("type", type);
        } catch (JSONException e) {
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.radius);
        dest.writeString(this.type);
        dest.writeLong(this.getTime());
    }

    protected LocationData(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.radius = in.readLong();
        this.type = in.readString();
        this.setTime(in.readLong());
    }
}
