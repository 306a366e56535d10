package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.cyrizo.android.kernel.models.LocalizedValue;
import java.util.Date;

/**
 * One event of an {@link Events} template.
 */
public class Event implements Parcelable {

    public String coverPhotoURL;
    public LocalizedValue title;
    public LocalizedValue venueDescription;
    public Date startDate;
    public Date endDate;
    public String address;
    public String url;
    public String phoneNumber;
    public LocalizedValue description;

    public Event() {
    }

    protected Event(Parcel in) {
        coverPhotoURL = in.readString();
        title = in.readParcelable(LocalizedValue.class.getClassLoader());
        venueDescription = in.readParcelable(LocalizedValue.class.getClassLoader());
        long startDateTime = in.readLong();
        startDate = startDateTime == -1 ? null : new Date(startDateTime);
        long endDateTime = in.readLong();
        endDate = endDateTime == -1 ? null : new Date(endDateTime);
        address = in.readString();
        url = in.readString();
        phoneNumber = in.readString();
        description = in.readParcelable(LocalizedValue.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverPhotoURL);
        dest.writeParcelable(title, flags);
        dest.writeParcelable(venueDescription, flags);
        dest.writeLong(startDate == null ? -1 : startDate.getTime());
        dest.writeLong(endDate == null ? -1 : endDate.getTime());
        dest.writeString(address);
        dest.writeString(url);
        dest.writeString(phoneNumber);
        dest.writeParcelable(description, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
