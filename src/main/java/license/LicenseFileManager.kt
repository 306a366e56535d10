package license

import android.content.Context
import java.io.File

/**
 * Keeps the liveness licence file the configuration delivers in the app's private storage, with
 * the date it was last updated on.
 */
class LicenseFileManager {

    fun getLicenseDirectory(context: Context): File =
        File(context.filesDir, "license").apply { mkdirs() }

    /** Whether the stored licence is the one updated on [updatedOn]. */
    fun isLicenseUpToDate(context: Context, updatedOn: String?): Boolean =
        prefs(context).getString(KEY_UPDATED_ON, null) == updatedOn

    fun saveLicense(context: Context, data: String) {
        File(getLicenseDirectory(context), LICENSE_FILE).writeText(data)
    }

    fun saveLicenseUpdatedOn(context: Context, updatedOn: String) {
        prefs(context).edit().putString(KEY_UPDATED_ON, updatedOn).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private companion object {
        const val LICENSE_FILE = "forensics.license"
        const val PREFS = "liveness_license"
        const val KEY_UPDATED_ON = "license_updated_on"
    }
}
