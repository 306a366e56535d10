/*
 * A Firebase messaging service that logs each refreshed device token and passes it to
 * PushManager.enablePush when a JWT is saved; it is deprecated in favour of CyrizoPushService.
 */
package com.cyrizo.android.push.services

import android.os.Handler
import android.os.Looper
import com.cyrizo.android.push.PushManager
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.logging.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import java.util.HashMap
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Deprecated(
    message = "Deprecated in version 1.19.0, will be removed in version 3.0.0",
    replaceWith = ReplaceWith(
        "CyrizoPushService",
        "com.cyrizo.android.push.services"
    ),
    level = DeprecationLevel.WARNING
)
class CyrizoFirebaseTokenService : FirebaseMessagingService() {
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)

        Logger.appendTag(TAG).i("Refreshed token: $refreshedToken")
        // With an empty saved JWT the token is only logged; otherwise enablePush gets an empty
        // map, null and a main-looper Handler.
        if (SharedElementsFactory.get(applicationContext).savedJWTToken.isNotEmpty()) {
            //Automatically subscribe push
            PushManager.enablePush(applicationContext, refreshedToken, HashMap(), null, Handler(Looper.getMainLooper()))
        }
    }
}
