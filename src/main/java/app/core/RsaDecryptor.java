/*
 * Decrypts Base64 RSA ciphertext with a private key read from a string resource that holds Base64
 * PKCS#8 bytes. decryptRsaPkcs1 uses PKCS#1 v1.5 padding and returns the plaintext re-encoded as
 * Base64. decryptRsaOaep uses OAEP with SHA-1 and returns the plaintext as text. Cipher errors
 * reach the caller as the declared checked exceptions.
 */
package app.core;

import android.content.Context;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaDecryptor {
    public static String decryptRsaPkcs1(Context context, String encodedText) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // java.util.Base64.getDecoder() is the basic decoder, so line breaks or other whitespace
        // in the input throw IllegalArgumentException.
        byte[] decodedBytes = Base64.getDecoder().decode(encodedText);
        PrivateKey key = loadPrivateKey(context.getString(R.string.prod_digital_card_private_rsa_key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decryptedData = cipher.doFinal(decodedBytes);
        // The bytes are returned Base64-encoded rather than as text, so binary plaintext passes
        // through a String unchanged.
        return Base64.getEncoder().encodeToString(decryptedData);
    }

    public static String decryptRsaOaep(Context context, String encryptedMessage) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        PrivateKey privateKey = loadPrivateKey(context.getString(R.string.prod_digital_card_private_rsa_key));
        byte[] encryptedBytes = Base64.getDecoder().decode(encryptedMessage);
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        // new String without a charset uses the platform default, which is UTF-8 on Android.
        return new String(decryptedBytes);
    }

    /**
     * pem must be bare Base64 of the DER key; a header line or line breaks make the basic decoder
     * throw. If the RSA KeyFactory lookup fails, kf stays null and the next call throws
     * NullPointerException. An invalid key spec leaves privKey null, and both callers pass that
     * null straight to cipher.init.
     */
    public static PrivateKey loadPrivateKey(String pem) {
        byte[] keyBytes;
        KeyFactory kf = null;
        PrivateKey privKey = null;
        keyBytes = Base64.getDecoder().decode(pem.getBytes());
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        try {
            kf = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
        }
        try {
            privKey = kf.generatePrivate(spec);
        } catch (InvalidKeySpecException e) {
            e.getMessage();
        }
        return privKey;
    }
}
