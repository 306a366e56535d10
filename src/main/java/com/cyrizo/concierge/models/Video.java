package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.LocalizedValue;

/**
 * One video: its title, duration, placeholder image and URL. The content of the {@link Videos} it comes from is set on it.
 */
public class Video extends BaseTemplate {

    public LocalizedValue title;
    public String duration;
    public String imageURL;
    public String url;

    public Video() {
    }

    protected Video(Parcel in) {
        super(in);
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        duration = in.readString();
        imageURL = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(title, flags);
        dest.writeString(duration);
        dest.writeString(imageURL);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
