package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.concierge.enums.ScheduleDay;

import java.util.ArrayList;

/**
 * One entry of a {@link Schedule}: the day (or group of days) and the segments on it.
 */
public class ScheduleDaily extends BaseTemplate {

    public String dayOfTheWeek;
    public ArrayList<ScheduleSegment> segmentDetails = new ArrayList<>();

    public ScheduleDaily() {
    }

    public ScheduleDay getScheduleDay() {
        return ScheduleDay.fromString(dayOfTheWeek);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.dayOfTheWeek);
        dest.writeTypedList(this.segmentDetails);
    }

    public ScheduleDaily(Parcel in) {
        super(in);
        this.dayOfTheWeek = in.readString();
        this.segmentDetails = in.createTypedArrayList(ScheduleSegment.CREATOR);
    }

    public static final Parcelable.Creator<ScheduleDaily> CREATOR = new Parcelable.Creator<ScheduleDaily>() {
        @Override
        public ScheduleDaily createFromParcel(Parcel source) {
            return new ScheduleDaily(source);
        }

        @Override
        public ScheduleDaily[] newArray(int size) {
            return new ScheduleDaily[size];
        }
    };
}
