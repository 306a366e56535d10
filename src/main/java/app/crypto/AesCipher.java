package app.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM with a key from KeyStoreHelper. The cipher picks the IV on encryption; it travels with
 * the data.
 */
public final class AesCipher {

    public static final String TRANSFORMATION = "AES/GCM/NoPadding";
    public static final int TAG_BITS = 128;

    private AesCipher() {
    }

    public static class EncryptedValue {
        public byte[] data;
        public byte[] iv;
    }

    public static EncryptedValue encrypt(SecretKey key, byte[] plain)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        EncryptedValue value = new EncryptedValue();
        value.data = cipher.doFinal(plain);
        value.iv = cipher.getIV();
        return value;
    }

    public static byte[] decrypt(SecretKey key, EncryptedValue value)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, value.iv));
        return cipher.doFinal(value.data);
    }
}
