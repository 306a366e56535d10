/*
 * Decrypts Base64-encoded AES-CBC ciphertext with a Base64-encoded key and returns the plaintext
 * that follows the first 16 decrypted bytes, decoded with the platform default charset.
 */
package app.util2;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
	public static String decrypt(String plainText, String key) {
		try {
			byte[] decodedInput = Base64.getDecoder().decode(plainText);
			byte[] decodedKey = Base64.getDecoder().decode(key.getBytes());
			
			byte[] finalInitializationVector = new byte[16];
			
			IvParameterSpec iv = new IvParameterSpec(finalInitializationVector);
			
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			SecretKeySpec keySpec = new SecretKeySpec(decodedKey, "AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
			
			byte[] response = cipher.doFinal(decodedInput);
			// The first decrypted block is dropped; it takes the place of the real IV.
			byte[] decryptedTextBytes = Arrays.copyOfRange(response, 16, response.length);
			return new String(decryptedTextBytes);
			
		} catch (Exception e) {
			// Any failure, such as bad Base64, a key of invalid length, bad padding or a result
			// shorter than 16 bytes, yields the fixed string No Data instead of an exception.
			return "No Data";
		}
	}
}
