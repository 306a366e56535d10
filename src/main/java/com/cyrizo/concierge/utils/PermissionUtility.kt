/*
 * Thin wrappers answering two yes/no checks: whether the app may post notifications, and whether a
 * given permission is granted.
 */
package com.cyrizo.concierge.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

internal fun areNotificationEnabled(context: Context) =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

internal fun isPermissionGranted(context: Context, requiredPermission: String) =
    ContextCompat.checkSelfPermission(context, requiredPermission) ==
        PackageManager.PERMISSION_GRANTED
