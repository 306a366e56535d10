/*
 * Battery snapshot holding a whole-number charge percentage and a charging flag. It is filled
 * directly, from JSON, from a Parcel, or by reading the system's sticky battery-changed broadcast.
 * The context constructor fills both fields through the two query methods, each of which reads the
 * broadcast on its own. The JSON keys and the Parcel field order must stay in step with their
 * readers.
 */
package com.cyrizo.context.plugins.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyrizo.context.models.ContextData;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryData extends ContextData implements Parcelable {

    private int percentage;
    private boolean isCharging;

    public BatteryData(){ }

    @Override
    public String getPluginID() {
        return "ctx.sdk.battery";
    }

    /**
     * Returns the level as a truncated percentage of the scale: level 3 with scale 4 gives 0.75,
     * which becomes 75. Returns -1 when either argument is null or no battery broadcast is
     * available yet.
     */
    public int getBatteryLife(Context context, IntentFilter ifilter) {
        if (context == null || ifilter == null) return -1;

        // With a null receiver nothing is registered; the call only returns the most recent sticky
        // broadcast matching the filter, or null.
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        if (batteryStatus == null) return -1;

        float batteryPct = batteryStatus != null
                ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                : -1;

        return (int) (batteryPct * 100);
    }

    public boolean isBatteryCharging(Context context, IntentFilter ifilter) {
        if (context == null || ifilter == null) return false;

        Intent batteryStatus = context.registerReceiver(null, ifilter);
        int status = -1;

        if (batteryStatus != null) {
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }

        // A full battery counts as charging; a missing broadcast leaves status at -1, which yields
        // false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BatteryData that = (BatteryData) o;

        if (percentage != that.percentage) return false;
        return isCharging == that.isCharging;
    }

    @Override
    public int hashCode() {
        // Matches equals, which ignores the inherited time; e.g. 50 percent while charging hashes
        // to 31 * 50 + 1 = 1551.
        return 31 * percentage + (isCharging ? 1 : 0);
    }

    @Override
    public void fromJson(String json) {
        // If parsing or a key fails, fields set before the failure keep their new values and the
        // rest stay unchanged; no error reaches the caller.
        try {
            JSONObject object = new JSONObject(json);
            percentage = object.getInt("percentage");
            isCharging = object.getBoolean("isCharging");
        } catch (JSONException e) {
        }
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean isCharging() {
        return isCharging;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("isCharging", isCharging);
            json.put("percentage", percentage);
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
        // Field order here must match the Parcel constructor: percentage, then charging as 1 or 0,
        // then time.
        dest.writeInt(this.percentage);
        dest.writeInt(this.isCharging ? 1 : 0);
        dest.writeLong(this.getTime());
    }

    public BatteryData(Parcel in) {
        this.percentage = in.readInt();
        this.isCharging = (in.readInt() == 1);
        this.setTime(in.readLong());
    }

    public BatteryData(boolean isCharging, int percentage) {
        this.isCharging = isCharging;
        this.percentage = percentage;
    }

    public BatteryData(@NonNull Context context, @NonNull IntentFilter ifilter) {
        // With a null argument the fields keep their defaults of 0 and false, not the -1 the query
        // methods return.
        if (context != null && ifilter != null) {
            this.percentage = getBatteryLife(context, ifilter);
            this.isCharging = isBatteryCharging(context, ifilter);
        }
    }

    public static final Creator<BatteryData> CREATOR = new Creator<BatteryData>() {
        @Override
        public BatteryData createFromParcel(Parcel source) {
            return new BatteryData(source);
        }

        @Override
        public BatteryData[] newArray(int size) {
            return new BatteryData[size];
        }
    };
}
