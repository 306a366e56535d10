package com.cyrizo.commons.library.models

import org.json.JSONObject

/**
 * A value kept as JSON (a preference, a setting, content metadata): it fills itself from JSON
 * text and writes itself back as a JSON object.
 */
interface JsonParser {
    fun fromJson(json: String?)

    fun toJson(): JSONObject?
}
