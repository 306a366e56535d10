/*
 * Process-wide access to one private SharedPreferences file, opened lazily from the SDK context.
 * It reads and writes simple flags and strings, and a JSON-stored testing config.
 */
package app.media

import brasalor.BrasaLor
import android.content.Context
import androidx.core.content.edit
import app.util4.AppUtils
import com.calnevia.live.core.PureLiveLivenessSDK

object AppPrefs {
    /**
     * Opened on first use, so the SDK context must be ready before any member here is called.
     */
    private val preferences by lazy {
        PureLiveLivenessSDK.requireContext()
            .getSharedPreferences("com.calnevia.live", Context.MODE_PRIVATE)
    }

    /**
     * Yields null when nothing is stored, since Gson returns null for null input.
     */
    fun getAbTestingConfig(): BrasaLor? = AppUtils.gson.fromJson<BrasaLor>(
        preferences.getString("com.calnevia.live.KEY_AB_TESTING_CONFIGS", null),
        BrasaLor::class.java
    )

    fun putValues(vararg keyValues: Pair<String, Any?>) {
        // All pairs share one editor, applied asynchronously. Null removes the key; Int, Float or
        // other types match no branch and are skipped.
        preferences.edit { 
            for ((key, value) in keyValues) {
                when (value) {
                    null -> remove(key)
                    is String -> putString(key, value)
                    is Long -> putLong(key, value)
                    is Boolean -> putBoolean(key, value)
                }
            }
        }
    }

    fun getBooleanPref(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun getStringPref(key: String): String? {
        return preferences.getString(key, null)
    }

    fun setBooleanTrue(key: String) {
        preferences.edit {
            putBoolean(key, true)
        }
    }
}
