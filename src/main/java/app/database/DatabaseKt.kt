/*
 * Runs a block inside a SQLite transaction, exclusive by default, and commits only if the block
 * returns without throwing.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

internal inline fun <T> SQLiteDatabase.runInTransaction(exclusive: Boolean = true, body: (SQLiteDatabase) -> T): T {
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    return try {
        val result = body(this)
        setTransactionSuccessful()
        result
    } finally {
        endTransaction()
    }
}
