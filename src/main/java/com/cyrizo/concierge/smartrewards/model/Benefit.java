/*
 * Describes one benefit card: a localized title and explanation, source info, a link, an optional
 * ActionButton, and either a flat background color or a gradient. getColor and getGradientDrawable
 * turn the colors into Android values on request, and the drawable is cached in the instance. The
 * expanded flag is UI state only. It and the cached drawable are left out of the Parcel, so a copy
 * rebuilt from a Parcel starts collapsed and has no cached drawable.
 */
package com.cyrizo.concierge.smartrewards.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.concierge.models.BaseTemplate;
import com.cyrizo.concierge.smartrewards.utils.ColorHelper;

import java.util.List;

/**
 * {
 * "explanation": {},
 * "header": "string",
 * "backgroundColor": "string",
 * "gradient": [
 * "string"
 * ],
 * "primaryButton": {},
 * "source": "string",
 * "sourceImage": "string",
 * "title": {},
 * "url": "string"
 * }
 */
public class Benefit extends BaseTemplate implements Parcelable {

    public LocalizedValue explanation;
    /**
     * Payload element for the header
     */
    public String header;
    /**
     * The Hex color code of the background
     */
    public String backgroundColor;
    /**
     * Gradient color range of this cell.
     */
    public List<String> gradient;
    /**
     * Main action button
     */
    public ActionButton primaryButton;
    /**
     * Benefit source value
     */
    public String source;
    /**
     * Benefit source image url
     */
    public String sourceImage;
    public LocalizedValue title;

    /**
     * URL value
     */
    public String url;

    /**
     * Whether the card is shown open. Callers set it through setExpanded, and it is not sent
     * through the Parcel.
     */
    private boolean expanded;
    /**
     * Cache filled by the first getGradientDrawable call that finds two or more colors.
     */
    private GradientDrawable gradientDrawable;

    public Benefit() {}

    public int getColor() {
        // Only null falls back to white. An empty or malformed string reaches Color.parseColor,
        // which throws IllegalArgumentException.
        return backgroundColor != null ? Color.parseColor(backgroundColor) : Color.WHITE;
    }

    /**
     * Create Gradient drawable object based on the gradient list
     *
     * @return GradientDrawable object
     */
    public GradientDrawable getGradientDrawable() {
        // A gradient needs at least two colors, so a null, empty or one-entry list yields null.
        // This check runs before the cache, so shrinking the list later returns null even after a
        // drawable was cached.
        if (gradient == null || gradient.size() < 2) {
            return null;
        }
        // Once built, the drawable is reused. Later edits to gradient that keep two or more
        // entries are not reflected.
        if (gradientDrawable != null) {
            return gradientDrawable;
        }

        gradientDrawable = ColorHelper.INSTANCE.generateGradientDrawable(gradient);
        return gradientDrawable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public static final Parcelable.Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel source) {
            return new Benefit(source);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(explanation, flags);
        dest.writeString(sourceImage);
        dest.writeString(source);
        dest.writeString(header);
        dest.writeString(backgroundColor);
        // writeStringList stores a null list as a marker, which createStringArrayList turns back
        // into null.
        dest.writeStringList(gradient);
        dest.writeString(url);
        dest.writeParcelable(primaryButton, flags);
    }

    public Benefit(Parcel in) {
        super(in);
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        explanation = in.readParcelable(LocalizedValue.class.getClassLoader());
        sourceImage = in.readString();
        source = in.readString();
        header = in.readString();
        backgroundColor = in.readString();
        gradient = in.createStringArrayList();
        url = in.readString();
        // Read last because primaryButton was written last.
        primaryButton = in.readParcelable(ActionButton.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
