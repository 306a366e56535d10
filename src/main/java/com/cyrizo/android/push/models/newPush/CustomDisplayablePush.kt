/*
 * A displayable push that carries a notification type id and a free-form JSON properties object.
 * It parcels the properties as JSON text and then the type id, both after the shared
 * DisplayablePush fields.
 */
package com.cyrizo.android.push.models.newPush

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

class CustomDisplayablePush : DisplayablePush {

    val properties: JSONObject
    val notificationTypeId: String

    constructor(timestamp: Long, id: String, parentId: String, notificationTypeId: String,
                title: String?, message: String?, properties: JSONObject) : super(timestamp, id, parentId, title, message) {
        this.properties = properties
        this.notificationTypeId = notificationTypeId
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Rebuilds the JSON object from the text written by writeToParcel, so the restored
        // properties is a new JSONObject parsed from that text.
        properties = JSONObject(parcel.readString())
        notificationTypeId = parcel.readString() ?: ""
    }

    /**
     * Compares only class and id; properties and notificationTypeId do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CustomDisplayablePush
        if (id != other.id) return false
        return true
    }

    /**
     * Prints notificationTypeId under the label pushPayloadTypeId.
     */
    override fun toString(): String {
        return "CustomDisplayablePush{" +
                "id : $id" +
                ", properties : $properties" +
                ", timestamp : $timestamp" +
                ", pushRequestId: $parentId" +
                ", pushPayloadTypeId : $notificationTypeId" +
                ", title : $title" +
                ", message : $message" +
                "}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The JSON text must stay before notificationTypeId to match the order in which the Parcel
        // constructor reads them.
        parcel.writeString(properties.toString())
        parcel.writeString(notificationTypeId)
    }

    companion object CREATOR : Parcelable.Creator<CustomDisplayablePush> {
        override fun createFromParcel(parcel: Parcel): CustomDisplayablePush {
            return CustomDisplayablePush(parcel)
        }

        override fun newArray(size: Int): Array<CustomDisplayablePush?> {
            return arrayOfNulls(size)
        }
    }
}
