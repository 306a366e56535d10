package com.cyrizo.concierge.utils

import android.content.Context
import android.content.pm.PackageManager
import l2.l1_2
import androidx.core.content.ContextCompat

internal fun areNotificationEnabled(context: Context) =
    l1_2.p(context).a()

/**
 * Any result other than PERMISSION_GRANTED counts as not granted.
 */
internal fun isPermissionGranted(context: Context, requiredPermission: String) =
    ContextCompat.checkSelfPermission(context, requiredPermission) ==
        PackageManager.PERMISSION_GRANTED
