/*
 * Holds an offer card, made of a banner image reference, a localized header, title, subtitle and
 * explanation, and two ActionButtons, and copies them through an Android Parcel. It has no color
 * helpers, so all of its fields are plain data.
 */
package com.cyrizo.concierge.smartrewards.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.concierge.models.BaseTemplate;

/**
 * {
 * "banner": "string",
 * "explanation": {},
 * "header": {},
 * "primaryButton": {},
 * "secondaryButton": {},
 * "subtitle": {},
 * "title": {}
 * }
 */
public class Offer extends BaseTemplate implements Parcelable {

    /**
     * Payload element for the background image banner
     */
    public String banner;
    /**
     * Notes
     */
    public LocalizedValue explanation;
    /**
     * Header item
     */
    public LocalizedValue header;
    /**
     * Main action button
     */
    public ActionButton primaryButton;
    /**
     * Secondary action button
     */
    public ActionButton secondaryButton;
    /**
     * Subtitle item
     */
    public LocalizedValue subtitle;
    /**
     * Title item
     */
    public LocalizedValue title;

    public Offer() {
    }

    public static final Parcelable.Creator<Offer> CREATOR =
            new Creator<Offer>() {

        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The banner is written first and read first in the constructor. The remaining fields
        // follow the same order on both sides.
        dest.writeString(banner);
        dest.writeParcelable(header, flags);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(subtitle, flags);
        // Each button is written together with its class name, and readParcelable uses that name
        // to find the CREATOR when reading. A null button reads back as null.
        dest.writeParcelable(primaryButton, flags);
        dest.writeParcelable(secondaryButton, flags);
        dest.writeParcelable(explanation, flags);
    }

    /**
     * Rebuilds an Offer after the base class has read its own part, reading each field in the
     * order writeToParcel wrote it.
     */
    public Offer(Parcel in) {
        super(in);
        banner = in.readString();
        header = in.readParcelable(LocalizedValue.class.getClassLoader());
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        subtitle = in.readParcelable(LocalizedValue.class.getClassLoader());
        primaryButton = in.readParcelable(SimpleButton.class.getClassLoader());
        secondaryButton = in.readParcelable(SimpleButton.class.getClassLoader());
        explanation = in.readParcelable(LocalizedValue.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
