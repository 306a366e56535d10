package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.PagedArray;

/**
 * Content template holding the pages of an onboarding flow.
 */
public class Onboarding extends BaseTemplate {

    public PagedArray<OnboardingPage> onboardingPages;

    public Onboarding() {
    }

    protected Onboarding(Parcel in) {
        super(in);
        onboardingPages = in.readParcelable(PagedArray.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(onboardingPages, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Onboarding> CREATOR = new Parcelable.Creator<Onboarding>() {
        @Override
        public Onboarding createFromParcel(Parcel source) {
            return new Onboarding(source);
        }

        @Override
        public Onboarding[] newArray(int size) {
            return new Onboarding[size];
        }
    };
}
