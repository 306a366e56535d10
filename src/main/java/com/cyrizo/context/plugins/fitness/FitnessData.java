/*
 * Step-count snapshot holding a single long total, created from a count, from JSON or from a
 * Parcel. equals and hashCode use only the count. The Parcel form writes the count followed by the
 * inherited time, and the Parcel constructor reads them back in that order.
 */
package com.cyrizo.context.plugins.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.context.models.ContextData;

import org.json.JSONException;
import org.json.JSONObject;

public class FitnessData extends ContextData implements Parcelable {

    private long steps;

    public FitnessData(){ }

    @Override
    public String getPluginID() {
        return "ctx.sdk.fitness";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        FitnessData that = (FitnessData) obj;

        return steps == that.steps;

    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so it agrees with equals on the
        // step count.
        return Long.hashCode(steps);
    }

    @Override
    public void fromJson(String json) {
        // A malformed document or a missing steps key leaves the count unchanged, because the
        // exception is swallowed.
        try {
            JSONObject object = new JSONObject(json);
            steps = object.getLong("steps");
        } catch (JSONException e) {
        }
    }

    public long getSteps() {
        return steps;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("steps", steps);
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
        dest.writeLong(steps);
        dest.writeLong(getTime());
    }

    /**
     * The count is stored as given, including -1, which the step reader returns when no data was
     * found.
     */
    public FitnessData(long steps) {
        this.steps = steps;
    }

    public FitnessData(Parcel in) {
        this.steps = in.readLong();
        this.setTime(in.readLong());
    }

    public static final Creator<FitnessData> CREATOR = new Creator<FitnessData>() {
        @Override
        public FitnessData createFromParcel(Parcel source) {
            return new FitnessData(source);
        }

        @Override
        public FitnessData[] newArray(int size) {
            return new FitnessData[size];
        }
    };
}
