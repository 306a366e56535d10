package com.cyrizo.commons.library.encryption

import android.content.SharedPreferences
import com.cyrizo.commons.library.logging.Logger
import java.security.KeyStore
import java.security.KeyStoreException

/**
 * A default handler responsible to clear key store and preferences.
 */
class DefaultRecoveryHandler : RecoveryHandler() {
    /**
     * Handle recovery process
     *
     * @param e the exception
     * @param keyStore the target keystore to clear
     * @param keyAliases the keys in key store to delete
     * @param preferences the encryption used preferences
     * @return true if recovered false otherwise
     */
    override fun recover(
        e: Exception,
        keyStore: KeyStore?,
        keyAliases: List<String>?,
        preferences: SharedPreferences?
    ): Boolean {
        // The triggering exception is logged before any clearing happens.
        Logger.appendTag(TAG).e(TAG_EXCEPTION, e)
        return try {
            // The key store is cleared before the preferences. If it throws KeyStoreException, the
            // preferences stay untouched and the result is false.
            clearKeyStore(keyStore, keyAliases)
            clearPreferences(preferences)
            true
        } catch (e: KeyStoreException) {
            // Only KeyStoreException is caught here; other exceptions propagate.
            Logger.appendTag(TAG).e(TAG_EXCEPTION, e)
            false
        }
    }
}
