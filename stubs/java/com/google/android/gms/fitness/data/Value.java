/*
 * Stand-in for Google Fit (play-services-fitness, not served): the value of one field of a
 * data point.
 */
package com.google.android.gms.fitness.data;

public final class Value {

    private final int intValue;

    public Value(int intValue) {
        this.intValue = intValue;
    }

    public int asInt() {
        return intValue;
    }
}
