package security.network.request.headers;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Headers;
import okhttp3.Request;
import okio.Buffer;

import security.RandomTokenGenerator;

/**
 * Signs a request on its builder, before it is built: a fresh nonce and a SHA-256 digest over the
 * method, the URL, the headers already set, the nonce and the body go out as X-Request-Nonce and
 * X-Request-Signature. What the builder holds when sign runs is what gets signed.
 */
public final class HeaderBuilder {

    public static final String NONCE = "X-Request-Nonce";
    public static final String SIGNATURE = "X-Request-Signature";

    private HeaderBuilder() {
    }

    public static void sign(Request.Builder builder) {
        // A second signing replaces the first one instead of adding to it.
        builder.removeHeader(NONCE).removeHeader(SIGNATURE);
        Request request = builder.build();
        String nonce = RandomTokenGenerator.INSTANCE.generateToken();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((request.method() + "\n" + request.url() + "\n").getBytes(StandardCharsets.UTF_8));
            Headers headers = request.headers();
            for (int i = 0; i < headers.size(); i++) {
                digest.update((headers.name(i).toLowerCase() + ":" + headers.value(i) + "\n").getBytes(StandardCharsets.UTF_8));
            }
            digest.update(nonce.getBytes(StandardCharsets.UTF_8));
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                digest.update(buffer.readByteArray());
            }
            builder.header(NONCE, nonce)
                    .header(SIGNATURE, Base64.encodeToString(digest.digest(), Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException | IOException e) {
            // An unsigned request goes out as it is; the server decides.
        }
    }
}
