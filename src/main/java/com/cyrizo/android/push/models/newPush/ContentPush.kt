/*
 * A displayable push that also carries a contentId, which is parceled after the shared
 * DisplayablePush fields.
 */
package com.cyrizo.android.push.models.newPush

import android.os.Parcel
import android.os.Parcelable

class ContentPush : DisplayablePush {
    val contentId: String

    constructor(timestamp: Long, id: String, parentId: String, title: String?, message: String?, contentId: String)
            : super(timestamp, id, parentId, title, message) {
        this.contentId = contentId
    }

    /**
     * Reads contentId last because writeToParcel appends it after the base fields; a null string
     * comes back as an empty contentId.
     */
    constructor(parcel: Parcel) : super(parcel) {
        contentId = parcel.readString() ?: ""
    }

    /**
     * Identity is the id alone, so two ContentPush objects with the same id but different
     * contentId values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentPush
        if (id != other.id) return false
        return true
    }

    override fun toString(): String {
        return "ContentPush{" +
                "id : $id" +
                ", contentId : $contentId" +
                ", timestamp : $timestamp" +
                ", pushRequestId: $parentId" +
                ", title : $title" +
                ", message : $message" +
                "}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base fields must be written first, because the Parcel constructor calls
        // super(parcel) before it reads contentId.
        super.writeToParcel(parcel, flags)
        parcel.writeString(contentId)
    }

    companion object CREATOR : Parcelable.Creator<ContentPush> {
        override fun createFromParcel(parcel: Parcel): ContentPush {
            return ContentPush(parcel)
        }

        override fun newArray(size: Int): Array<ContentPush?> {
            return arrayOfNulls(size)
        }
    }
}
