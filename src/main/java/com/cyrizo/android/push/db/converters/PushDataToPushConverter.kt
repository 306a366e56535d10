/*
 * Maps a stored PushData to one Push subtype chosen by its pushPayloadTypeId, and returns null
 * after logging an error whenever a field that subtype needs is absent. A null type id gives
 * BasicPush. Two fixed type ids give WeblinkPush and ContentPush, built from body attributes.
 * ENTITY_RELEVANT_CONTENT gives EventPush, and any other id gives CustomDisplayablePush carrying
 * the whole body.
 */
package com.cyrizo.android.push.db.converters

import com.cyrizo.android.push.models.PushData
import com.cyrizo.android.push.models.newPush.BasicPush
import com.cyrizo.android.push.models.newPush.ContentPush
import com.cyrizo.android.push.models.newPush.CustomDisplayablePush
import com.cyrizo.android.push.models.newPush.Event
import com.cyrizo.android.push.models.newPush.EventPush
import com.cyrizo.android.push.models.newPush.Push
import com.cyrizo.android.push.models.newPush.WeblinkPush
import com.cyrizo.commons.library.logging.Logger
import androidx.room.TypeConverter

object PushDataToPushConverter {
    /**
     * This payload type id is matched in the when below, and pushes carrying it need no request
     * id.
     */
    const val ENTITY_RELEVANT_CONTENT = "entityEvent"
    private const val ERROR_NULL_REQUEST_ID =
        "You received a DisplablePush from Acme that does not contain a RequestID. This should not happen. Please contact support@acme.example for more details"
    private const val ERROR_INVALID_CONTENT =
        "You received a ContentPush from Acme that does not contain a Content ID. This should not happen. Please contact support@acme.example for more details"
    private const val ERROR_INVALID_WEB =
        "You received a WeblinkPush from Acme that does not contain a url. This should not happen. Please contact support@acme.example for more details"
    private const val ATTRIBUTE_URL = "url"
    private const val ATTRIBUTE_CONTENT_ID = "contentId"
    private const val ATTRIBUTE_CONTENT_VALUE = "value"

    @[JvmStatic TypeConverter]
    fun convertPushDataToPush(pushData: PushData): Push? {
        return pushData.run {
            when (pushPayloadTypeId) {
                // With no type id the push becomes a basic one, which still requires a request id.
                null -> {
                    if (pushRequestId == null) {
                        Logger.e(ERROR_NULL_REQUEST_ID); null
                    } else BasicPush(timestamp, id, pushRequestId, title, message)
                }
                "E85691C7-AC1C-431D-995B-4801DDAACE40" -> {
                    // The body attribute is checked before the request id, so a push missing both
                    // logs only the url error.
                    if (!body.has(ATTRIBUTE_URL)) {
                        Logger.e(ERROR_INVALID_WEB); null
                    } else if (pushRequestId == null) {
                        Logger.e(ERROR_NULL_REQUEST_ID); null
                    } else body.getString(ATTRIBUTE_URL).let { url ->
                        WeblinkPush(timestamp, id, pushRequestId, title, message, url)
                    }
                }
                "4D7484BF-62A3-4D0F-9EF9-C8CF838E2EBA" -> {
                    if (!body.has(ATTRIBUTE_CONTENT_ID)) {
                        Logger.e(ERROR_INVALID_CONTENT); null
                    } else if (pushRequestId == null) {
                        Logger.e(ERROR_NULL_REQUEST_ID); null
                    } else body.getJSONObject(ATTRIBUTE_CONTENT_ID).let {
                        if (!it.has(ATTRIBUTE_CONTENT_VALUE)) {
                            Logger.e(ERROR_INVALID_CONTENT); null
                        } else it.getString(ATTRIBUTE_CONTENT_VALUE).let { content ->
                            ContentPush(timestamp, id, pushRequestId, title, message, content)
                        }
                    }
                }
                ENTITY_RELEVANT_CONTENT -> {
                    // Only timestamp and id are used, so title, message and body are dropped for
                    // this type.
                    EventPush(timestamp, id, Event.RELEVANT_CONTENT_CHANGE)
                }
                else -> { //Other types and custom type
                    if (pushRequestId == null) {
                        Logger.e(ERROR_NULL_REQUEST_ID); null
                    } else CustomDisplayablePush(timestamp, id, pushRequestId, pushPayloadTypeId, title, message, body)
                }
            }
        }
    }
}
