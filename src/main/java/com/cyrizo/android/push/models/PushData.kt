/*
 * Room entity for the pushData table, with one row per push message keyed by id. Column names are
 * held as companion constants.
 */
package com.cyrizo.android.push.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONObject

@Entity(tableName = "pushData")
data class PushData(
    @ColumnInfo(name = COLUMN_ID) @PrimaryKey val id: String,
    @ColumnInfo(name = COLUMN_PUSH_REQUEST_ID) val pushRequestId: String?,
    @ColumnInfo(name = COLUMN_TIMESTAMP) val timestamp: Long,
    @ColumnInfo(name = COLUMN_VERSION) val version: Int,
    @ColumnInfo(name = COLUMN_PUSH_PAYLOAD_TYPE_ID) val pushPayloadTypeId: String?,
    @ColumnInfo(name = COLUMN_BODY) val body: JSONObject,
    @ColumnInfo(name = COLUMN_TITLE) val title: String?,
    @ColumnInfo(name = COLUMN_MESSAGE) val message: String?,
    @ColumnInfo(name = COLUMN_PROVIDER) val provider: String
) {
    companion object {
        /**
         * Because id is the primary key, a DAO insert with REPLACE overwrites an existing row that
         * has the same id.
         */
        const val COLUMN_ID = "id"
        const val COLUMN_MESSAGE = "message"
        const val COLUMN_TITLE = "title"
        const val COLUMN_VERSION = "version"
        const val COLUMN_PROVIDER = "provider"
        const val COLUMN_PUSH_REQUEST_ID = "pushRequestId"
        const val COLUMN_TIMESTAMP = "timestamp"
        const val COLUMN_BODY = "body"
        const val COLUMN_EVENT = "event"
        /**
         * The stored column name differs from the property name, so pushPayloadTypeId is read from
         * and written to the metadataID column.
         */
        const val COLUMN_PUSH_PAYLOAD_TYPE_ID = "metadataID"
    }
}
