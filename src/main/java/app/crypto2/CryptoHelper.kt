/*
 * Stateless AES and RSA helpers for a hybrid scheme. encryptPayload encrypts a plain UTF-8 JSON
 * command with a fresh AES-256-CBC key and IV, then wraps that key with an RSA public key through
 * rsaEncrypt and parsePublicKey. decryptAes reverses AES with a Base64 key and IV supplied by the
 * caller. verifySignature delegates to checkSignature for SHA256withRSA checks. Keys, IVs and
 * binary data cross the API as Base64 text.
 */
package app.crypto2

import android.util.Base64
import java.security.Key
import java.security.KeyFactory
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.random.asKotlinRandom

object CryptoHelper {
    /**
     * The decoded key length selects the AES variant (16, 24 or 32 bytes), and the IV must decode
     * to 16 bytes.
     */
    fun decryptAes(dataToDecrypt: String, aesKeyString: String, ivKeyString: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        val iv = IvParameterSpec(Base64.decode(ivKeyString, Base64.DEFAULT))
        val key = SecretKeySpec(Base64.decode(aesKeyString, Base64.DEFAULT), "AES")
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        val decrypted = cipher.doFinal(Base64.decode(dataToDecrypt, Base64.DEFAULT))

        return String(decrypted)
    }

    // region --- Encryption ---------------------------------------------------
    fun rsaEncrypt(plainText: String, publicKey: String): String {
        // plainText is Base64, not raw text, so RSA encrypts the decoded bytes. Under PKCS#1 v1.5
        // these may be at most the modulus length minus 11 bytes, which is 245 for a 2048-bit key.
        val text = Base64.decode(plainText, Base64.DEFAULT)

        val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey))
        // NO_WRAP keeps the result on one line, which matters when encryptPayload joins it into a
        // single string.
        return String(Base64.encode(cipher.doFinal(text), Base64.NO_WRAP))
    }

    fun encryptPayload(jsonCommand: String, rsaPublicKey: String): String {
        try {
            // --- Generate session IV (16 bytes) and session key (32 chars = AES-256)
            val sessionIv = ByteArray(16).apply { SecureRandom().nextBytes(this) }
            // 32 characters from a 62-symbol alphabet, each one byte in UTF-8, give the 32 key
            // bytes that AES-256 needs.
            val sessionKeyString = (('a'..'z') + ('A'..'Z') + ('0'..'9'))
                .let { chars ->
                    SecureRandom().asKotlinRandom().let { random ->
                        List(32) { chars.random(random) }.joinToString("")
                    }
                }

            val sessionKeyBytes = sessionKeyString.toByteArray(Charsets.UTF_8)  // 32 bytes for AES-256

            // --- AES Encrypt JSON using session key and IV
            val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
            val secretKey = SecretKeySpec(sessionKeyBytes, "AES")
            val ivSpec = IvParameterSpec(sessionIv)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)

            // PKCS7 padding rounds up to the next 16-byte block, so a 20-byte command becomes 32
            // bytes and a 32-byte one becomes 48.
            val encryptedJsonBytes = cipher.doFinal(jsonCommand.toByteArray(Charsets.UTF_8))

            // --- RSA Encrypt the SESSION KEY (not raw text)
            val ivBase64 = String(Base64.encode(sessionIv, Base64.NO_WRAP))

            // rsaEncrypt decodes this Base64 again, so RSA wraps the raw 32 key bytes (32 bytes to
            // 44 chars and back to 32). The result is returned as ciphertext.key.iv, and a dot is
            // outside the Base64 alphabet, so a receiver can split on it.
            val aesKeyBase64 = String(Base64.encode(sessionKeyBytes, Base64.NO_WRAP))

            val keyBase64Encrypted = rsaEncrypt(aesKeyBase64, rsaPublicKey)

            // --- Encode final JSON
            val jsonBase64 = String(Base64.encode(encryptedJsonBytes, Base64.NO_WRAP))

            // --- Return final Base64-encoded structure
            return "$jsonBase64.$keyBase64Encrypted.$ivBase64"

        } catch (e: Exception) {
            // The same exception is rethrown after printing, so callers still see the failure.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Expects Base64 of a DER X.509 public key. checkSignature casts the result to PublicKey.
     */
    fun parsePublicKey(publicKeyString: String): Key {
        val keyBytes = Base64.decode(publicKeyString, Base64.DEFAULT)
        val spec = X509EncodedKeySpec(keyBytes) // need this assuming `publicKeyString` is RSA public key
        return KeyFactory.getInstance("RSA").generatePublic(spec)
    }

    fun verifySignature(aesDecryptedData: String, rsaSignature: String, publicKey: String): Boolean {
        val result = checkSignature(aesDecryptedData, rsaSignature, publicKey)
        return result
    }

    fun checkSignature(
        aesDecryptedData: String,
        rsaSignature: String,
        publicKey: String
    ): Boolean {
        val key = parsePublicKey(publicKey) as PublicKey
        val sig = Signature.getInstance("SHA256withRSA")
        sig.initVerify(key)
        // The message is Base64-decoded before hashing, so aesDecryptedData must be Base64 text.
        // The signature is decoded the same way.
        sig.update(Base64.decode(aesDecryptedData, Base64.DEFAULT))
        return sig.verify(Base64.decode(rsaSignature.toByteArray(), Base64.DEFAULT))
    }
}
