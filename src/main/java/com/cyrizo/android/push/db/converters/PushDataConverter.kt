/*
 * Turns incoming push payloads into PushData, from either a JSON string or a string map.
 * convertMapToPushData accepts only maps whose provider equals PROVIDER_NAME. A map with a body is
 * read field by field in convertMapToPushDataImpl. A map with base64 data is decoded and passed
 * through convertJsonToPushData. Both paths read pushRequestId and pushPayloadTypeId from the
 * nested body object, but their defaults differ.
 */
package com.cyrizo.android.push.db.converters

import android.util.Base64
import com.cyrizo.android.push.models.PushData
import com.cyrizo.commons.library.logging.Logger
import androidx.room.TypeConverter
import java.math.BigDecimal
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * The map's provider value is compared against this; any other provider makes convertMapToPushData
 * return null.
 */
const val PROVIDER_NAME = "cyrizo"

object PushDataConverter {
    private const val PUSH_TAG = "PushConverter"
    private const val MAP_PROVIDER = "provider"
    private const val MAP_VERSION = "version"
    private const val MAP_BODY = "body"
    private const val MAP_REQUEST_ID = "pushRequestId"
    private const val MAP_PUSH_PAYLOAD_ID = "pushPayloadTypeId"
    private const val MAP_TITLE = "title"
    private const val MAP_ALERT = "alert"
    private const val MAP_TIMESTAMP = "timestamp"
    private const val MAP_DATA = "data"
    private const val MAP_ID = "id"

    @[JvmStatic TypeConverter]
    fun convertJsonToPushData(json: String): PushData? {
        // Only an unparsable payload yields null; other JSON errors propagate
        val tempJson = try {
            JSONObject(json)
        } catch (ex: JSONException) {
            return null
        }
        // A payload lacking any of id, timestamp or version also yields null, so these three keys
        // are required here.
        return if (!tempJson.has(MAP_ID) || !tempJson.has(MAP_TIMESTAMP) || !tempJson.has(MAP_VERSION)) {
            null
        } else {
            // The key is present at this point, so 2 is used only when its value cannot be read as
            // an int.
            val version = tempJson.optInt(MAP_VERSION, 2)
            // Unlike the fields around it, a non-numeric timestamp throws JSONException out of
            // this method.
            val timestamp: Long = tempJson.getLong(MAP_TIMESTAMP)
            val title: String? = tempJson.optString(MAP_TITLE, null)
            val alert: String? = tempJson.optString(MAP_ALERT, null)
            val provider = tempJson.optString(MAP_PROVIDER, null)
            // The body may arrive as a nested object or as a string holding JSON; unparsable text
            // and a missing body both give an empty object.
            val bodyJson =  if (tempJson.has(MAP_BODY)) {
                tempJson.optJSONObject(MAP_BODY) ?: try {
                    JSONObject(tempJson.getString(MAP_BODY))
                } catch (ex: JSONException) {
                    JSONObject()
                }
            } else JSONObject("{}")
            val pushRequestId: String? = bodyJson.optString(MAP_REQUEST_ID, null)
            val pushPayloadId: String? = bodyJson.optString(MAP_PUSH_PAYLOAD_ID, null)
            val id = tempJson.getString(MAP_ID)

            PushData(id, pushRequestId, timestamp, version, pushPayloadId, bodyJson, title, alert, provider)
        }
    }

    @[JvmStatic TypeConverter]
    fun convertMapToPushData(map: Map<String, String>): PushData? {
        return when {
            // Body is tested before data, so a map carrying both is read directly and its data is
            // ignored.
            map.containsKey(MAP_PROVIDER) && map[MAP_PROVIDER] == PROVIDER_NAME
                    && map.containsKey(MAP_BODY) -> convertMapToPushDataImpl(map)

            map.containsKey(MAP_PROVIDER) && map[MAP_PROVIDER] == PROVIDER_NAME
                    && map.containsKey(MAP_DATA) -> {
                // The decoded JSON must then pass the id, timestamp and version check in
                // convertJsonToPushData; malformed base64 throws IllegalArgumentException out of
                // this method.
                val jsonString = String(Base64.decode(map[MAP_DATA], Base64.DEFAULT), Charset.forName("UTF-8"))
                convertJsonToPushData(jsonString)
            }

            else -> null
        }
    }

    internal fun convertMapToPushDataImpl(map: Map<String, String>): PushData {
        // A missing version becomes empty text, which fails toInt just as a non-integer such as
        // 3.5 does, so both end as version 2.
        val version = try {
            (map[MAP_VERSION] ?: "").toInt()
        } catch (ex: NumberFormatException) {
            Logger.appendTag(PUSH_TAG).d("Push's version is not an integer, we assign 2.")
            2
        }

        val timestamp = try {
            // BigDecimal accepts decimal and exponent forms and toLong drops the fraction, so
            // 1.7E9 gives 1700000000; a missing or bad value is caught and stored as 0.
            BigDecimal(map[MAP_TIMESTAMP]).toLong()
        } catch (ex: Exception) {
            Logger.appendTag(PUSH_TAG).d("no timestamp from payload")
            0L
        }

        val providerValue = map[MAP_PROVIDER].toString()
        val bodyJson = map[MAP_BODY]
        val messageJson: JSONObject = try {
            JSONObject(bodyJson)
        } catch (ex: JSONException) {
            Logger.appendTag(PUSH_TAG).d("Push's body not a JsonObject.")
            JSONObject()
        }

        // Without a fallback, a missing key gives empty text here, where the JSON path gives null.
        val pushRequestId = messageJson.optString(MAP_REQUEST_ID)
        var pushPayloadId: String? = null

        if (messageJson.has(MAP_PUSH_PAYLOAD_ID)) {
            pushPayloadId = messageJson.getString(MAP_PUSH_PAYLOAD_ID)
        } else {
           Logger.appendTag(PUSH_TAG).d("Push's pushPayloadTypeId does not exists.")
        }

        val title = if (map.containsKey(MAP_TITLE)) {
            map[MAP_TITLE]
        } else {
            Logger.appendTag(PUSH_TAG).d("Push's title does not exists.")
            null
        }

        val alert = if (map.containsKey(MAP_ALERT)) {
            map[MAP_ALERT]
        } else {
            Logger.appendTag(PUSH_TAG).d("Push's alert does not exists.")
            null
        }

        // The id is not checked beforehand; getValue throws NoSuchElementException when the map
        // has no id.
        return PushData(
            map.getValue(MAP_ID),
            pushRequestId,
            timestamp,
            version,
            pushPayloadId,
            messageJson,
            title,
            alert,
            providerValue
        )
    }
}
