package com.cyrizo.android.kernel.reservedtemplates.survey.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.models.LocalizedValue;

/**
 * One of the choices a survey {@link Question} offers, by its localized text.
 */
public class QuestionChoice implements Parcelable {

    public LocalizedValue value;

    public QuestionChoice() {
    }

    protected QuestionChoice(Parcel in) {
        value = in.readParcelable(LocalizedValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(value, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionChoice> CREATOR = new Creator<QuestionChoice>() {
        @Override
        public QuestionChoice createFromParcel(Parcel source) {
            return new QuestionChoice(source);
        }

        @Override
        public QuestionChoice[] newArray(int size) {
            return new QuestionChoice[size];
        }
    };
}
