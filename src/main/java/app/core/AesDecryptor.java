/*
 * Decrypts a Base64 string with AES in CBC mode and returns the result as UTF-8 text. The key and
 * IV are read from string resources, each stored as Base64.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import com.selmelor.pbg.ae.dubaifirst.R;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    /**
     * Any failure is caught and printed, and the method then returns an empty string, the same
     * value an empty plaintext gives. Failures include bad Base64, a key or IV of the wrong
     * length, and bad padding.
     */
    public static String decryptAes(Context context, String data) {
        try {
            byte[] decodedKey = Base64.decode(context.getString(R.string.SECRET_KEY), Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(decodedKey, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(context.getString(R.string.IV), Base64.DEFAULT));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] decryptedData = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
