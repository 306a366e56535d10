/*
 * Sealed root of all push models, holding the timestamp and id that every subclass writes first to
 * its parcel.
 */
package com.cyrizo.android.push.models.newPush

import android.os.Parcel
import android.os.Parcelable

sealed class Push : Parcelable {

    val timestamp: Long
    val id: String

    constructor(timestamp: Long, id: String) {
        this.timestamp = timestamp
        this.id = id
    }

    protected constructor(parcel: Parcel) {
        timestamp = parcel.readLong()
        id = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        // Equality needs the same runtime class and id, so pushes of different kinds with the same
        // id are unequal even though their hash codes match.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Push
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
