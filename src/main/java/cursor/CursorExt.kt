/*
 * Wraps each typed Cursor getter so a SQL NULL column yields Kotlin null instead of a value the
 * plain getter would return for it. Each function checks isNull before reading, so the cursor must
 * already be on a valid row.
 */
package cursor

import android.database.Cursor

fun Cursor.getBlobOrNull(index: Int): ByteArray? =
    when {
        // A NULL column stops here, and the typed read below runs only for a non-null column.
        this.isNull(index) -> null
        else -> getBlob(index)
    }

fun Cursor.getDoubleOrNull(index: Int): Double? =
    when {
        this.isNull(index) -> null
        else -> getDouble(index)
    }

fun Cursor.getFloatOrNull(index: Int): Float? =
    when {
        this.isNull(index) -> null
        else -> getFloat(index)
    }

fun Cursor.getIntOrNull(index: Int): Int? =
    when {
        this.isNull(index) -> null
        else -> getInt(index)
    }

fun Cursor.getLongOrNull(index: Int): Long? =
    when {
        this.isNull(index) -> null
        else -> getLong(index)
    }

fun Cursor.getShortOrNull(index: Int): Short? =
    when {
        this.isNull(index) -> null
        else -> getShort(index)
    }

fun Cursor.getStringOrNull(index: Int): String? =
    when {
        this.isNull(index) -> null
        else -> getString(index)
    }
