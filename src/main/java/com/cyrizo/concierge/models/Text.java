package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.LocalizedValue;

/**
 * Content template holding a single localized text, or a localized header (a date title in a
 * schedule feed).
 */
public class Text extends BaseTemplate {

    public LocalizedValue text;
    public LocalizedValue header;

    public Text() {
    }

    protected Text(Parcel in) {
        super(in);
        text = in.readParcelable(LocalizedValue.class.getClassLoader());
        header = in.readParcelable(LocalizedValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(text, flags);
        dest.writeParcelable(header, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Text> CREATOR = new Parcelable.Creator<Text>() {
        @Override
        public Text createFromParcel(Parcel source) {
            return new Text(source);
        }

        @Override
        public Text[] newArray(int size) {
            return new Text[size];
        }
    };
}
