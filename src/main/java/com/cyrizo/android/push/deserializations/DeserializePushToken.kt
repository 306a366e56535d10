/*
 * Reads and writes PushToken as JSON using the shared key constants. fromJson takes deviceToken,
 * an optional data object flattened to string values, and an optional pushVersion. toJson writes
 * the token, its type under the network key and the version, and adds data only when the map is
 * non-empty.
 */
package com.cyrizo.android.push.deserializations

import com.cyrizo.android.push.models.PushToken
import com.cyrizo.commons.library.deserializations.IDeserializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class DeserializePushToken : IDeserializer<PushToken>() {

    override fun fromJson(jObj: JSONObject): PushToken? {
        // Stays null if any JSONException is thrown, for example when deviceToken is absent, so
        // callers get null rather than an exception.
        var pushToken: PushToken? = null
        try {
            val map = if (jObj.has(DATA) && !jObj.isNull(DATA)) {
                val dataJson = jObj.getJSONObject(DATA)
                // Each value is converted to its string form, so {"a":1} becomes "a" to "1".
                dataJson.keys().asSequence().associate { it.toString() to dataJson.get(it).toString() }
            } else emptyMap()
            pushToken = PushToken(
                deviceToken = jObj.getString(DEVICE_TOKEN),
                data = map,
                pushVersion = if (jObj.has(PUSH_VERSION)) jObj.getInt(PUSH_VERSION) else 1
            )
        } catch (e: JSONException) {
        }
        return pushToken
    }

    override fun fromJson(jsonArray: JSONArray): PushToken? {
        return null
    }

    override fun toJson(obj: PushToken?): String {
        if (obj == null) return "{}"
        val jsonObject = JSONObject()
        try {
            jsonObject.put(DEVICE_TOKEN, obj.deviceToken)
            jsonObject.put(NETWORK, obj.type)
            jsonObject.put(PUSH_VERSION, obj.pushVersion)
            if (obj.data.isNotEmpty()) jsonObject.put(DATA, JSONObject(obj.data))
        } catch (e: JSONException) {
        }
        return jsonObject.toString()
    }

}
