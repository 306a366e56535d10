/*
 * Holds one survey choice's key and its vote count. The fields are public and the no-argument
 * constructor leaves both null, so they are set directly. writeToParcel writes the key as a string
 * and then the votes as a long, and the Parcel constructor reads them back in that order.
 */
package com.cyrizo.android.kernel.reservedtemplates.survey.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is a representation of one of the 'choices' results.
 */
public class ResultChoice implements Parcelable {

    public String key;
    public Long votes;

    public ResultChoice() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeLong(votes);
    }

    public static final Creator<ResultChoice> CREATOR = new Creator<ResultChoice>() {
        @Override
        public ResultChoice createFromParcel(Parcel source) {
            return new ResultChoice(source);
        }

        @Override
        public ResultChoice[] newArray(int size) {
            return new ResultChoice[size];
        }
    };

    public ResultChoice(Parcel in) {
        key = in.readString();
        votes = in.readLong();

    }
}
