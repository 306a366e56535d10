/*
 * A displayable push with no fields beyond title, message and parentId, so its parcel layout is
 * exactly that of DisplayablePush.
 */
package com.cyrizo.android.push.models.newPush

import android.os.Parcel
import android.os.Parcelable

class BasicPush : DisplayablePush {

    constructor(timestamp: Long, id: String, parentId: String, title: String?, message: String?) : super(timestamp, id, parentId, title, message)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Equal only to another BasicPush with the same id; timestamp, title and message are ignored,
     * which matches the id-based hashCode from Push.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BasicPush
        if (id != other.id) return false
        return true
    }

    /**
     * Prints parentId under the label pushRequestId.
     */
    override fun toString(): String {
        return "BasicPush{" +
                "id : $id" +
                ", timestamp : $timestamp" +
                ", pushRequestId: $parentId" +
                ", title : $title" +
                ", message : $message" +
                "}"
    }

    companion object CREATOR : Parcelable.Creator<BasicPush> {
        override fun createFromParcel(parcel: Parcel): BasicPush {
            return BasicPush(parcel)
        }

        override fun newArray(size: Int): Array<BasicPush?> {
            return arrayOfNulls(size)
        }
    }
}
