/*
 * Holds a paged list of daily schedule entries. On the first request it turns that list into a map
 * from weekday to segments sorted by start time, and caches the map. Only the paged list and the
 * inherited content are written to a Parcel; the cached map is not, so a copy rebuilt from a
 * Parcel builds the map again on its next call.
 */
package com.cyrizo.concierge.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrizo.android.kernel.models.PagedArray;
import com.cyrizo.concierge.enums.ScheduleDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class Schedule extends BaseTemplate {

    /**
     * Cache filled by generateSegmentList. It is null until that first call and is never reset
     * afterwards, so changes made to schedule after the first call are not reflected.
     */
    private Map<String, LinkedList<ScheduleSegment>> weekdays;
    /**
     * Must be non-null before generateSegmentList runs, because the method iterates it without a
     * check.
     */
    public PagedArray<ScheduleDaily> schedule;

    /**
     * Convert the list of ScheduleDaily into Segment lists, one per day of the week.
     * Segments assigned to "EVERYDAY" will be inserted into all 7.
     * Segments with an unknown day will be ignored.
     * @return
     *          A map from each day to its Segments sorted by start time; days without Segments are left out.
     */
    public Map<String, LinkedList<ScheduleSegment>> generateSegmentList(){

        // Later calls return the same map instance, so a caller that modifies the map also changes
        // the cache.
        if (weekdays != null){
            return weekdays;
        }

        // All seven days start with an empty list so the grouped cases below can add to them
        // without null checks.
        weekdays = new HashMap<>();
        weekdays.put(ScheduleDay.SUNDAY.getText(), new LinkedList<>());
        weekdays.put(ScheduleDay.MONDAY.getText(), new LinkedList<>());
        weekdays.put(ScheduleDay.TUESDAY.getText(), new LinkedList<>());
        weekdays.put(ScheduleDay.WEDNESDAY.getText(), new LinkedList<>());
        weekdays.put(ScheduleDay.THURSDAY.getText(), new LinkedList<>());
        weekdays.put(ScheduleDay.FRIDAY.getText(), new LinkedList<>());
        weekdays.put(ScheduleDay.SATURDAY.getText(), new LinkedList<>());

        for (ScheduleDaily daily : schedule.getList()){
            for(ScheduleSegment segment : daily.segmentDetails){
                // A segment is added by reference, so one object can sit in several day lists.
                // Example: an EVERYDAY entry with one segment puts it in all seven lists, while a
                // WEEKEND entry puts it only in the Saturday and Sunday lists.
                switch (daily.getScheduleDay()){
                    case UNKNOWN:
                        // This continue applies to the inner loop, so the next segment of the same
                        // entry is tried and nothing from this entry is added.
                        continue;
                    case WEEKDAY:
                        weekdays.get(ScheduleDay.MONDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.TUESDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.WEDNESDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.THURSDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.FRIDAY.getText()).add(segment);
                        break;
                    case WEEKEND:
                        weekdays.get(ScheduleDay.SATURDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.SUNDAY.getText()).add(segment);
                        break;
                    case EVERYDAY:
                        weekdays.get(ScheduleDay.MONDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.TUESDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.WEDNESDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.THURSDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.FRIDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.SATURDAY.getText()).add(segment);
                        weekdays.get(ScheduleDay.SUNDAY.getText()).add(segment);
                        break;
                    default:
                        // Any other day is looked up by the entry's raw dayOfTheWeek string, which
                        // has to equal one of the seven keys put above.
                        weekdays.get(daily.dayOfTheWeek).add(segment);
                }
            }
        }

        //remove any empty map items.
        Set<String> keySet = weekdays.keySet();
        // Keys are collected here and removed after the loop, because removing entries while
        // iterating the key set would throw ConcurrentModificationException.
        ArrayList<String> deleteList = new ArrayList<>();
        for (String key : keySet){
            LinkedList<ScheduleSegment> temp = weekdays.get(key);

            if(temp.size() == 0){
                deleteList.add(key);
                continue;
            }

            // Each non-empty list is sorted in place. Example: a Monday list holding an EVERYDAY
            // segment that starts at 09:00 and a MONDAY segment at 08:00 ends up ordered 08:00,
            // 09:00.
            Collections.sort(temp, new Comparator<ScheduleSegment>() {
                @Override
                public int compare(ScheduleSegment scheduleSegment, ScheduleSegment t1) {
                    // Segments without a readable start time are placed last.
                    if (scheduleSegment.getStartDayTime() == null) {
                        return t1.getStartDayTime() == null ? 0 : 1;
                    }
                    if (t1.getStartDayTime() == null) {
                        return -1;
                    }
                    // Both dates carry today's year and day from ScheduleSegment, so this
                    // comparison orders by time of day.
                    return scheduleSegment.getStartDayTime().compareTo(t1.getStartDayTime());
                }
            });
        }

        for (String s : deleteList){
            weekdays.remove(s);
        }

        return weekdays;
    }

    public Schedule() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited content is written before schedule, and the Parcel constructor reads in
        // that same order, so the two must change together.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.schedule, flags);
    }

    public Schedule(Parcel in) {
        super(in);
        this.schedule = in.readParcelable(PagedArray.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when it rebuilds a Schedule from a Parcel.
     */
    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
}
