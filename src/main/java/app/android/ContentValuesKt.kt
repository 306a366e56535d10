/*
 * Builds an Android ContentValues from key/value pairs, with capacity sized to the pair count,
 * passing each value to the put overload that matches its runtime type.
 */
package app.android

import android.content.ContentValues

@Suppress("NOTHING_TO_INLINE")
inline fun toContentValues(vararg pairs: Pair<String, Any?>): ContentValues =
    ContentValues(pairs.size).apply {
        pairs.forEach { (key, value) ->
            when (value) {
                // Null values are stored with putNull; any type not listed below throws
                // IllegalArgumentException naming the class and key, which aborts the whole call.
                null -> putNull(key)
                is String -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
                is Boolean -> put(key, value)
                is Float -> put(key, value)
                is Double -> put(key, value)
                is ByteArray -> put(key, value)
                is Byte -> put(key, value)
                is Short -> put(key, value)
                else -> throw IllegalArgumentException(
                    "Illegal value type ${value.javaClass.canonicalName} for key \"$key\""
                )
            }
        }
    }
