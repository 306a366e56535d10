/*
 * Finds the id of the default tenant language in a nested JSON payload, falling back to "en".
 */
package com.cyrizo.commons.library.utils

import com.cyrizo.commons.library.logging.Logger
import org.json.JSONException
import org.json.JSONObject

private const val TAG_JSON_TENANT_LANGUAGE = "TAG_JSON_PARSER"

fun parseDefaultTenantLanguageCode(jsonTenantLanguages: JSONObject?): String {
    try {
        if (jsonTenantLanguages != null) {
            // tenantLanguages holds JSON text, so it is parsed again before its data array is
            // read.
            val data = JSONObject(jsonTenantLanguages.getString("tenantLanguages")).getJSONArray("data")
            for (i in 0 until data.length()) {
                val lang = data.get(i) as JSONObject
                // The first entry flagged isDefault wins.
                if (lang.getBoolean("isDefault")) {
                    return lang.getString("id")
                }
            }
        }
    } catch (e: JSONException){
        // Missing keys or malformed JSON are logged, then fall through to the fallback.
        Logger.exception(TAG_JSON_TENANT_LANGUAGE,e)
    }
    // Fallback when no default language is found.
    return "en"
}
