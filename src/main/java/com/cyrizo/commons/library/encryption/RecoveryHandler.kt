package com.cyrizo.commons.library.encryption

import android.content.SharedPreferences
import java.security.KeyStore
import java.security.KeyStoreException

/**
 * Decides what to do when the keys behind a [SecuredPreferenceStore] can no longer be used.
 */
abstract class RecoveryHandler {

    abstract fun recover(
        e: Exception,
        keyStore: KeyStore?,
        keyAliases: List<String>?,
        preferences: SharedPreferences?
    ): Boolean

    @Throws(KeyStoreException::class)
    protected fun clearKeyStore(keyStore: KeyStore?, keyAliases: List<String>?) {
        if (keyStore != null && keyAliases != null) {
            for (alias in keyAliases) {
                if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
            }
        }
    }

    protected fun clearPreferences(preferences: SharedPreferences?) {
        preferences?.edit()?.clear()?.commit()
    }
}
