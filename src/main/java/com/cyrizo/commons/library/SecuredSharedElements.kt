/*
 * Moves saved settings from two older preference files into the current store and writes single
 * values through the base class's preferences. performMigration checks each old file for entries
 * and sums the counts from the matching pass. migrateV1 copies four known keys from a plain file.
 * migrateV2 decrypts values stored under hashed names and writes them under plain names. After
 * both passes the cached values are cleared.
 */
package com.cyrizo.commons.library

import android.content.Context
import android.content.SharedPreferences
import com.cyrizo.commons.library.encryption.EncryptionManager
import com.cyrizo.commons.library.encryption.SecuredPreferenceStore
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.internal.db.UserDAO
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * The constructor's store goes to the base class, but migrateV2 writes through
 * SecuredPreferenceStore.getSharedInstance() instead.
 */
internal class SecuredSharedElements(private val securedPreferenceStore: SecuredPreferenceStore, userDAO: UserDAO) :
    SharedElements(securedPreferenceStore, userDAO) {

    @Throws(IllegalArgumentException::class)
    override fun performMigration(context: Context, args: Map<String, String>): Int {
        // The project id is needed only by migrateV2, yet a missing one throws before either pass
        // runs.
        val projectId = args["cyrizo_arg_project_id"] ?: throw IllegalArgumentException("Missing project id from argument map. Include ARG_PROJECT_ID.")
        var migrated = 0

        // Each migration runs on the calling thread only when its old preferences file holds at
        // least one entry.
        if (context.getSharedPreferences("CYRIZO_PREF", Context.MODE_PRIVATE).all.isNotEmpty()){
            run {
                migrated += migrateV1(context.getSharedPreferences("CYRIZO_PREF", Context.MODE_PRIVATE))
            }
        }

        if (context.getSharedPreferences("cyrizo_con_storage", Context.MODE_PRIVATE).all.isNotEmpty()){
            run {
                migrated += migrateV2(projectId, context)
            }
        }
        // The migrations write to storage behind the cached fields, so the getters must read again.
        clearMemory()
        // Returns 0 when both old files are empty, otherwise the total number of keys moved.
        return migrated
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    override fun setBooleanVariable(key: String, value: Boolean) {
        val editor = getSharedPreferences().edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun setStringVariable(key: String, value: String) {
        val editor = getSharedPreferences().edit()
        editor.putString(key, value)
        editor.apply()
    }

    // Encrypted values are stored as base64 parts separated by ']': iv, cipher text and an optional auth hash.
    private fun decodeEncryptedText(text: String): EncryptionManager.EncryptedData {
        // Empty trailing parts are dropped, so "a]b]" gives two tokens and no auth hash. Text with
        // no ']' gives one token, and reading tokens[1] then throws.
        val tokens = Regex("]").split(text, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

        val iv = tokens[0].run { EncryptionManager.base64Decode(tokens[0]) }
        val cipherText = tokens[1].run { EncryptionManager.base64Decode(tokens[1]) }
        // Any parts after the third are ignored.
        val authHash = if (tokens.size > 2) tokens[2].run { EncryptionManager.base64Decode(tokens[2]) } else null

        return EncryptionManager.EncryptedData(iv, cipherText, authHash)
    }

    @Throws(
        IOException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        EncryptionManager.InvalidMacException::class,
        NoSuchProviderException::class,
        InvalidAlgorithmParameterException::class,
        KeyStoreException::class,
        UnrecoverableEntryException::class
    )
    /**
     * Null or empty text returns null without calling the manager. A null result from tryDecrypt
     * also gives null. Decrypted bytes are read with the platform default charset.
     */
    private fun decrypt(text: String?, manager: EncryptionManager): String?  {
        return text?.takeIf {
            it.isNotEmpty()
        }?.let {
            manager.tryDecrypt(decodeEncryptedText(it))?.let { output ->
                String(output, 0, output.size, Charset.defaultCharset())
            }
        }
    }

    @Deprecated("Will be deprecated in 4.0")
    internal fun migrateV1(oldUnencryptedPreferences: SharedPreferences): Int {
        Logger.appendTag(TAG).d("migrateV1()")
        var migrated = 0
        if(oldUnencryptedPreferences.contains("com.cyrizo.idp.connected")){
            setStringVariable("com.cyrizo.idp.connected", oldUnencryptedPreferences.getString("com.cyrizo.idp.connected", "")?:"")
            migrated++
        }
        if(oldUnencryptedPreferences.contains("com.cyrizo.project.id")){
            setStringVariable("com.cyrizo.project.id", oldUnencryptedPreferences.getString("com.cyrizo.project.id", "")?:"")
            migrated++
        }
        if(oldUnencryptedPreferences.contains("com.cyrizo.language.codes")){
            setStringVariable("com.cyrizo.language.codes", oldUnencryptedPreferences.getString("com.cyrizo.language.codes", "")?:"")
            migrated++
        }
        if(oldUnencryptedPreferences.contains("com.cyrizo.jwt.token")){
            setStringVariable("com.cyrizo.jwt.token", oldUnencryptedPreferences.getString("com.cyrizo.jwt.token", "")?:"")
            migrated++
        }

        // The old file is cleared only when at least one known key was copied. A file holding only
        // other keys stays, so it keeps passing the non-empty check in performMigration.
        if (migrated > 0){
            oldUnencryptedPreferences.edit().clear().apply()
        }

        return migrated
    }

    internal fun migrateV2(projectId: String, context: Context): Int {
        // Builds an EncryptionManager over the old file and the project id, then hands it to the
        // overload below.
        Logger.appendTag(TAG).d("migrate() projectId: $projectId")
        // Stays 0 if any step throws, since the error is only logged.
        var i = 0
        try {
            val oldPreferences = context.getSharedPreferences("cyrizo_con_storage", Context.MODE_PRIVATE)
            val manager = EncryptionManager(context, oldPreferences, projectId, null, object : SecuredPreferenceStore.KeyStoreRecoveryNotifier {
                // Answers true to every recovery request raised while the manager is built.
                override fun onRecoveryRequired(e: Exception, keyStore: KeyStore?, keyAliases: List<String>?): Boolean {
                    return true
                }
            })
            i = migrateV2(manager, oldPreferences)
        } catch (e: Exception) {
            Logger.e("SecuredSharedElements.migrateV2() error: ${e.message}")
        }
        return i
    }

    @Throws(
        EncryptionManager.InvalidMacException::class,
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableEntryException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    internal fun migrateV2(encryptionManager: EncryptionManager, oldPreferences: SharedPreferences): Int {
        // Pairs the name a value has in the old file with the name it gets in the new store.
        data class Key(val hashed: String, val unhashed: String)

        var migrated = 0
        val editor = SecuredPreferenceStore.getSharedInstance()?.edit()
        val oldEditor = oldPreferences.edit()
        setOf("com.cyrizo.jwt.token", "com.cyrizo.language.codes", "com.cyrizo.idp.connected", "com.cyrizo.project.id")
            .map {
                // The plain key names are hashed here to find the entries in the old file.
                Key(EncryptionManager.getHashed(it), it)
            }.forEach { (hashed, unhashed) ->

                oldPreferences.getString(hashed, null)?.let { encrypted ->
                    val decrypted = decrypt(encrypted, encryptionManager)
                    // decrypted is null when the stored string is empty or tryDecrypt returns
                    // null.
                    editor?.putString(unhashed, decrypted)
                    oldEditor.remove(hashed)
                    migrated++
                }
            }

        // Both editors are applied only after the loop ends. If a decrypt throws, neither is
        // applied and the old file keeps all its entries.
        editor?.apply()
        oldEditor.apply()
        Logger.appendTag(TAG).d("migrateV2() migrated $migrated values to V2.")
        return migrated
    }
}
