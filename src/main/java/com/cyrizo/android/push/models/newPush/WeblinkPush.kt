/*
 * A displayable push that carries a url, which is parceled after the shared DisplayablePush
 * fields.
 */
package com.cyrizo.android.push.models.newPush

import android.os.Parcel
import android.os.Parcelable

class WeblinkPush : DisplayablePush {
    val url: String

    constructor(timestamp: Long, id: String, parentId: String, title: String?, message: String?, url: String)
            : super(timestamp, id, parentId, title, message) {
        this.url = url
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads url last to match writeToParcel, which appends it after the base fields; a null
        // string gives an empty url.
        url = parcel.readString() ?: ""
    }

    /**
     * Only the class and id decide equality; url, title and message are ignored, which matches the
     * id-based hashCode from Push.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WeblinkPush
        if (id != other.id) return false
        return true
    }

    /**
     * Prints parentId under the label pushRequestId.
     */
    override fun toString(): String {
        return "WeblinkPush{" +
                "id : $id" +
                ", url : $url" +
                ", timestamp : $timestamp" +
                ", pushRequestId: $parentId" +
                ", title : $title" +
                ", message : $message" +
                "}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the base fields first, so the Parcel constructor's call to super(parcel) reads
        // them before url.
        super.writeToParcel(parcel, flags)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<WeblinkPush> {
        override fun createFromParcel(parcel: Parcel): WeblinkPush {
            return WeblinkPush(parcel)
        }

        override fun newArray(size: Int): Array<WeblinkPush?> {
            return arrayOfNulls(size)
        }
    }
}
