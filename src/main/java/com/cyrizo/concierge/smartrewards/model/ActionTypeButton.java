/*
 * Carries a button's label, color, action value and action type, and writes them to and from an
 * Android Parcel so Confirmation can pass the button between components.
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
 * "action": "string",
 * "actionType": "string",
 * "color": "string",
 * "label": {}
 * }
 */
public class ActionTypeButton extends BaseTemplate implements Parcelable {

    /**
     * Indicates the action needed.
     */
    public String action;
    public LocalizedValue label;

    // Hex Color Parameters/HTML/CSS/Web Color
    private String color;
    /**
     * Type of the action
     */
    public String actionType;

    public ActionTypeButton() {}

    public int getColor() {
        // A null or empty color yields Color.BLACK. Any other text is parsed by Color.parseColor,
        // which throws IllegalArgumentException if it cannot parse it.
        return !TextUtils.isEmpty(color) ? Color.parseColor(color) : Color.BLACK;
    }

    public static final Parcelable.Creator<ActionTypeButton> CREATOR =
            new Creator<ActionTypeButton>() {
        @Override
        public ActionTypeButton createFromParcel(Parcel source) {
            return new ActionTypeButton(source);
        }

        @Override
        public ActionTypeButton[] newArray(int size) {
            return new ActionTypeButton[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is base, label, action, color, actionType. The Parcel constructor below must
        // read in exactly this order, because a Parcel has no field names and swapping two reads
        // would put the color into action.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(label, flags);
        dest.writeString(action);
        dest.writeString(color);
        dest.writeString(actionType);
    }

    public ActionTypeButton(Parcel in) {
        super(in);
        // A null label written by writeParcelable comes back as null here.
        label = in.readParcelable(LocalizedValue.class.getClassLoader());
        action = in.readString();
        color = in.readString();
        actionType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
