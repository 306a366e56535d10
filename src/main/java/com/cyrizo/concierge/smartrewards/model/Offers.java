package com.cyrizo.concierge.smartrewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.concierge.models.BaseTemplate;

import java.util.List;

/**
 * An offers card's content: the offers it lists (an empty list shows the card's empty text).
 */
public class Offers extends BaseTemplate implements Parcelable {

    public List<Offer> offers;

    public Offers() {}

    public static final Parcelable.Creator<Offers> CREATOR = new Creator<Offers>() {
        @Override
        public Offers createFromParcel(Parcel source) {
            return new Offers(source);
        }

        @Override
        public Offers[] newArray(int size) {
            return new Offers[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(offers);
    }

    public Offers(Parcel in) {
        super(in);
        offers = in.readArrayList(Offer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
