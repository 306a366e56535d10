/*
 * Wraps one SharedPreferences file so that every key is stored as a hash from
 * EncryptionManager.getHashed and every value as an encrypted, Base64-encoded string. Typed
 * getters and putters turn numbers and booleans into text, so all values end up as encrypted
 * strings or sets of them. Writes go through the private Editor and take effect only on its commit
 * or apply. init must run before getSharedInstance returns non-null, and it gives the
 * EncryptionManager a notifier that routes key failures to the recovery handler.
 */
package com.cyrizo.commons.library.encryption

import android.content.Context
import android.content.SharedPreferences
import java.security.KeyStore

/**
 * At 17 characters this is longer than 13, so Displayer.appendTag leaves the current tag
 * unchanged.
 */
internal const val TAG = "cyrizo_encryption"
internal const val TAG_EXCEPTION = "throw excpetion"

/**
 * SharedPreferences whose names are hashed and whose values are encrypted by an
 * [EncryptionManager]. One shared instance, made by [init].
 */
class SecuredPreferenceStore private constructor(
    private val preferences: SharedPreferences,
    private val manager: EncryptionManager
) : SharedPreferences {

    /**
     * The Boolean it returns is passed back from recoveryHandler.recover, which is true once the
     * keystore and preferences are cleared.
     */
    interface KeyStoreRecoveryNotifier {
        fun onRecoveryRequired(e: Exception, keyStore: KeyStore?, keyAliases: List<String>?): Boolean
    }

    /**
     * Stored form is "base64(IV)]base64(ciphertext)", and "]" cannot occur inside standard Base64,
     * so decode can split on it. A null value stays null.
     */
    private fun encode(value: String?): String? = value?.let {
        val data = manager.encrypt(it.toByteArray(Charsets.UTF_8))
        EncryptionManager.base64Encode(data.IV) + "]" + EncryptionManager.base64Encode(data.encryptedData)
    }

    /**
     * Returns null when there are fewer than two parts or tryDecrypt gives null, so the callers
     * fall back to their defaults. Parts after the second are ignored.
     */
    private fun decode(stored: String?): String? = stored?.split("]")?.takeIf { it.size >= 2 }?.let {
        manager.tryDecrypt(
            EncryptionManager.EncryptedData(EncryptionManager.base64Decode(it[0]), EncryptionManager.base64Decode(it[1]), null)
        )?.toString(Charsets.UTF_8)
    }

    /**
     * A null key hashes the same as an empty one, and every lookup has to go through this so the
     * stored names match.
     */
    private fun name(key: String?): String = EncryptionManager.getHashed(key ?: "")

    /**
     * The returned keys are the hashed names. Values that are not strings become null, and set
     * entries that fail to decode are dropped.
     */
    override fun getAll(): MutableMap<String, *> = preferences.all.mapValues { (_, v) -> if (v is Set<*>) v.mapNotNull { decode(it as? String) }.toMutableSet() else decode(v as? String) }.toMutableMap()

    /**
     * A value that cannot be decrypted also yields defValue, not only a missing key.
     */
    override fun getString(key: String?, defValue: String?): String? = decode(preferences.getString(name(key), null)) ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        preferences.getStringSet(name(key), null)?.mapNotNull { decode(it) }?.toMutableSet() ?: defValues

    /**
     * Numbers are kept as decimal text, so "42" gives 42, while text that cannot be parsed gives
     * defValue.
     */
    override fun getInt(key: String?, defValue: Int): Int = getString(key, null)?.toIntOrNull() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = getString(key, null)?.toLongOrNull() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = getString(key, null)?.toFloatOrNull() ?: defValue

    /**
     * Strict parsing: only "true" and "false" are accepted.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = getString(key, null)?.toBooleanStrictOrNull() ?: defValue

    override fun contains(key: String?): Boolean = preferences.contains(name(key))

    override fun edit(): SharedPreferences.Editor = Editor(preferences.edit())

    /**
     * Listeners receive the hashed key names.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        preferences.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        preferences.unregisterOnSharedPreferenceChangeListener(listener)

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        // A null value encodes to null, which Android treats as removing the key.
        override fun putString(key: String?, value: String?) = apply { editor.putString(name(key), encode(value)) }
        override fun putStringSet(key: String?, values: MutableSet<String>?) =
            apply { editor.putStringSet(name(key), values?.mapNotNull { encode(it) }?.toMutableSet()) }
        // For example, 7 is stored as encrypted "7", so getLong also reads it back.
        override fun putInt(key: String?, value: Int) = putString(key, value.toString())
        override fun putLong(key: String?, value: Long) = putString(key, value.toString())
        override fun putFloat(key: String?, value: Float) = putString(key, value.toString())
        override fun putBoolean(key: String?, value: Boolean) = putString(key, value.toString())
        override fun remove(key: String?) = apply { editor.remove(name(key)) }
        // Clears the whole underlying file, including entries not written through this class.
        override fun clear() = apply { editor.clear() }
        override fun commit(): Boolean = editor.commit()
        override fun apply() = editor.apply()
    }

    companion object {
        @Volatile
        private var instance: SecuredPreferenceStore? = null

        @JvmStatic
        fun getSharedInstance(): SecuredPreferenceStore? = instance

        /**
         * Opens the store named storeName. When its key can't be used, the recovery handler is
         * asked and the store is opened again once it has recovered.
         */
        @JvmStatic
        fun init(
            context: Context,
            storeName: String,
            keyPrefix: String?,
            bitShiftingKey: ByteArray?,
            recoveryHandler: RecoveryHandler
        ) {
            // Later calls change nothing, even when they pass a different storeName.
            if (instance != null) return
            val preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
            // The notifier captures this store's preferences, so recovery clears the same file.
            val manager = EncryptionManager(context, preferences, keyPrefix, bitShiftingKey, object : KeyStoreRecoveryNotifier {
                override fun onRecoveryRequired(e: Exception, keyStore: KeyStore?, keyAliases: List<String>?): Boolean =
                    recoveryHandler.recover(e, keyStore, keyAliases, preferences)
            })
            instance = SecuredPreferenceStore(preferences, manager)
        }
    }
}
