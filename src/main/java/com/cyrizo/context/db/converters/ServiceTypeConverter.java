package com.cyrizo.context.db.converters;

import androidx.room.TypeConverter;

/**
 * Stores the retriever class of a CyrizoContextPlugin (its service column) by its fully
 * qualified name.
 */
public class ServiceTypeConverter {

    @TypeConverter
    public static String fromClass(Class<?> service) {
        return service == null ? null : service.getName();
    }

    @TypeConverter
    public static Class<?> toClass(String name) {
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
