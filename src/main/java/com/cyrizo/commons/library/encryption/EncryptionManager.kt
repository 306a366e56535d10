package com.cyrizo.commons.library.encryption

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts and decrypts preference values with an AES key held in the Android key store under
 * the alias prefix given. A key that can't be read is handed to the recovery notifier.
 */
class EncryptionManager(
    context: Context,
    private val preferences: SharedPreferences,
    keyAliasPrefix: String?,
    bitShiftingKey: ByteArray?,
    private val notifier: SecuredPreferenceStore.KeyStoreRecoveryNotifier?
) {
    class EncryptedData(val IV: ByteArray, val encryptedData: ByteArray, val mac: ByteArray?)

    class InvalidMacException : java.security.GeneralSecurityException("Invalid MAC value")

    private val keyStore: KeyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
    private val alias: String = (keyAliasPrefix ?: context.packageName) + "_aes_key"
    private val key: SecretKey = loadKey(bitShiftingKey)

    private fun loadKey(bitShiftingKey: ByteArray?): SecretKey {
        return try {
            (keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.secretKey ?: newKey()
        } catch (e: Exception) {
            if (notifier?.onRecoveryRequired(e, keyStore, listOf(alias)) == true) newKey() else throw e
        }
    }

    private fun newKey(): SecretKey {
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }

    fun encrypt(bytes: ByteArray): EncryptedData {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return EncryptedData(cipher.iv, cipher.doFinal(bytes), null)
    }

    fun decrypt(data: EncryptedData): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data.IV))
        return cipher.doFinal(data.encryptedData)
    }

    /**
     * Null when the data can't be decrypted with this key.
     */
    fun tryDecrypt(data: EncryptedData): ByteArray? = try {
        decrypt(data)
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"

        @JvmStatic
        fun base64Encode(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

        @JvmStatic
        fun base64Decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

        /**
         * The SHA-256 of the text, base64 encoded; used as the stored name of a key.
         */
        @JvmStatic
        fun getHashed(text: String): String =
            base64Encode(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))
    }
}
