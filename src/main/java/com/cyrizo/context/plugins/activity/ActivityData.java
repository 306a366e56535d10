/*
 * Holds one activity-recognition sample as six independent flags, any number of which may be true
 * at once, plus the timestamp inherited from ContextData. The same values move through three
 * forms: JSON via toJson and fromJson, Android parcels via writeToParcel and the Parcel
 * constructor, and the positional constructor used when results are recognised. equals and
 * hashCode compare only the six flags and ignore the time.
 */
package com.cyrizo.context.plugins.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.context.models.ContextData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity data.
 */
public class ActivityData extends ContextData implements Parcelable {

    /**
     * Maps numeric keys to activity kinds; fromKey falls back to UNKNOWN for any key that is not
     * listed.
     */
    public enum ActivityType {
        UNKNOWN(-99),
        STILL(1),
        WALKING(2),
        RUNNING(3),
        IN_VEHICLE(4),
        ON_BICYCLE(5);

        private final int key;

        ActivityType(int key) {
            this.key = key;
        }

        public static ActivityType fromKey(int key) {
            ActivityType value = UNKNOWN;
            // Linear scan over the six constants: fromKey(3) matches RUNNING at the fourth step,
            // while fromKey(0) matches nothing and returns UNKNOWN.
            for (ActivityType activityType: ActivityType.values()) {
                if (activityType.getKey() == key) {
                    value = activityType;
                    break;
                }
            }
            return value;
        }

        public int getKey() {
            return key;
        }

    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<ActivityData> CREATOR = new Creator<ActivityData>() {
        @Override
        public ActivityData createFromParcel(Parcel in) {
            return new ActivityData(in);
        }

        @Override
        public ActivityData[] newArray(int size) {
            return new ActivityData[size];
        }
    };

    private boolean cycling;
    private boolean driving;
    private boolean running;
    private boolean stationary;
    private boolean walking;
    private boolean unknown;

    /**
     * Instantiates a new Activity data.
     */
    public ActivityData() {

    }

    /**
     * Instantiates a new Activity data.
     *
     * @param isCycling    the is cycling
     * @param isDriving    the is driving
     * @param isRunning    the is running
     * @param isStationary the is stationary
     * @param isUnknown    the is unknown
     * @param isWalking    the is walking
     */
    public ActivityData(boolean isCycling, boolean isDriving, boolean isRunning, boolean isStationary, boolean isUnknown, boolean isWalking) {
        // The argument order differs from the parcel and JSON order, so positional callers must
        // follow the signature: cycling, driving, running, stationary, unknown, walking.
        cycling = isCycling;
        driving = isDriving;
        running = isRunning;
        stationary = isStationary;
        unknown = isUnknown;
        walking = isWalking;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ActivityData that = (ActivityData) o;

        if (cycling != that.cycling) return false;
        if (driving != that.driving) return false;
        if (running != that.running) return false;
        if (stationary != that.stationary) return false;
        if (unknown != that.unknown) return false;
        return walking == that.walking;
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 fold over the same six flags that equals compares, so equal
        // objects get equal hashes; with only cycling true the result is 31^5 = 28629151.
        int result = (cycling ? 1 : 0);
        result = 31 * result + (driving ? 1 : 0);
        result = 31 * result + (running ? 1 : 0);
        result = 31 * result + (stationary ? 1 : 0);
        result = 31 * result + (unknown ? 1 : 0);
        result = 31 * result + (walking ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void fromJson(String jsonString) {
        try {
            JSONObject payload = new JSONObject(jsonString);

            // Each getBoolean throws if its key is missing or not a boolean, and the catch then
            // stops reading, so fields already read keep their new values and the rest keep their
            // old ones.
            cycling = payload.getBoolean("cycling");
            walking = payload.getBoolean("walking");
            driving = payload.getBoolean("driving");
            running = payload.getBoolean("running");
            unknown = payload.getBoolean("unknown");
            stationary = payload.getBoolean("stationary");
        } catch (JSONException e) {
        }
    }

    @Override
    public String getPluginID() {
        // Fixed plugin id that ties this data to the activity plugin.
        return "ctx.sdk.activity";
    }

    /**
     * Is cycling boolean.
     *
     * @return the boolean
     */
    public boolean isCycling() {
        return cycling;
    }

    /**
     * Is driving boolean.
     *
     * @return the boolean
     */
    public boolean isDriving() {
        return driving;
    }

    /**
     * Is running boolean.
     *
     * @return the boolean
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Is stationary boolean.
     *
     * @return the boolean
     */
    public boolean isStationary() {
        return stationary;
    }

    /**
     * Is unknown boolean.
     *
     * @return the boolean
     */
    public boolean isUnknown() {
        return unknown;
    }

    /**
     * Is walking boolean.
     *
     * @return the boolean
     */
    public boolean isWalking() {
        return walking;
    }

    @Override
    public String toJson() {
        // The timestamp is not written, so a toJson and fromJson round trip carries only the
        // flags.
        JSONObject payload = new JSONObject();

        try {
            payload.put("cycling", cycling);
            payload.put("walking", walking);
            payload.put("driving", driving);
            payload.put("running", running);
            payload.put("unknown", unknown);
            payload.put("stationary", stationary);
        } catch (JSONException e) {
        }

        return payload.toString();
    }

    @Override
    public String toString() {
        // Delegates to toJson so that log lines show the JSON form.
        return toJson();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as the int 1 or 0 and then the time as a long; the Parcel
        // constructor must read in exactly this order.
        dest.writeInt(cycling ? 1 : 0);
        dest.writeInt(walking ? 1 : 0);
        dest.writeInt(driving ? 1 : 0);
        dest.writeInt(running ? 1 : 0);
        dest.writeInt(unknown ? 1 : 0);
        dest.writeInt(stationary ? 1 : 0);
        dest.writeLong(getTime());
    }

    public ActivityData(Parcel in) {
        // Reads in the same order writeToParcel wrote; any value other than 1 reads as false.
        this.cycling = (in.readInt() == 1);
        this.walking = (in.readInt() == 1);
        this.driving = (in.readInt() == 1);
        this.running = (in.readInt() == 1);
        this.unknown = (in.readInt() == 1);
        this.stationary = (in.readInt() == 1);
        setTime(in.readLong());
    }
}
