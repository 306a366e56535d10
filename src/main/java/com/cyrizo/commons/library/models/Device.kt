package com.cyrizo.commons.library.models

import android.content.Context
import android.os.Build
import com.cyrizo.commons.library.SharedElements
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.api.FlyAway
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.NoDeviceIDSetException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * Access management functions and data for the connected device.
 **/
data class Device(
        val make: String = Build.MANUFACTURER,
        val model: String = Build.MODEL,
        val osVersion: String = Build.VERSION.SDK_INT.toString(),
        val name: String = "$make-$model"
) {
    companion object {
        const val TAG = "Device"
        /**
         * anonymize sends this value for make, model, osVersion and name.
         */
        const val UNDISCLOSED = "undisclosed"
        const val API_DEVICES = "/sso/devices"
        const val ENDPOINT_ASSOCIATED = "/associations"

        /**
         * Fire-and-forget: the outcome is only logged and never reported to the caller.
         */
        fun addAssociationMigration(context: Context, newlyGeneratedPhysicalId: String) {
            Device().addAssociation(context, newlyGeneratedPhysicalId, object: BasicResultCallback {
                override fun onException(exception: CyrizoException) {
                    Logger.appendTag(TAG).e("AddAssociation failed")
                }

                override fun onSuccess() {
                    Logger.appendTag(TAG).i("Device successfully associated.")
                }
            })
        }
    }

    /**
     * This function associates a physical device to this app's device ID.
     * @param context - The application context
     * @param associationId - The physical token ID to associate
     * @param callback - [BasicResultCallback] to notify when the operation is completed or an error occurs
     */
    fun addAssociation(context: Context, associationId: String, callback: BasicResultCallback? = null) =
        addAssociation(context, associationId, callback, SharedElementsFactory.get(context))

    internal fun addAssociation(context: Context, associationId: String, callback: BasicResultCallback? = null,
                       sharedElements: SharedElements) = CoroutineScope(Dispatchers.Main).launch {
        val deviceID = sharedElements.deviceID
        // With no device ID stored, no request is sent and the callback gets
        // NoDeviceIDSetException.
        if (deviceID.isEmpty()) {
            // Result callbacks run in a new IO scope, separate from the returned Job, so
            // cancelling that Job after the response does not stop delivery.
            CoroutineScope(Dispatchers.IO).launch {
                callback?.onException(NoDeviceIDSetException())
            }
            return@launch
        }
        val content = JSONObject().apply { put("deviceIdentifier", associationId) }

        try {
            // With device ID "abc" the path is "/sso/devices/abc/associations".
            val response = FlyAway.post(context, "$API_DEVICES/$deviceID$ENDPOINT_ASSOCIATED", content.toString(),
                    null, "Device.addAssociation", null)
            CoroutineScope(Dispatchers.IO).launch {
                when (response.status) {
                    // NOT_FOUND here means the server has no device for the stored ID, so it is
                    // reported like a missing device ID.
                    RequestStatus.NOT_FOUND -> callback?.onException(NoDeviceIDSetException())
                    RequestStatus.COMPLETED -> callback?.onSuccess()
                    else -> callback?.onException(response.exception)
                }
            }
        }
        catch (e: Exception) {
            when (e) {
                is CyrizoException -> callback?.onException(e)
                else -> {
                    // Any exception that is not a CyrizoException is logged and replaced with a
                    // plain CyrizoException, so callbacks only ever see that type.
                    Logger.appendTag(TAG).i(e.message ?: "")
                    callback?.onException(CyrizoException())
                }
            }
        }
    }

    /**
     * This function sets the Device (make, model, osVersion, name) info as undisclosed.
     * @param context - The application context
     * @param callback - [BasicResultCallback] to notify when the operation is completed or an error occurs
     */
    @Throws(JSONException::class)
    fun anonymize(context: Context,
                  callback: BasicResultCallback? = null) = update(context, UNDISCLOSED, UNDISCLOSED, UNDISCLOSED,
            UNDISCLOSED, callback)

    /**
     * This function removes the association between a physical device (token) and this app's device ID.
     * @param context - The application context
     * @param associationId - The physical token ID to disassociate
     * @param callback - [BasicResultCallback] to notify when the operation is completed or an error occurs
     */
    fun deleteAssociation(context: Context, associationId: String, callback: BasicResultCallback? = null) =
            deleteAssociation(context, associationId, callback, SharedElementsFactory.get(context))

    internal fun deleteAssociation(context: Context, associationId: String, callback: BasicResultCallback? = null,
                          sharedElements: SharedElements = SharedElementsFactory.get(context)) =
            CoroutineScope(Dispatchers.Main).launch {
        val deviceID = sharedElements.deviceID
        // Same guard as addAssociation: nothing is sent without a device ID.
        if (deviceID.isEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                callback?.onException(NoDeviceIDSetException())
            }
            return@launch
        }

        try {
            // The path matches addAssociation; the association ID travels as the last argument
            // instead of in the path.
            val response = FlyAway.delete(context, "$API_DEVICES/$deviceID$ENDPOINT_ASSOCIATED",
                    "Device.deleteAssociation", associationId)
            CoroutineScope(Dispatchers.IO).launch {
                when (response.status) {
                    // A NOT_FOUND reply counts as success, so removing an association that is
                    // already gone still reports onSuccess.
                    RequestStatus.NOT_FOUND, RequestStatus.COMPLETED -> callback?.onSuccess()
                    else -> callback?.onException(response.exception)
                }
            }
        }
        catch (e: Exception) {
            when (e) {
                is CyrizoException -> callback?.onException(e)
                else -> {
                    Logger.appendTag(TAG).i(e.message ?: "")
                    callback?.onException(CyrizoException())
                }
            }
        }
    }

    /**
     * This function will update the Device info
     */
    @Throws(JSONException::class)
    fun update(context: Context,
               callback: BasicResultCallback? = null): Job? = update(context, make, model, osVersion, name, callback)

    @Throws(JSONException::class)
    private fun update(context: Context, make: String, model: String, osVersion: String, name: String?,
                       callback: BasicResultCallback?): Job {
        // The body is built before launching, so a JSONException is thrown straight to the caller
        // of update instead of reaching the callback.
        val content = JSONObject().apply {
            put("make", make)
            put("model", model)
            put("osVersion", osVersion)
            // A null name leaves the key out of the body entirely rather than sending null.
            if (name != null) { put("name", name) }
        }

        return CoroutineScope(Dispatchers.Main).launch {
            try {
                // The path carries no device ID, unlike the association calls.
                val response = FlyAway.put(context, API_DEVICES, content.toString(), null, "Device.update", null, null)
                CoroutineScope(Dispatchers.IO).launch {
                    if (response.status == RequestStatus.COMPLETED)
                        callback?.onSuccess()
                    else {
                        callback?.onException(response.exception)
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is CyrizoException -> callback?.onException(e)
                    else -> {
                        Logger.appendTag(TAG).i(e.message ?: "")
                        callback?.onException(CyrizoException())
                    }
                }
            }
        }
    }
}
