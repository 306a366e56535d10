/*
 * Stand-in for Google Fit (play-services-fitness, not served): one reading, its values by field.
 */
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class DataPoint {

    private final Map<String, Value> values = new HashMap<>();

    public DataPoint(Map<Field, Value> values) {
        for (Map.Entry<Field, Value> entry : values.entrySet()) {
            this.values.put(entry.getKey().getName(), entry.getValue());
        }
    }

    /** The value of the field; throws IllegalArgumentException when the point has no such field. */
    public Value getValue(Field field) {
        Value value = values.get(field.getName());
        if (value == null) {
            throw new IllegalArgumentException("No value for field " + field.getName());
        }
        return value;
    }
}
