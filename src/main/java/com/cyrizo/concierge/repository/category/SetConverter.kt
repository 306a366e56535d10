/*
 * Converts Set<String> columns to and from JSON array text for Room. Null or malformed text reads
 * as an empty set.
 */
package com.cyrizo.concierge.repository.category

import androidx.room.TypeConverter
import org.json.JSONArray
import org.json.JSONException

internal class SetConverter {

    internal companion object {
        @TypeConverter
        @JvmStatic
        fun fromString(json: String?): Set<String> {
            // Example: ["a","a","b"] gives {a, b}, because duplicates collapse. A JSONException
            // partway through discards any partial set.
            return try {
                json?.let {
                    val set = mutableSetOf<String>()
                    val jsonArray = JSONArray(json)
                    for(i in 0 until jsonArray.length()) {
                        set.add(jsonArray.getString(i))
                    }
                    // This return exits fromString itself, since let is inline, so the elvis
                    // branch runs only when json is null.
                    return set
                } ?: emptySet<String>()
            } catch (e: JSONException) {
                emptySet<String>()
            }
        }

        @TypeConverter
        @JvmStatic
        fun toString(set: Set<String>?): String {
            // A null set writes "[]", the same text written for an empty set.
            return try {
                JSONArray().apply {
                    set?.forEach {
                        put(it)
                    }
                }.toString()
            } catch (e: Exception) {
                "[]"
            }
        }
    }
}
