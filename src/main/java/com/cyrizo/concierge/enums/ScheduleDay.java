package com.cyrizo.concierge.enums;

/**
 * The day a schedule entry belongs to: a single day of the week, whose text is the day's name as
 * Utils.getWeekDayString gives it, or a group of days (weekdays, weekend, every day).
 */
public enum ScheduleDay {
    SUNDAY("Sunday"),
    MONDAY("Monday"),
    TUESDAY("Tuesday"),
    WEDNESDAY("Wednesday"),
    THURSDAY("Thursday"),
    FRIDAY("Friday"),
    SATURDAY("Saturday"),
    WEEKDAY("Weekday"),
    WEEKEND("Weekend"),
    EVERYDAY("Everyday"),
    UNKNOWN("Unknown");

    private final String text;

    ScheduleDay(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The value whose text equals the given one; UNKNOWN for anything else. */
    public static ScheduleDay fromString(String text) {
        for (ScheduleDay day : values()) {
            if (day != UNKNOWN && day.text.equals(text)) {
                return day;
            }
        }
        return UNKNOWN;
    }
}
