package app.core2;

import com.bridenix.banking.ServerConfig;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto2.CryptoHelper;

import com.bridenix.AppResources;
import com.selmelor.pbg.ae.dubaifirst.R;

public class AppUtils {

    public static String GOOGLE_CONSOLE_EMAIL = "review.account@mail.example";

    public static boolean enabled = false;

    public static boolean isAppRunningInChinaVersion = false;

    /**
     * Feeds the salt string into SHA-256 before the otp, so the digest covers salt bytes followed
     * by otp bytes. The result is the 32-byte digest as 64 lowercase hex characters,
     * Base64-encoded to 88 characters. Returns null if SHA-256 is unavailable.
     */
    public static String saltedHash(Context context, String otp) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");

            String SALT = context.getString(AppResources.string.hashSalt);

            // Order matters: putting the salt after the otp would change every hash.
            digest.update(SALT.getBytes(StandardCharsets.UTF_8));
            byte[] hashedBytes = digest.digest(otp.getBytes(StandardCharsets.UTF_8));

            String s = toHexString(hashedBytes);
            s = s.toLowerCase();

            String saltedHash = Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));

            return saltedHash;

        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Uppercase hex, two characters per byte, so the output is always twice the input length.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(2 * bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            String hexDigits = "0123456789ABCDEF";

            // The & 0x0f after the shift drops sign-extended bits, so byte -1 gives "FF" rather
            // than a bad index.
            hexString.append(hexDigits.charAt((bytes[i] >> 4) & 0x0f)).append(hexDigits.charAt(bytes[i] & 0x0f));
        }

        return hexString.toString();
    }

    /**
     * AES/CBC under the key and IV the app shares with the server (SECRET_KEY, IV), Base64. The
     * counterpart of AesDecryptor. Returns null if the cipher can't be had.
     */
    public static String encrypt(Context context, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(Base64.getDecoder().decode(context.getString(R.string.SECRET_KEY)), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(context.getString(R.string.IV))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Encrypts to the server's public key: the JSON under a fresh AES session key, the session key
     * under RSA ("json.key.iv", each Base64). Throws if encryption fails.
     */
    public static String encryptPayload(Context context, String json) {
        return CryptoHelper.INSTANCE.encryptPayload(json, ServerConfig.payloadKey(context.getString(R.string.payload_public_key)));
    }

    /**
     * HMAC-SHA256 of the text under the shared key, as uppercase hex; the server signs its replies
     * the same way. Returns null if the MAC can't be had.
     */
    public static String computeSignature(Context context, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(context.getString(R.string.SECRET_KEY)), "HmacSHA256"));
            return toHexString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    public static boolean isLoggedIn(Context context) {
        return ToggleState.getInstance(context).getSmsAlerts();
    }

    public static String currentTimestamp() {
        // Two-digit day, month and year, a literal T, then 24-hour time. Locale.US keeps ASCII
        // digits whatever the device locale.
        return new SimpleDateFormat("dd-MM-yy'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Reads a file from the app's assets as UTF-8 text, joining its lines without separators.
     *
     * @param fileName the name of the asset file
     * @param context  the context whose assets are read
     * @return the text read so far; empty if the file could not be opened
     */
    public static String readAssetText(String fileName, Context context) {
        StringBuilder buf = new StringBuilder();
        InputStream json;
        try {
            json = context.getAssets().open(fileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }
            in.close();

        } catch (IOException e) {
        }
        return buf.toString();
    }
}
