/*
 * A push that carries an Event instead of displayable text, extending Push directly so its parcel
 * holds timestamp, id, then the event name.
 */
package com.cyrizo.android.push.models.newPush

import android.os.Parcel
import android.os.Parcelable

class EventPush : Push {
    val event: Event

    constructor(timestamp: Long, id: String, event: Event) : super(timestamp, id) {
        this.event = event
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Event.valueOf throws IllegalArgumentException for a name with no matching constant,
        // including the empty string used when the read is null.
        event = Event.valueOf(parcel.readString() ?: "")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EventPush
        if (id != other.id) return false
        return true
    }

    override fun toString(): String {
        return "EventPush{" +
                "id : $id" +
                ", event : ${event.name}" +
                ", timestamp : $timestamp" +
                "}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Stores the constant by name, so renaming an Event constant stops parcels written before
        // the rename from restoring.
        parcel.writeString(event.name)
    }

    companion object CREATOR : Parcelable.Creator<EventPush> {
        override fun createFromParcel(parcel: Parcel): EventPush {
            return EventPush(parcel)
        }

        override fun newArray(size: Int): Array<EventPush?> {
            return arrayOfNulls(size)
        }
    }
}
