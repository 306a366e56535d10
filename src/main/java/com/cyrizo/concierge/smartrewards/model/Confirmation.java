/*
 * Holds the content of a reward confirmation screen: a localized header, title and explanation, an
 * icon name, a reward status, an ActionTypeButton, and a background given as an image, a color or
 * a gradient. getBackgroundColor and getGradientDrawable turn the color strings into Android
 * values, and the drawable is built once and kept in the instance. The Parcel write and the Parcel
 * constructor share one field order. The cached drawable is not written, so a copy rebuilt from a
 * Parcel creates it again on demand.
 */
package com.cyrizo.concierge.smartrewards.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.concierge.models.BaseTemplate;
import com.cyrizo.concierge.smartrewards.utils.ColorHelper;

import java.util.List;

/**
 * {
 * "backgroundColor": "string",
 * "backgroundImage": "string",
 * "explanation": {},
 * "gradientRange": [
 * "string"
 * ],
 * "header": {},
 * "icon": "string",
 * "primaryButton": {},
 * "rewardStatus": "string",
 * "title": {}
 * }
 */
public class Confirmation extends BaseTemplate implements Parcelable {

    /**
     * Payload element for the background color
     */
    public String backgroundColor;
    /**
     * Payload element for the background image
     */
    public String backgroundImage;

    /**
     * Notes
     */
    public LocalizedValue explanation;
    /**
     * List of the gradient range value
     */
    public List<String> gradientRange;
    /**
     * Header item
     */
    public LocalizedValue header;
    /**
     * Icon Name
     */
    public String icon;
    /**
     * Main action button
     */
    public ActionTypeButton primaryButton;
    /**
     * Reward status
     */
    public String rewardStatus;
    /**
     * Title item
     */
    public LocalizedValue title;

    /**
     * Cache for getGradientDrawable, filled on first use and not parceled.
     */
    private GradientDrawable gradientDrawable;

    public Confirmation() {
    }

    public int getBackgroundColor() {
        // A null or empty string falls back to ColorHelper's default background color rather than
        // a fixed constant. Other text goes to Color.parseColor, which throws
        // IllegalArgumentException if it cannot parse it.
        return !TextUtils.isEmpty(backgroundColor) ? Color.parseColor(backgroundColor) :
                ColorHelper.INSTANCE.defaultBackgroundColor();
    }

    /**
     * Create Gradient drawable object based on the gradient list
     *
     * @return {@link GradientDrawable} object
     */
    public GradientDrawable getGradientDrawable() {
        // At least two colors are required. For example, a list holding one hex string returns
        // null, and no drawable is created or cached.
        if (gradientRange == null || gradientRange.size() < 2) {
            return null;
        }

        // This check comes after the size test, so a cached drawable is reused only while the list
        // still has two or more entries. The cache is never refreshed from later list edits.
        if (gradientDrawable != null) {
            return gradientDrawable;
        }

        gradientDrawable = ColorHelper.INSTANCE.generateGradientDrawable(gradientRange);
        return gradientDrawable;
    }

    public static final Parcelable.Creator<Confirmation> CREATOR =
            new Creator<Confirmation>() {
        @Override
        public Confirmation createFromParcel(Parcel source) {
            return new Confirmation(source);
        }

        @Override
        public Confirmation[] newArray(int size) {
            return new Confirmation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is base, header, title, explanation, icon, primaryButton, backgroundImage,
        // backgroundColor, gradientRange, rewardStatus. The constructor below reads the same
        // sequence, and any change must be mirrored there.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(header, flags);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(explanation, flags);
        dest.writeString(icon);
        dest.writeParcelable(primaryButton, flags);
        dest.writeString(backgroundImage);
        dest.writeString(backgroundColor);
        dest.writeStringList(gradientRange);
        dest.writeString(rewardStatus);
    }

    public Confirmation(Parcel in) {
        super(in);
        header = in.readParcelable(LocalizedValue.class.getClassLoader());
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        explanation = in.readParcelable(LocalizedValue.class.getClassLoader());
        icon = in.readString();
        // ActionTypeButton's class loader lets readParcelable load the class whose name was
        // written with the button.
        primaryButton = in.readParcelable(ActionTypeButton.class.getClassLoader());
        backgroundImage = in.readString();
        backgroundColor = in.readString();
        gradientRange = in.createStringArrayList();
        rewardStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
