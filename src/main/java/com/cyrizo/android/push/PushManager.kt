package com.cyrizo.android.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.cyrizo.android.push.api.FlyPushParsing
import com.cyrizo.android.push.db.converters.PushDataConverter
import com.cyrizo.android.push.db.converters.PushDataToPushConverter
import com.cyrizo.android.push.deserializations.DeserializePushToken
import com.cyrizo.android.push.exceptions.CyrizoPushException
import com.cyrizo.android.push.models.Push
import com.cyrizo.android.push.models.PushToken
import com.cyrizo.android.push.models.newPush.DisplayablePush
import com.cyrizo.android.push.models.newPush.EventPush
import com.cyrizo.android.push.utils.returnPushType
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.api.FlyAway
import com.cyrizo.commons.library.api.results.BasicResult
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.deserializations.IDeserializer
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * This manages all attributes that are related to push notification
 * for a certain user
 */
object PushManager {

    /**
     * API to set users' preferred languages code
     */
    private const val API_PUSH_LANGUAGES: String = "/push/preferences/languages"

    private const val API_PUSH_LANGUAGE: String = "/push/preferences/user"

    /**
     * Disables all push notifications from services.
     *
     * @param context Application context
     * @return BasicResult containing the response
     */
    @JvmStatic
    fun disablePush(
        context: Context,
        callback: BasicResultCallback? = null
    ): BasicResult {
        // Uses the JWT saved for the current session.
        return disablePush(context, SharedElementsFactory.get(context).savedJWTToken, callback)
    }

    /**
     * Disables all push notifications from services.
     *
     * @param context Application context
     * @param jwttoken JWT Token of the user to disable push notifications
     * @return BasicResult containing the response
     */
    @JvmStatic
    fun disablePush(
        context: Context,
        jwttoken: String,
        callback: BasicResultCallback? = null,
        handler: Handler = Handler(Looper.getMainLooper())
    ): BasicResult {
        // Each call gets its own single-thread executor, so the request runs off the caller's
        // thread and this method returns before it finishes.
        val executor = Executors.newSingleThreadExecutor()
        val resultObject = BasicResult(callback, handler, executor)
        executor.execute {
            try {
                val headers = HashMap<String, String>()
                // Passing the token explicitly lets a caller disable push for a token other than
                // the saved one.
                headers["X-Authorization"] = jwttoken
                val result = FlyAway.delete(
                    context,
                    "/push/token",
                    headers,
                    "PushManager.disablePush",
                    null
                )
                resultObject.setResult(result)
            } catch (e: CyrizoException) {
                Logger.exception("PushManager.disablePush", e)
                // A failure is logged and then recorded on the result object.
                resultObject.setFailed(e)
            }
        }
        return resultObject
    }

    /**
     * Enables push for a device.
     *
     * @param context Application context
     * @param token    The device's push token
     * @param callback Optional callback to hook on to.
     * @return BasicResult containing the response
     */
    @JvmStatic
    fun enablePush(
        context: Context,
        token: String,
        properties: HashMap<String, String>?,
        callback: BasicResultCallback? = null,
        handler: Handler = Handler(Looper.getMainLooper())
    ): BasicResult {
        val executor = Executors.newSingleThreadExecutor()
        val resultObject = BasicResult(callback, handler, executor)
        executor.execute {
            try {
                // Null properties are sent as an empty map, and the push type comes from the
                // context.
                val request = PushToken(token, properties ?: emptyMap(), returnPushType(context))
                val result = FlyAway.post(
                    context,
                    "/push/token",
                    DeserializePushToken().toJson(request),
                    null,
                    "PushManager.enablePush",
                    null
                )
                resultObject.setResult(result)
            } catch (e: CyrizoException) {
                resultObject.setFailed(e)
            }
        }
        return resultObject
    }

    /**
     * Enables push for a device that uses Firebase Cloud Messaging
     *
     * @param context Application context
     * @param callback Optional callback to hook on to.
     */
    @JvmStatic
    fun enableFCMPush(
        context: Context,
        properties: HashMap<String, String>?,
        callback: BasicResultCallback? = null
    ) {
        // Registration starts only after Firebase returns a token, so this method returns before
        // enablePush is even called.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            enablePush(context, it, properties, callback)
        }
    }

    /**
     * Sets users preferred languages
     * @param context Application context
     * @return BasicResult containing the response
     */
    @JvmStatic
    fun setLanguage(
        context: Context,
        languageCode: String = "en",
        callback: BasicResultCallback? = null,
        handler: Handler = Handler(Looper.getMainLooper())
    ): BasicResult {
        // A single code is wrapped in a one-element list, so the default sends
        // {"languages":["en"]}.
        val languageCodes = arrayListOf(languageCode)
        return setLanguage(context, languageCodes, callback, handler)
    }

    @JvmStatic
    fun setLanguage(
        context: Context,
        languageCodes: List<String>,
        callback: BasicResultCallback? = null,
        handler: Handler = Handler(Looper.getMainLooper())
    ): BasicResult {
        val executor = Executors.newSingleThreadExecutor()
        val resultObject = BasicResult(callback, handler, executor)

        executor.execute {
            try {
                // The codes keep their list order, for example ["en","fr"] becomes
                // {"languages":["en","fr"]}, and an empty list sends {"languages":[]}.
                val codes = JSONArray()
                languageCodes.forEach { codes.put(it) }
                val body = JSONObject()
                body.put("languages", codes)

                val response = FlyAway.put(
                    context, API_PUSH_LANGUAGES, body.toString(), null, "PushManager.setLanguage", null
                )
                resultObject.setResult(response)
            } catch (e: CyrizoException) {
                resultObject.setFailed(e)
            }
        }
        return resultObject
    }

    /**
     * Parse Push Notification
     *
     * @param mContext Application context
     * @param map      Push Notification Map
     * @param callback ObjectResultCallback - Success Callback: Push Object, Exception Callback: CyrizoPushException
     */
    @Deprecated(
        message = "Deprecated in version 2.3.2, will be removed in version 4.0.0",
        replaceWith = ReplaceWith("parseDisplayablePushNotification() for Displayable Push and parseEventPushNotification for Event Push"),
        level = DeprecationLevel.WARNING
    )
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : IDeserializer<*>> parsePushNotification(
        mContext: Context, map: Map<*, *>, callback: ObjectResultCallback<Push>? = null
    ): Push? {
        // Parsing is synchronous, so the callback fires on the calling thread before the push, or
        // null on failure, is returned.
        return try {
            // The map is used as String to String without checking its keys or values.
            val push: Push = FlyPushParsing.parsePushNotification(mContext, map as Map<out String, String>) ?: throw CyrizoPushException("Non-Cyrizo Push.")
            callback?.onSuccess(push)
            push
        } catch (e: CyrizoPushException) {
            callback?.onException(e)
            null
        }
    }

    /**
     * Parse Push Notification
     *
     * @param map      Push Notification Map. Please check the Require Keys listed in DisplayablePush for more details
     * @param callback ObjectResultCallback - Success Callback: DisplayablePush Object, Exception Callback: CyrizoPushException
     */
    @JvmStatic
    fun parseDisplayablePushNotification(
        map: Map<out String, String>?, callback: ObjectResultCallback<DisplayablePush>
    ) {
        try {
            // A null from the converter means the map is not a Cyrizo push. Each exception thrown
            // here reaches the callback through the catch below.
            val pushData = PushDataConverter.convertMapToPushData((map ?: throw CyrizoPushException("Non-Cyrizo Push.")) as Map<String, String>) ?: throw CyrizoPushException("Non-Cyrizo Push.")
            val push = PushDataToPushConverter.convertPushDataToPush(pushData) ?: throw CyrizoPushException(
                "Could Not Parse PushData into Push object. This should not happen. Please contact support@vendor.example for more details"
            )
            // A valid Cyrizo push of another kind is reported through onException, not onSuccess.
            if (push is DisplayablePush) {
                callback.onSuccess(push)
            } else {
                callback.onException(CyrizoPushException("Non Displayable Cyrizo Push."))
            }
        } catch (e: CyrizoPushException) {
            callback.onException(e)
        }
    }

    /**
     * Parse Push Notification
     *
     * @param map      Push Notification Map. Please check the Require Keys listed in EventPush for more details
     * @param callback ObjectResultCallback - Success Callback: EventPush Object, Exception Callback: CyrizoPushException
     */
    @JvmStatic
    fun parseEventPushNotification(map: Map<out String, String>?, callback: ObjectResultCallback<EventPush>) {
        try {
            // This follows the same steps as parseDisplayablePushNotification but accepts only an
            // EventPush.
            val pushData = PushDataConverter.convertMapToPushData((map ?: throw CyrizoPushException("Non-Cyrizo Push Message.")) as Map<String, String>) ?: throw CyrizoPushException("Non-Cyrizo Push Message.")
            val push = PushDataToPushConverter.convertPushDataToPush(pushData) ?: throw CyrizoPushException(
                "Could Not Parse PushData into Push object. This should not happen. Please contact support@vendor.example for more details"
            )
            // Any other push type, including a DisplayablePush, is reported as an exception.
            if (push is EventPush) {
                callback.onSuccess(push)
            } else {
                callback.onException(CyrizoPushException("Non Event Cyrizo Push."))
            }
        } catch (e: CyrizoPushException) {
            callback.onException(e)
        }
    }
}
