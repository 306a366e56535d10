/*
 * Builds the JSON object sent as the x-user-agent header, describing the device from Build fields,
 * a fixed SDK version string and the device id from SharedElementsFactory. Each attribute is put
 * in its own try block, so a failure to add one is logged under the _Network tag and the rest are
 * still added. The object is returned even if some keys are missing.
 */
package com.cyrizo.commons.library.utils

import android.content.Context
import android.os.Build
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.exceptions.InvalidPhysicalDeviceIdException
import com.cyrizo.commons.library.logging.Logger
import org.json.JSONException
import org.json.JSONObject

private const val TAG_LOGGING = "_Network"

/**
 * Key names of the header's JSON attributes.
 */
private const val JSON_ATTRIBUTE_MAKE = "make"
private const val JSON_ATTRIBUTE_MODEL = "model"
private const val JSON_ATTRIBUTE_OS_VERSION = "osVersion"
private const val JSON_ATTRIBUTE_DEVICE_TYPE = "deviceType"
private const val JSON_ATTRIBUTE_NAME = "name"
private const val JSON_ATTRIBUTE_PHYSICAL_ID = "physicalDeviceId"
private const val JSON_ATTRIBUTE_SDK_VERSION = "sdkVersion"

private const val JSON_VALUE_ANDROID = "Android"

/**
 * Holds no state; each call builds a fresh object from the current device values.
 */
class RequestUtilities {

    /**
     * The context user agent header looks like
     * x-user-agent: {
     *          make: String,
     *          model: String,
     *          osVersion: String,
     *          deviceType: String,
     *          sdkVersion: String,
     *          name: String,
     *          physicalDeviceId: String
     *          }
     *
     *          Example: {
     *          make: "Google",
     *          model: "Nexus 5",
     *          osVersion: "21",
     *          deviceType: "Android"
     *          }
     */
    fun generateXUserAgentHeader(context: Context): JSONObject{
        return JSONObject().apply {
            try { put(JSON_ATTRIBUTE_MAKE, Build.MANUFACTURER) } catch (e: JSONException) {
                Logger.appendTag(TAG_LOGGING).w("The make attribute could not be added to the request")
            }
            try { put(JSON_ATTRIBUTE_MODEL, Build.MODEL) } catch (e: JSONException) {
                Logger.appendTag(TAG_LOGGING).w("The model attribute could not be added to the request")
            }
            // osVersion is the API level as a string, e.g. "21", not the release name.
            try { put(JSON_ATTRIBUTE_OS_VERSION,"${Build.VERSION.SDK_INT}") } catch (e: JSONException) {
                Logger.appendTag(TAG_LOGGING).w("The osVersion attribute could not be added to the request")
            }
            try { put(JSON_ATTRIBUTE_DEVICE_TYPE, JSON_VALUE_ANDROID) } catch (e: JSONException) {
                Logger.appendTag(TAG_LOGGING).w("The deviceType attribute could not be added to the request")
            }
            // sdkVersion is always sent as this literal string.
            try { put(JSON_ATTRIBUTE_SDK_VERSION, "2.9.4") } catch (e: JSONException) {
                Logger.appendTag(TAG_LOGGING).w("The sdkVersion attribute could not be added to the request")
            }
            // name joins make and model with a hyphen, e.g. make Google and model Nexus 5 give
            // "Google-Nexus 5".
            try { put(JSON_ATTRIBUTE_NAME, "${Build.MANUFACTURER}-${Build.MODEL}") } catch (e: JSONException) {
                Logger.appendTag(TAG_LOGGING).w("The name attribute could not be added to the request")
            }
            // Looking up the device id may throw InvalidPhysicalDeviceIdException or
            // NullPointerException as well as JSONException. Each is caught separately, so only
            // this key is dropped, with a message naming the cause.
            try { put(JSON_ATTRIBUTE_PHYSICAL_ID, SharedElementsFactory.get(context).uniqueDeviceId) } catch (e: JSONException) {
                Logger.appendTag(TAG_LOGGING).w("The physicalDeviceId attribute could not be added to the request due to a json exception")
            } catch (e: InvalidPhysicalDeviceIdException) {
                Logger.appendTag(TAG_LOGGING).w("The physicalDeviceId attribute could not be added to the request due to an invalid physical device Id")
            } catch (e: NullPointerException) {
                Logger.appendTag(TAG_LOGGING).w("The physicalDeviceId attribute could not be added to the request due to an invalid DefaultUniqueDeviceIdGenerator")
            }
        }
    }
}
