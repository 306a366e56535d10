package com.cyrizo.android.push.utils;

/**
 * Order of a push list by time, sent under the "order" query key.
 */
public enum SortOrder {
    ASCENDING("asc"),
    DESCENDING("desc");

    private final String key;

    SortOrder(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
