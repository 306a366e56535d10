package com.cyrizo.concierge.enums;

import java.util.Locale;

/**
 * The value type of a survey question's answer, read from the question's "type" text.
 */
public enum QuestionType {
    STRING("string"),
    NUMBER("number"),
    SINGLE("single"),
    MULTIPLE("multiple"),
    UNKNOWN("unknown");

    private final String text;

    QuestionType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The value whose text matches, ignoring case; UNKNOWN for null or anything else. */
    public static QuestionType fromString(String text) {
        if (text != null) {
            String lower = text.trim().toLowerCase(Locale.US);
            for (QuestionType type : values()) {
                if (type.text.equals(lower)) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
