/*
 * Holds an opt-in screen: a localized header, title and explanation, an icon name, a background
 * image, color or gradient, and two SimpleButtons. getBackgroundColor and getGradientDrawable
 * convert the color strings to Android values, and the drawable is cached in the instance. Fields
 * move through an Android Parcel in a fixed order shared by writeToParcel and the Parcel
 * constructor. The cached drawable stays out of the Parcel.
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
 * "secondaryButton": {},
 * "title": {}
 * }
 */
public class OptIn extends BaseTemplate implements Parcelable {

    /**
     * Payload element for the background color
     */
    private String backgroundColor;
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
     * Main button
     */
    public SimpleButton primaryButton;
    /**
     * Secondary button
     */
    public SimpleButton secondaryButton;
    /**
     * Title item
     */
    public LocalizedValue title;

    /**
     * Built on first use by getGradientDrawable and never sent through the Parcel.
     */
    private GradientDrawable gradientDrawable;

    public OptIn() {
    }

    public int getBackgroundColor() {
        // backgroundColor is private, so this method is the only way to read it from outside. Null
        // or empty gives ColorHelper's default, and other text goes through Color.parseColor,
        // which throws IllegalArgumentException on input it cannot parse.
        return !TextUtils.isEmpty(backgroundColor) ? Color.parseColor(backgroundColor) :
                ColorHelper.INSTANCE.defaultBackgroundColor();
    }

    /**
     * Create Gradient drawable object based on the gradient list
     *
     * @return {@link GradientDrawable} object
     */
    public GradientDrawable getGradientDrawable() {
        // A list with no entries or only one means no gradient, so the method returns null and
        // caches nothing.
        if (gradientRange == null || gradientRange.size() < 2) {
            return null;
        }

        // The cached drawable is returned without rechecking the contents of gradientRange, so
        // edits after the first call are not picked up.
        if (gradientDrawable != null) {
            return gradientDrawable;
        }

        gradientDrawable = ColorHelper.INSTANCE.generateGradientDrawable(gradientRange);
        return gradientDrawable;
    }

    public static final Parcelable.Creator<OptIn> CREATOR =
            new Creator<OptIn>() {
        @Override
        public OptIn createFromParcel(Parcel source) {
            return new OptIn(source);
        }

        @Override
        public OptIn[] newArray(int size) {
            return new OptIn[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is base, header, title, explanation, icon, backgroundImage, backgroundColor,
        // gradientRange, primaryButton, secondaryButton. The constructor must read in exactly this
        // order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(header, flags);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(explanation, flags);
        dest.writeString(icon);
        dest.writeString(backgroundImage);
        dest.writeString(backgroundColor);
        dest.writeStringList(gradientRange);
        dest.writeParcelable(primaryButton, flags);
        dest.writeParcelable(secondaryButton, flags);
    }

    public OptIn(Parcel in) {
        super(in);
        header = in.readParcelable(LocalizedValue.class.getClassLoader());
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        explanation = in.readParcelable(LocalizedValue.class.getClassLoader());
        icon = in.readString();
        backgroundImage = in.readString();
        backgroundColor = in.readString();
        gradientRange = in.createStringArrayList();
        // A null button written by writeParcelable reads back as null.
        primaryButton = in.readParcelable(SimpleButton.class.getClassLoader());
        secondaryButton = in.readParcelable(SimpleButton.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
