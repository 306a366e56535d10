package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import annotation.RequiresSdkExtension
import annotation.SdkExtensionSupported

object SdkExtensionHelper {
    /**
     * Gets the ad services SDK extension version, or 0 on devices below
     * Android R.
     */
    fun getSdkExtensionVersion(): Int {
        // SdkExtensions exists only from API 30, so older devices must never reach the nested
        // call; they report 0 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Sdk30Extensions.getAdServicesVersion()
        } else {
            return 0
        }
    }

    @RequiresSdkExtension(Build.VERSION_CODES.R)
    object Sdk30Extensions {
        @SdkExtensionSupported
        fun getAdServicesVersion(): Int {
            return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }
}
