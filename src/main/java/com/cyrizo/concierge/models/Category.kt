/*
 * A category that is both a Room table row and a Parcelable. Room assigns the id on insert when it
 * is null. Unless given, labels default to a set holding just the name. The localizations map is
 * stored as JSON text through MapTypeConverter.
 */
package com.cyrizo.concierge.models

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import kotlinx.parcelize.Parcelize

@Entity(
    tableName = Category.TABLE_NAME,
)
/**
 * Lets Room store the HashMap column as a single string.
 */
@TypeConverters(MapTypeConverter::class)
@Parcelize
data class Category constructor(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = Category.COLUMN_ID)
    var id: Long? = null,

    @ColumnInfo(name = Category.COLUMN_NAME)
    var name: String,

    @ColumnInfo(name = Category.COLUMN_LABELS)
    var labels: Set<String> = setOf(name),

    @ColumnInfo(name = Category.COLUMN_LOCALIZATIONS)
    var localizations: HashMap<String, String> = hashMapOf(),
) : Parcelable {
    companion object {
        const val TABLE_NAME = "category"
        const val COLUMN_ID = "id"
        const val COLUMN_NAME = "name"
        const val COLUMN_LABELS = "labels"
        const val COLUMN_LOCALIZATIONS = "localizations"
    }

    /**
     * Ignores id and localizations, so a row read back from the database equals a freshly parsed
     * category with the same name and labels.
     */
    override fun equals(other: Any?): Boolean {
        return other is Category && this.name == other.name && this.labels == other.labels
    }

    // Only the fields compared in equals take part, so equal categories hash alike
    override fun hashCode(): Int {
        return 31 * name.hashCode() + labels.hashCode()
    }
}
