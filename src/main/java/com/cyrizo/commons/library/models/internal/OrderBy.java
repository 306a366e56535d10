package com.cyrizo.commons.library.models.internal;

/**
 * Sort direction of a list request; sent as its lower-case name.
 */
public enum OrderBy {
    ASC, DESC;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
