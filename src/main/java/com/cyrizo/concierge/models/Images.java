package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.PagedArray;

/**
 * Content template holding a list of images.
 */
public class Images extends BaseTemplate {

    public PagedArray<Image> images;

    public Images() {
    }

    protected Images(Parcel in) {
        super(in);
        images = in.readParcelable(PagedArray.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(images, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Images> CREATOR = new Parcelable.Creator<Images>() {
        @Override
        public Images createFromParcel(Parcel source) {
            return new Images(source);
        }

        @Override
        public Images[] newArray(int size) {
            return new Images[size];
        }
    };

    /**
     * One image of the template, by its URL.
     */
    public static class Image implements Parcelable {

        public String url;

        public Image() {
        }

        protected Image(Parcel in) {
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel source) {
                return new Image(source);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
    }
}
