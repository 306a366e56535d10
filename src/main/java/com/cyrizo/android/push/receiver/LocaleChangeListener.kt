/*
 * On a locale-change broadcast, sends the device's language codes through PushManager.setLanguage,
 * but only when the saved JWT is non-empty and the database returns an active user.
 */
package com.cyrizo.android.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyrizo.android.push.PushManager
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.utils.Utilities
import com.cyrizo.internal.db.CommonsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens for locale changes and automatically sends the device languages to the server.
 */
internal class LocaleChangeListener : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The work runs on a new IO-dispatcher coroutine so the database lookup does not block
        // onReceive.
        CoroutineScope(Dispatchers.IO).launch {
            // A null context or any action other than ACTION_LOCALE_CHANGED makes takeIf yield
            // null, so nothing runs.
            context?.takeIf { intent?.action == Intent.ACTION_LOCALE_CHANGED }?.also { ctx ->
                val jwt = SharedElementsFactory.get(ctx).savedJWTToken
                CommonsDatabase.getDatabase(ctx).userDao().getActiveUser()?.let {
                    if (jwt.isNotEmpty())
                        PushManager.setLanguage(ctx, Utilities.getDeviceLanguageCodes(ctx))

                }
            }
        }
    }
}
