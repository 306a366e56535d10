package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.models.LocalizedValue;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.concierge.Utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ScheduleSegment extends BaseTemplate {

    /**
     * Read once when the class loads and shared by all segments, so every computed Date falls on
     * that same day.
     */
    private static Calendar today = Calendar.getInstance();

    public LocalizedValue title;
    public String url;
    public String startTime;
    public String endTime;
    public LocalizedValue description;

    /**
     * Cached after the first successful parse and not written to the parcel, so an unparceled
     * segment computes them again.
     */
    private Date startDayTime;
    private Date endDayTime;

    public ScheduleSegment() {
    }

    //We need to compute today's start and end date.
    /** getEndDayTime
     * Sets today's date and time to match the end time for that day.
     * We still need to keep track of today's time to be used while comparing.
     * @return
     *          A Date object set to sometime today.
     */
    public Date getEndDayTime() {

        if (endDayTime != null) {
            return endDayTime;
        }

        // Only the day of year and the year come from today, and the parsed time of day is kept.
        // On a parse error the error is logged and null is returned, and the next call tries
        // again.
        try {
            Calendar temp = Utils.toCalendar(endTime);
            temp.set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR));
            temp.set(Calendar.YEAR, today.get(Calendar.YEAR));
            endDayTime = temp.getTime();

        } catch (ParseException e) {
            Logger.exception("ScheduleSegment", e);
        }

        return endDayTime;
    }

    /** getStartDayTime
     * Sets today's date and time to match the start time for that day.
     * We still need to keep track of today's time to be used while comparing.
     * @return
     *          A Date object set to sometime today.
     */

    public Date getStartDayTime() {

        if (startDayTime != null) {
            return startDayTime;
        }

        try {
            Calendar temp = Utils.toCalendar(startTime);
            temp.set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR));
            temp.set(Calendar.YEAR, today.get(Calendar.YEAR));
            startDayTime = temp.getTime();


        } catch (ParseException e) {
            Logger.exception("ScheduleSegment", e);
        }

        return startDayTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first, and the Parcel constructor must read them back in this same
        // order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.title, flags);
        dest.writeString(this.url);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeParcelable(this.description, flags);
    }

    public ScheduleSegment(Parcel in) {
        super(in);
        this.title = in.readParcelable(LocalizedValue.class.getClassLoader());
        this.url = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.description = in.readParcelable(LocalizedValue.class.getClassLoader());
    }

    public static final Parcelable.Creator<ScheduleSegment> CREATOR = new Parcelable.Creator<ScheduleSegment>() {
        @Override
        public ScheduleSegment createFromParcel(Parcel source) {
            return new ScheduleSegment(source);
        }

        @Override
        public ScheduleSegment[] newArray(int size) {
            return new ScheduleSegment[size];
        }
    };
}
