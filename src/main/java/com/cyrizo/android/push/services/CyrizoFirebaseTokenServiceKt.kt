@file:JvmName("CyrizoFirebaseTokenServiceKt")

package com.cyrizo.android.push.services

/**
 * Log tag for CyrizoFirebaseTokenService. JvmName fixes the Java facade class name.
 */
internal const val TAG = "CyrizoFirebaseTokenService"
