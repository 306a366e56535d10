package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.LocalizedValue;

/**
 * One article of an {@link Articles} template: its image, title, source, description and link.
 */
public class Article implements Parcelable {

    public String imageURL;
    public LocalizedValue title;
    public String sourceName;
    public LocalizedValue description;
    public String url;

    public Article() {
    }

    protected Article(Parcel in) {
        imageURL = in.readString();
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        sourceName = in.readString();
        description = in.readParcelable(LocalizedValue.class.getClassLoader());
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageURL);
        dest.writeParcelable(title, flags);
        dest.writeString(sourceName);
        dest.writeParcelable(description, flags);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
