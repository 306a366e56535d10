/*
 * Builds a PushData from a JSON object by turning it back into a string and passing that to
 * PushDataConverter. Array input yields null, and toJson always returns "{}".
 */
package com.cyrizo.android.push.deserializations

import com.cyrizo.android.push.db.converters.PushDataConverter
import com.cyrizo.android.push.models.PushData
import com.cyrizo.commons.library.deserializations.IDeserializer
import org.json.JSONArray
import org.json.JSONObject

internal class DeserializePushNotificationV2 : IDeserializer<PushData>() {
    override fun fromJson(jsonObject: JSONObject?): PushData? {
        if (jsonObject == null) return null
        return PushDataConverter.convertJsonToPushData(jsonObject.toString())
    }

    override fun fromJson(jsonObject: JSONArray?): PushData? {
        return null
    }

    override fun toJson(obj: PushData?): String {
        return "{}"
    }
}
