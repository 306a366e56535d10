package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.PagedArray;
import com.cyrizo.android.kernel.reservedtemplates.survey.models.Question;

/**
 * Content template holding the questions of a survey; _id names the survey its answers are sent for.
 */
public class Survey extends BaseTemplate {

    public String _id;
    public PagedArray<Question> questions;

    public Survey() {
    }

    protected Survey(Parcel in) {
        super(in);
        _id = in.readString();
        questions = in.readParcelable(PagedArray.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_id);
        dest.writeParcelable(questions, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Survey> CREATOR = new Parcelable.Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel source) {
            return new Survey(source);
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };
}
