package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.LocalizedValue;

/**
 * One link of a {@link Links} template: a title, a description and the URL it opens.
 */
public class Link implements Parcelable {

    public LocalizedValue title;
    public LocalizedValue description;
    public String url;

    public Link() {
    }

    protected Link(Parcel in) {
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        description = in.readParcelable(LocalizedValue.class.getClassLoader());
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(title, flags);
        dest.writeParcelable(description, flags);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            return new Link(source);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
