/*
 * Holds a button's localized label and optional color and passes them through an Android Parcel.
 * OptIn uses it for both of its buttons.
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
 * "color": "string",
 * "label": {}
 * }
 */
public class SimpleButton extends BaseTemplate implements Parcelable {

    public LocalizedValue label;

    // Hex Color Parameters/HTML/CSS/Web Color
    private String color;

    public SimpleButton() {
    }

    public int getColor() {
        // ActionButton and ActionTypeButton default to black, but here a null or empty color gives
        // Color.WHITE. Other text is parsed by Color.parseColor, which throws
        // IllegalArgumentException if the text is invalid.
        return !TextUtils.isEmpty(color) ? Color.parseColor(color) : Color.WHITE;
    }

    public static final Parcelable.Creator<SimpleButton> CREATOR =
            new Creator<SimpleButton>() {
        @Override
        public SimpleButton createFromParcel(Parcel source) {
            return new SimpleButton(source);
        }

        @Override
        public SimpleButton[] newArray(int size) {
            return new SimpleButton[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Label then color follow the base fields, matching the read order in the constructor
        // below.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(label, flags);
        dest.writeString(color);
    }

    public SimpleButton(Parcel in) {
        super(in);
        label = in.readParcelable(LocalizedValue.class.getClassLoader());
        color = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
