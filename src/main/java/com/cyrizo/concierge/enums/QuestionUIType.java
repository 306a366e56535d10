package com.cyrizo.concierge.enums;

import java.util.Locale;

/**
 * How a survey question is shown, read from the question metadata's "uiType" text.
 */
public enum QuestionUIType {
    SHORT("short"),
    LONG("long"),
    CHECK("check"),
    MULTIPLE("multiple"),
    DROPDOWN("dropdown"),
    NUMBER("number"),
    DATE("date"),
    TIME("time"),
    LOCATION("location"),
    FILE("file"),
    UNKNOWN("unknown");

    private final String text;

    QuestionUIType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The value whose text matches, ignoring case; UNKNOWN for null or anything else. */
    public static QuestionUIType fromString(String text) {
        if (text != null) {
            String lower = text.trim().toLowerCase(Locale.US);
            for (QuestionUIType type : values()) {
                if (type.text.equals(lower)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
