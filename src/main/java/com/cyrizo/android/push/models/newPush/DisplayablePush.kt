/*
 * Sealed base for pushes shown to the user, adding title, message and parentId to the timestamp
 * and id kept by Push.
 */
package com.cyrizo.android.push.models.newPush

import android.os.Parcel

sealed class DisplayablePush : Push {
    val title: String?
    val message: String?
    val parentId: String

    constructor(timestamp: Long, id: String, parentId: String, title: String?, message: String?) : super(timestamp, id) {
        this.title = title
        this.message = message
        this.parentId = parentId
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Title and message may be null when built directly, but after a parcel round trip a null
        // comes back as an empty string.
        title = parcel.readString() ?: ""
        message = parcel.readString() ?: ""
        parentId = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(parentId)
    }
}
