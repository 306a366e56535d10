package com.cyrizo.commons.library.deserializations

import com.cyrizo.commons.library.models.UserOptedIn
import org.json.JSONArray
import org.json.JSONObject

/**
 * Provides deserialization methods for User Opted In state.
 * These are internal methods for [UserOptedIn] class.
 */
class DeserializeUserOptedIn : IDeserializer<UserOptedIn>() {

    /**
     * Returns the json string representation of [UserOptedIn] object.
     * @param obj User Opted In object
     */
    override fun toJson(obj: UserOptedIn?): String {
        val mJToReturn = JSONObject().apply {
            // With a null obj, org.json drops the key for a null value, so the output is "{}".
            put("isActive", obj?.isOptedIn)
        }
        return mJToReturn.toString()
    }

    /**
     * Deserializes [JSONObject] to [UserOptedIn] object.
     * @param jsonObject JSONObject presentation of [UserOptedIn] object
     */
    override fun fromJson(jsonObject: JSONObject): UserOptedIn {
        // getBoolean throws JSONException when "isActive" is missing or not boolean-like; the
        // strings "true" and "false" are accepted.
        return UserOptedIn(jsonObject.getBoolean("isActive"))
    }

    /**
     * Deserializes array of [JSONObject] to [UserOptedIn] object.
     * @param jsonObject Array of JSONObject presentation of [UserOptedIn] object
     */
    override fun fromJson(jsonObject: JSONArray): UserOptedIn = if (jsonObject.length() > 0) {
        // Only the first element is read; any further elements are ignored.
        UserOptedIn(jsonObject.getJSONObject(0).getBoolean("isActive"))
    } else {
        // An empty array means not opted in.
        UserOptedIn(false)
    }

}
