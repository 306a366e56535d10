/*
 * Room entity for table ctxData: a timestamped string value, optionally tied to a plugin, with a
 * state that starts as PENDING.
 */
package com.cyrizo.commons.library.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the next key on insert.
 */
@Entity(tableName = "ctxData")
data class CtxData(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "timestamp")
    var timestamp: Long,
    @ColumnInfo(name = "value")
    var value: String,
    @ColumnInfo(name = "pluginID")
    val pluginID: String?,
    @ColumnInfo(name = "state")
    var state: State = State.PENDING)
