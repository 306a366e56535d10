package logging

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.calnevia.live.core.PureLiveLivenessSDK

/**
 * The persistent queue of encoded analytics events waiting for upload, oldest first. A batch is
 * read from the head and removed once it has been sent.
 */
internal object ByteOrderDecoder {
    private const val BATCH_SIZE = 50

    class Batch(val entries: List<String>, val lastId: Long, val hasMore: Boolean)

    private val database: SQLiteDatabase by lazy {
        object : SQLiteOpenHelper(PureLiveLivenessSDK.requireContext(), "pure_live_events.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, data TEXT)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }.writableDatabase
    }

    @Synchronized
    fun store(timestamp: Long, data: String) {
        database.insert("events", null, ContentValues().apply {
            put("timestamp", timestamp)
            put("data", data)
        })
    }

    @Synchronized
    fun nextBatch(): Batch {
        val entries = ArrayList<String>()
        var lastId = -1L
        database.rawQuery("SELECT id, data FROM events ORDER BY id LIMIT ?", arrayOf((BATCH_SIZE + 1).toString())).use {
            while (it.moveToNext() && entries.size < BATCH_SIZE) {
                lastId = it.getLong(0)
                entries.add(it.getString(1))
            }
            return Batch(entries, lastId, it.count > BATCH_SIZE)
        }
    }

    /** Removes the events up to and including lastId. */
    @Synchronized
    fun remove(lastId: Long) {
        database.delete("events", "id <= ?", arrayOf(lastId.toString()))
    }
}
