/*
 * Room type converter that stores a JSONObject as its text form and reads it back; stored text
 * that fails to parse is logged and read as an empty object.
 */
package com.cyrizo.android.push.db.converters

import com.cyrizo.commons.library.logging.Logger
import androidx.room.TypeConverter
import org.json.JSONException
import org.json.JSONObject

object StringJsonConverter {

    @TypeConverter
    @JvmStatic
    fun convertJsonToString(json: JSONObject): String = json.toString()

    @TypeConverter
    @JvmStatic
    fun convertStringToJson(json: String): JSONObject = try {
        JSONObject(json)
    } catch (ex: JSONException) {
        Logger.appendTag("RoomConverter").exception("StringJsonConverter#convertStringToJson", ex)
        JSONObject()
    }
}
