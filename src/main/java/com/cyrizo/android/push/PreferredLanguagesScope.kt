/*
 * Sends the device's language codes to the backend when the user connects or opts in. Both
 * triggers call the public sendPreferredLanguages, which launches a coroutine on the default
 * dispatcher. A shared one-permit semaphore is held until PushManager.setLanguage reports back, so
 * only one language request runs at a time and later calls wait their turn.
 */
package com.cyrizo.android.push

import android.content.Context
import com.cyrizo.commons.library.api.CyrizoScope
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.User
import com.cyrizo.commons.library.utils.Utilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

const val SCOPE_TAG = "PreferredLanguagesScope"

/*
 This class sends the preferred language codes to the Cyrizo backend
 */

internal class PreferredLanguagesScope : CyrizoScope(SCOPE_TAG) {

    companion object {
        /**
         * One permit shared by every instance, because it lives in the companion object.
         */
        private val sendPreferredLanguageSemaphore = Semaphore(1)

        @JvmStatic
        fun sendPreferredLanguages(context: Context) {
            CoroutineScope(Dispatchers.Default).launch {
                // Suspends the coroutine, not a thread, while an earlier send is still running.
                sendPreferredLanguageSemaphore.acquire()
                sendPreferredLanguages(context) {
                    // The permit is released here rather than after the call, because setLanguage
                    // returns at once and reports its result later.
                    sendPreferredLanguageSemaphore.release()
                }
            }
        }

        @JvmStatic
        private fun sendPreferredLanguages(context: Context, callback: () -> Unit) {
            val languageCodes = Utilities.getDeviceLanguageCodes(context)
            PushManager.setLanguage(context, languageCodes, object : BasicResultCallback {
                override fun onException(exception: CyrizoException) {
                    // A failure is only logged, and it still releases the permit so the next send
                    // can proceed.
                    Logger.appendTag(SCOPE_TAG).e("Failed to send preferred languages: $exception")
                    callback()
                }

                override fun onSuccess() {
                    callback()
                }
            })
        }
    }

    override fun onStart() {
        // NO IMPLEMENTATION
    }

    override fun onStop() {
        // NO IMPLEMENTATION
    }

    override fun onAccountDestroyed(context: Context, jwtToken: String?) {
        // NO IMPLEMENTATION
    }

    override fun onDisconnected(context: Context, jwtToken: String?) {
        // NO IMPLEMENTATION
    }

    override fun onConnected(context: Context, user: User?) {
        Logger.appendTag(SCOPE_TAG).d("onConnected: $user")
        sendPreferredLanguages(context)
    }

    override fun onOptedStateChange(context: Context, optedState: Boolean) {
        Logger.appendTag(SCOPE_TAG).d("onOptedStateChange: $optedState")
        // Opting out sends nothing.
        if (optedState) {
            sendPreferredLanguages(context)
        }
    }
}
