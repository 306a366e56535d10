/*
 * Room converters that store a String-to-String HashMap as JSON text and turn it back. Each call
 * creates a new Gson.
 */
package com.cyrizo.concierge.models

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class MapTypeConverter {
    @TypeConverter
    fun mapToString(value: HashMap<String, String>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun stringToMap(value: String): HashMap<String, String> {
        // The anonymous TypeToken keeps the generic map type, so Gson builds a HashMap of strings.
        return Gson().fromJson(value, object : TypeToken<HashMap<String, String>>() {}.type)
    }
}
