package utils;

import com.fenvabex.mfl.face.SDK;
import com.fenvabex.mfl.face.model.SecretKey;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes of the face images sent with a liveness result.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The SHA-256 digest of the data. */
    public static byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The HMAC-SHA256 of the data under the SDK's temporary key; the plain SHA-256 digest when
     * no key is set (the key code appended to the image is then 0 as well).
     */
    public static byte[] hashHmac(byte[] data) {
        SecretKey key = SDK.getInstance().getHmacSecretKey();
        if (key == null || key.value == null) {
            return hash(data);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.value, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
