/*
 * Decrypts Base64-encoded AES-CBC payloads into UTF-8 text and checks SHA256withRSA signatures
 * with a Base64 X.509 RSA public key. Every input arrives as a Base64 string. Decryption and
 * verification work independently, and verifySignature passes straight through to
 * verifySha256Signature.
 */
package app.crypto

import android.util.Base64

import java.security.Key
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

object PayloadCrypto {

    fun decryptAes(
        dataToDecrypt: String,
        aesKeyString: String,
        ivKeyString: String
    ): String {
        // doFinal removes the PKCS7 padding, so a wrong key or IV can throw a padding exception
        // instead of returning text.
        val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
        val ivSpec = IvParameterSpec(Base64.decode(ivKeyString, Base64.DEFAULT))
        // The decoded key length selects the AES variant; for example, 32 bytes gives AES-256.
        val secretKey: SecretKey =
            SecretKeySpec(Base64.decode(aesKeyString, Base64.DEFAULT), "AES")

        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        val plainBytes = cipher.doFinal(Base64.decode(dataToDecrypt, Base64.DEFAULT))
        return String(plainBytes, Charsets.UTF_8)
    }

    /**
     * The input must decode to DER SubjectPublicKeyInfo bytes, or generatePublic throws
     * InvalidKeySpecException.
     */
    fun decodePublicKey(publicKeyString: String): Key {
        val decoded = Base64.decode(publicKeyString, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(decoded)
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    fun verifySignature(
        aesDecryptedData: String,
        rsaSignature: String,
        publicKey: String
    ): Boolean {
        return verifySha256Signature(aesDecryptedData, rsaSignature, publicKey)
    }

    // Both the signed data and the signature arrive Base64-encoded.
    fun verifySha256Signature(
        aesDecryptedData: String,
        rsaSignature: String,
        publicKey: String
    ): Boolean {
        val pubKey = decodePublicKey(publicKey)
        val sig = Signature.getInstance("SHA256withRSA").apply {
            // The cast is needed because decodePublicKey returns Key, while initVerify takes a
            // PublicKey.
            initVerify(pubKey as PublicKey)
        }
        // The signature covers the decoded bytes, not the Base64 text.
        sig.update(Base64.decode(aesDecryptedData, Base64.DEFAULT))
        return sig.verify(Base64.decode(rsaSignature.toByteArray(), Base64.DEFAULT))
    }
}
