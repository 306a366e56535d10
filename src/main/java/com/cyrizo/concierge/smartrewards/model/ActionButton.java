/*
 * Holds a tappable button's label, target URL and optional color string, and moves them through
 * Android Parcels so the button can travel inside other templates such as Benefit and Offer.
 */
package com.cyrizo.concierge.smartrewards.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.concierge.models.BaseTemplate;

/**
 * {
 * "actionURL": "string",
 * "color": "string",
 * "label": {}
 * }
 */
public class ActionButton extends BaseTemplate implements Parcelable {

    public String actionURL;
    public LocalizedValue label;

    // Hex Color Parameters/HTML/CSS/Web Color
    private String color;

    public ActionButton() {
    }

    /**
     * A null or empty color falls back to black. Any other string goes to Color.parseColor, which
     * accepts forms like "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
     */
    public int getColor() {
        return !TextUtils.isEmpty(color) ? Color.parseColor(color) : Color.BLACK;
    }

    public static final Parcelable.Creator<ActionButton> CREATOR = new Creator<ActionButton>() {
        @Override
        public ActionButton createFromParcel(Parcel source) {
            return new ActionButton(source);
        }

        @Override
        public ActionButton[] newArray(int size) {
            return new ActionButton[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, then label, color and actionURL. The Parcel constructor reads
        // in the same order, so any new field must be added at the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(label, flags);
        dest.writeString(color);
        dest.writeString(actionURL);
    }

    public ActionButton(Parcel in) {
        super(in);
        label = in.readParcelable(LocalizedValue.class.getClassLoader());
        color = in.readString();
        actionURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
