package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.LocalizedValue;

/**
 * One page of an {@link Onboarding} template.
 */
public class OnboardingPage implements Parcelable {

    public LocalizedValue title;
    public LocalizedValue description;
    public String imageUrl;

    public OnboardingPage() {
    }

    protected OnboardingPage(Parcel in) {
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        description = in.readParcelable(LocalizedValue.class.getClassLoader());
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(title, flags);
        dest.writeParcelable(description, flags);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OnboardingPage> CREATOR = new Parcelable.Creator<OnboardingPage>() {
        @Override
        public OnboardingPage createFromParcel(Parcel source) {
            return new OnboardingPage(source);
        }

        @Override
        public OnboardingPage[] newArray(int size) {
            return new OnboardingPage[size];
        }
    };
}
