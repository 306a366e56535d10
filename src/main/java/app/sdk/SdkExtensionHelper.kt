/*
 * Returns the AdServices SDK extension version, or 0 on devices older than Android R, by checking
 * the runtime API level before touching the API 30 class.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object SdkExtensionHelper {
    /**
     * Gets the ad services SDK extension version, or 0 on devices below
     * Android R.
     */
    fun getSdkExtensionVersion(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Sdk30Extensions.getAdServicesVersion()
        } else {
            return 0
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    object Sdk30Extensions {
        /**
         * DoNotInline keeps this API 30 call in its own method, so it is not inlined into the
         * caller's path that also runs on older devices.
         */
        @DoNotInline
        fun getAdServicesVersion(): Int {
            return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }
}
