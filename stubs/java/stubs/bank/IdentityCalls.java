/*
 * Stand-in for the bank's identity (EFR) calls, which can't be had here: the pre-login keys of an
 * Emirates ID scan session (LeadGeneration/getEFRKeysPreLogin) and the chip reader's key for a
 * scanned card (LeadGeneration/efrNFCKey). The keys are the face liveness
 * SDK's configuration ("sdKKey"), the session's start time ("code"), the session secret the SDK
 * signs its results with ("value", Base64) and an optional message ("expiry"). The configuration
 * is the licence the SDK's issuer signs for the app; the stand-in holds none, so it hands the
 * configuration with its signature and the issuer's key missing, and the SDK's configuration check
 * refuses it, as for any licence not issued for the app.
 */
package stubs.bank;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;

final class IdentityCalls {

    private static final SecureRandom RANDOM = new SecureRandom();

    private IdentityCalls() {
    }

    static void register(BankServer server) {
        server.route("LeadGeneration/getEFRKeysPreLogin", IdentityCalls::keys);
        server.route("LeadGeneration/efrNFCKey", IdentityCalls::nfcKey);
    }

    /** A scan session's keys; the call names the session in its x-correlation-id and sessionID headers. */
    static Reply keys(Call call) throws Exception {
        if (call.header("x-correlation-id") == null || call.header("sessionID") == null) {
            return Reply.error(400, "Invalid request", "طلب غير صالح");
        }
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        JsonObject keys = new JsonObject();
        keys.addProperty("sdKKey", configuration(call.header("x-correlation-id")));
        keys.addProperty("code", System.currentTimeMillis());
        keys.addProperty("value", Base64.getEncoder().encodeToString(secret));
        keys.addProperty("expiry", "");
        return Reply.ok(keys);
    }

    /**
     * The chip reader's configuration for the scanned card (form field params: [{registrantNumber,
     * documentNumber, dateOfExpiry, dateOfBirth}]), as "data". Like the liveness SDK's, it is the
     * issuer's signed licence, which the stand-in can't give: it comes unsigned.
     */
    static Reply nfcKey(Call call) throws Exception {
        String card = call.param("registrantNumber");
        if (card == null || card.isEmpty()) {
            return Reply.error(400, "Invalid request", "طلب غير صالح");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("data", configuration(card));
        return Reply.ok(answer);
    }

    /**
     * The configuration's parts: the settings (AES-encrypted), the IV, the AES key, then the
     * issuer's signature and public key, which the stand-in doesn't have (empty).
     */
    private static String configuration(String subject) throws Exception {
        JsonObject settings = new JsonObject();
        settings.addProperty("subject", subject);
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        RANDOM.nextBytes(key);
        RANDOM.nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        Base64.Encoder b64 = Base64.getEncoder();
        return b64.encodeToString(aes.doFinal(settings.toString().getBytes(StandardCharsets.UTF_8)))
                + "." + b64.encodeToString(iv) + "." + b64.encodeToString(key) + "..";
    }
}
