package com.cyrizo.commons.library.deserializations

import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.NetworkResponseException
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns the body of a failed gateway call into an exception carrying the status code. The
 * message is the body's "message" (or "error") field; a body that isn't JSON is used as it is.
 */
class DeserializeNetworkError {

    fun fromJson(json: String?, code: Int): CyrizoException {
        if (json.isNullOrEmpty()) return NetworkResponseException(code)
        val message = try {
            val body = JSONObject(json)
            body.optString("message", "").ifEmpty { body.optString("error", "") }.ifEmpty { json }
        } catch (e: JSONException) {
            json
        }
        return NetworkResponseException(code, message)
    }
}
