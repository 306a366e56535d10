/*
 * Room entity and Parcelable that holds one key and value pair in the preferences table. The
 * composite primary key lets one key hold many values while each exact pair appears once. Parcel
 * data is read back in the same order writeToParcel writes it.
 */
package com.cyrizo.internal.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.util.Objects;

@Entity(tableName = "preferences", primaryKeys = {"prefKey", "value"})
public class Preference implements Parcelable {

    @ColumnInfo(name = "prefKey")
    @NonNull
    private String prefKey;
    @ColumnInfo(name = "value")
    @NonNull
    private String value;

    // Reads prefKey then value, in the order writeToParcel uses; a null string in the parcel
    // throws NullPointerException here, so the non-null fields never hold null.
    @Ignore
    public Preference(Parcel in) {
        prefKey = Objects.requireNonNull(in.readString());
        value = Objects.requireNonNull(in.readString());
    }

    // Used by Android to rebuild instances from a parcel and to create typed arrays of a given
    // size.
    public static final Creator<Preference> CREATOR = new Creator<Preference>() {
        @Override
        public Preference createFromParcel(Parcel in) {
            return new Preference(in);
        }

        @Override
        public Preference[] newArray(int size) {
            return new Preference[size];
        }
    };

    @NonNull
    public String getPrefKey() {
        return prefKey;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public void setPrefKey(@NonNull String prefKey) {
        this.prefKey = prefKey;
    }

    public void setValue(@NonNull String value) {
        this.value = value;
    }

    /**
     * @param prefKey key of the preference
     * @param value additional info of the prefKey (ex. favourite).
     */
    public Preference(@NonNull String prefKey, @NonNull String value) {
        this.prefKey = prefKey;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The order of these writes must stay in step with the Parcel constructor.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prefKey);
        dest.writeString(value);
    }
}
