/*
 * Wraps a list of Benefit cards and passes the whole list through an Android Parcel.
 */
package com.cyrizo.concierge.smartrewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.concierge.models.BaseTemplate;

import java.util.List;

/**
 * {
 * "benefits": [
 * {}
 * ]
 * }
 */
public class Benefits extends BaseTemplate implements Parcelable {

    /**
     * List of {@link Benefit}
     */
    public List<Benefit> benefits;

    public Benefits() {}

    public static final Parcelable.Creator<Benefits> CREATOR = new Creator<Benefits>() {
        @Override
        public Benefits createFromParcel(Parcel source) {
            return new Benefits(source);
        }

        @Override
        public Benefits[] newArray(int size) {
            return new Benefits[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element with its class name, so readArrayList below needs
        // Benefit's class loader to rebuild them. A null list comes back as null.
        dest.writeList(benefits);
    }

    public Benefits(Parcel in) {
        super(in);
        // readArrayList returns a raw ArrayList, which is assigned here without a type check.
        benefits = in.readArrayList(Benefit.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
