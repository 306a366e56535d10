/*
 * Stand-in for the bank's access manager in front of its back end, which can't be had here: the
 * form login (pkmslogin.form, pkmslogout) with the tam-op and tam-error-code headers the app's
 * IsamInterceptor reads, the one-time password step (an "action" reply naming the state, then
 * mga/sps/authsvc with operation verify or generate, and the FBT... messages the interceptor maps
 * to its status codes), and the calls of the login that sit behind it (TFS/stepup,
 * FabStart/v1/dummyServiceForOtp, FabStart/v1/startSession, Help/toggleOptionsPostLogin,
 * DeviceManagement/registerDevice, the security notices, the card credentials check of device
 * registration and password reset). Answered from the in-memory Bank.
 *
 * Device registration payloads are encrypted to an RSA public key the app holds
 * (res/values/keys.xml payload_public_key). No private key exists for that key, so this stand-in
 * makes its own key pair and points the app's key setting (the system property PAYLOAD_KEY, read
 * by com.bridenix.banking.ServerConfig.payloadKey) at its public key, the way BankServer points
 * the server setting at its address; the payload is then decrypted here with the private key.
 */
package stubs.bank;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;
import stubs.bank.BankServer.Route;

final class LoginCalls {

    /** The app's setting for the key registration payloads are encrypted to. */
    public static final String PAYLOAD_KEY = "dubaifirst.payloadKey";

    private static final SecureRandom RANDOM = new SecureRandom();
    private static KeyPair payloadKeys;
    private static final Pattern SESSION_COOKIE = Pattern.compile("PD-S-SESSION-ID=([^;,\\s]+)");

    /** A call held back until its one-time password is verified. */
    private static final class Challenge {
        String user;
        String otp;
        String hint;
        long issued;
        int attempts;
        Route route;
        Call call;
    }

    private LoginCalls() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank;
        Map<String, Challenge> challenges = new ConcurrentHashMap<>();
        synchronized (LoginCalls.class) {
            if (payloadKeys == null) {
                try {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    payloadKeys = generator.generateKeyPair();
                } catch (java.security.GeneralSecurityException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        System.setProperty(PAYLOAD_KEY, Base64.getEncoder().encodeToString(payloadKeys.getPublic().getEncoded()));

        // A locked account stays locked whatever the password; wrong passwords count up to the lock.
        server.route("pkmslogin.form", call -> {
            String user = call.form.get("username");
            user = bank.loginIds.getOrDefault(user, user);
            Bank.Customer customer = user == null ? null : bank.customers.get(user);
            if (customer != null && customer.locked) {
                return tam("acct_locked", "0x00000002");
            }
            if (customer == null || !customer.password.equals(call.form.get("password"))) {
                if (customer != null && ++customer.failedLogins >= bank.maxFailedLogins) {
                    customer.locked = true;
                }
                return tam("login", "0x00000001");
            }
            if (customer.passwordExpired) {
                return tam("passwd_exp", "0x00000003");
            }
            customer.failedLogins = 0;
            String session = UUID.randomUUID().toString();
            bank.sessions.put(session, user);
            return new Reply().header("Set-Cookie", "PD-S-SESSION-ID=" + session + "; Path=/; HttpOnly");
        });

        // The new password of a registration (flow REG) or a forgotten password (FGTPWD), under the
        // session the card check opened; the session ends with it.
        server.route("LoginReset/v1/resetCredentials", call -> {
            String user = bank.sessions.get(String.valueOf(call.param("sessionId")));
            String password = call.param("newPassword");
            if (user == null || !("REG".equals(call.param("flow")) || "FGTPWD".equals(call.param("flow")))) {
                return Reply.error(401, "The session has expired", "انتهت الجلسة");
            }
            if (password == null || password.length() < 8) {
                return Reply.error(400, "The password does not meet the criteria", "كلمة المرور لا تستوفي الشروط");
            }
            Bank.Customer customer = bank.customers.get(user);
            customer.password = password;
            customer.failedLogins = 0;
            customer.locked = false;
            bank.sessions.remove(String.valueOf(call.param("sessionId")));
            return Reply.ok(new JsonObject());
        });

        // The app's keep-alive ping: it keeps a session in use; without one it gets the login page.
        server.route("Login/v1/keepalive", call -> bank.sessions.get(String.valueOf(session(call))) == null
                ? loginPrompt() : Reply.ok(new JsonObject()));

        server.route("pkmslogout", call -> {
            String session = session(call);
            if (session != null) {
                bank.sessions.remove(session);
            }
            Reply r = new Reply();
            r.body = "You have logged out.";
            return r;
        });

        // Both operations need the state a protected call opened. generate sends a new password.
        server.route("mga/sps/authsvc", call -> {
            String stateId = call.query.get("StateId");
            Challenge challenge = stateId == null ? null : challenges.get(stateId);
            String operation = call.form.get("operation");
            if (challenge == null || !("verify".equals(operation) || "generate".equals(operation))) {
                return isamError("FBTAUT004E The authentication state is not valid.");
            }
            Bank.Customer customer = bank.customers.get(challenge.user);
            if ("generate".equals(operation)) {
                send(bank, challenge);
                return Reply.ok(action(bank, stateId, challenge));
            }
            if (System.currentTimeMillis() - challenge.issued > bank.otpValidityMillis) {
                send(bank, challenge);
                JsonObject o = action(bank, stateId, challenge);
                o.addProperty("error", "FBTOTP311E The one-time password has expired.");
                return Reply.ok(o);
            }
            if (!challenge.otp.equals(call.form.get("otp.user.otp"))
                    || !challenge.hint.equals(call.form.get("otp.user.otp-hint"))) {
                challenge.attempts++;
                if (++customer.failedOtps >= bank.maxFailedOtps) {
                    customer.locked = true;
                    challenges.remove(stateId);
                    return isamError("Max OTP attempts exceeded. Account locked.");
                }
                if (challenge.attempts >= bank.otpRetryLimit) {
                    challenges.remove(stateId);
                    return isamError("Retry limit exceeded.");
                }
                JsonObject o = action(bank, stateId, challenge);
                o.addProperty("error", "FBTOTP337E The one-time password is not correct.");
                return Reply.ok(o);
            }
            // The held call goes on now and its answer is the answer to the verification.
            challenges.remove(stateId);
            customer.failedOtps = 0;
            return challenge.route.answer(challenge.call);
        });

        // TFS/stepup: the app's UrlRewriteInterceptor sends TFS/ calls to the root. The one-time
        // password itself comes after the session starts (isOTPRequired, dummyServiceForOtp).
        server.route("stepup", call -> {
            if (bank.sessions.get(String.valueOf(session(call))) == null) {
                return loginPrompt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("stepUp", call.header("x-otp-msg-for"));
            return Reply.ok(o);
        });

        server.route("FabStart/v1/dummyServiceForOtp", otpProtected(bank, challenges, call -> {
            JsonObject o = new JsonObject();
            o.addProperty("operation", call.header("x-otp-msg-for"));
            return Reply.ok(o);
        }));

        server.route("Help/toggleOptionsPostLogin", call -> {
            if (bank.sessions.get(String.valueOf(session(call))) == null) {
                return loginPrompt();
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Boolean> t : bank.postLoginToggles.entrySet()) {
                o.addProperty(t.getKey(), t.getValue());
            }
            return Reply.ok(o);
        });

        // Binds the device to the session's customer.
        server.route("DeviceManagement/registerDevice", call -> {
            String user = bank.sessions.get(String.valueOf(session(call)));
            if (user == null) {
                return loginPrompt();
            }
            String deviceId = call.param("deviceID");
            if (deviceId == null || deviceId.isEmpty()) {
                return Reply.error(400, "Device id is missing", "رقم الجهاز غير موجود");
            }
            bank.deviceOwners.put(deviceId, user);
            JsonObject o = new JsonObject();
            o.addProperty("deviceID", deviceId);
            return Reply.ok(o);
        });

        // The JSON form of the access manager's policies, chosen by PolicyId. A security notice
        // goes to a known customer only.
        server.route("mga/sps/apiauthsvc", call -> {
            String policy = String.valueOf(call.query.get("PolicyId"));
            if (policy.endsWith("ResetPWDSC")) {
                return verifyCard(server, call);
            }
            if (!policy.endsWith(":DF_GET_Recaptcha_Notifications")) {
                return Reply.error(404, "Service not found", "الخدمة غير موجودة");
            }
            String type = call.param("notificationType");
            if (type == null || type.isEmpty()) {
                return Reply.error(400, "Notification type is missing", "نوع الإشعار غير موجود");
            }
            String user = call.param("email");
            if (user != null && bank.customers.containsKey(user)) {
                JsonObject notice = new JsonObject();
                notice.addProperty("user", user);
                notice.addProperty("notificationType", type);
                notice.addProperty("preferredLanguage", call.param("preferredLanguage"));
                notice.addProperty("preferredContactMethod", call.param("preferredContactMethod"));
                bank.notifications.add(notice);
            }
            JsonObject o = new JsonObject();
            o.addProperty("notificationType", type);
            return Reply.ok(o);
        });

        // A card's new PIN (cardAction SET_PIN), for a card of the session's customer: four digits.
        server.route("AccountsAndCards/setCardPin", call -> {
            Bank.Customer customer = BankServer.customer(bank, call);
            if (customer == null) {
                return loginPrompt();
            }
            Bank.Card card = CardCalls.card(customer, call.param("cardID"));
            String pin = call.param("pin");
            if (card == null || !"SET_PIN".equals(call.param("cardAction"))) {
                return Reply.error(404, "Card not found", "البطاقة غير موجودة");
            }
            if (pin == null || !pin.matches("[0-9]{4}")) {
                return Reply.error(400, "The PIN must be 4 digits", "يجب أن يتكون الرقم السري من 4 أرقام");
            }
            card.pin = pin;
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            return Reply.ok(o);
        });

        // A new card is activated (cardAction ACTIVATE_CARD) with the PIN the customer sets for it:
        // sent as "pin" beside the card's last four digits (cardValidationObj), or as
        // cardValidationObj beside the card's expiry (expiryDate, yyyy-MM), which must match. An
        // active card or other details are refused.
        server.route("AccountsAndCards/activateCard", call -> {
            Bank.Customer customer = BankServer.customer(bank, call);
            if (customer == null) {
                return loginPrompt();
            }
            Bank.Card card = CardCalls.card(customer, call.param("cardID"));
            String pin = call.param("pin") != null ? call.param("pin") : call.param("cardValidationObj");
            String lastFour = call.param("pin") != null ? String.valueOf(call.param("cardValidationObj")) : null;
            String expiry = call.param("expiryDate");
            if (card == null || !"ACTIVATE_CARD".equals(call.param("cardAction")) || !"INACTIVE".equals(card.status)
                    || lastFour != null && (lastFour.length() != 4 || !card.number.endsWith(lastFour))
                    || expiry != null && !expiry.equals("20" + card.expiry.substring(3) + "-" + card.expiry.substring(0, 2))) {
                return Reply.error(400, "The card can't be activated", "لا يمكن تفعيل البطاقة");
            }
            if (pin == null || !pin.matches("[0-9]{4}")) {
                return Reply.error(400, "The PIN must be 4 digits", "يجب أن يتكون الرقم السري من 4 أرقام");
            }
            card.pin = pin;
            card.status = "ACTIVE";
            JsonObject o = new JsonObject();
            o.addProperty("isSuccessful", true);
            return Reply.ok(o);
        });

        // The x-signature header carries the device details, encrypted; the reply is signed. A
        // device bound to another customer gets 431.
        server.route("FabStart/v1/startSession", call -> {
            String user = bank.sessions.get(String.valueOf(session(call)));
            if (user == null) {
                return loginPrompt();
            }
            Bank.Customer customer = bank.customers.get(user);
            String deviceId = call.query.get("deviceId");
            JsonObject device;
            try {
                device = JsonParser.parseString(server.decrypt(call.header("x-signature"))).getAsJsonObject();
            } catch (Exception e) {
                device = null;
            }
            if (device == null || deviceId == null || !device.has("devID")
                    || !deviceId.equals(device.get("devID").getAsString())) {
                return Reply.error(401, "Invalid signature", "توقيع غير صالح");
            }
            String owner = bank.deviceOwners.get(deviceId);
            if (owner != null && !owner.equals(user)) {
                return Reply.error(431, "This device is registered to another customer",
                        "هذا الجهاز مسجل لعميل آخر");
            }
            String country = call.query.get("countrycode");
            JsonObject o = new JsonObject();
            o.addProperty("isLoginAllowed", !customer.locked);
            o.addProperty("isExistingCustomer", true);
            o.addProperty("isCashbackCustomer", customer.cashbackCustomer);
            o.addProperty("whatsNewApplicable", customer.whatsNewApplicable);
            o.addProperty("syntheticID", customer.syntheticId);
            o.addProperty("isPrivacyPolicyApproved", true);
            o.addProperty("cyrizoClientID", bank.cyrizoClientId);
            o.addProperty("cyrizoClientSecret", bank.cyrizoClientSecret);
            o.addProperty("systemError", false);
            o.addProperty("isCyrizoEnabled", customer.cyrizoEnabled);
            // every login is stepped up with a one-time password
            o.addProperty("isOTPRequired", true);
            o.addProperty("isEFRFlowRequired", customer.efrFlowRequired);
            o.addProperty("isSanctioned", country == null || !bank.blockedCountries.contains(country.toUpperCase()));
            o.addProperty("timestamp", call.query.get("timestamp") == null ? "" : call.query.get("timestamp"));
            return Reply.ok(o).header("x-signature", server.sign(o.toString()));
        });
    }

    /**
     * The access manager's idle timeout, before any call is answered: the session the call carries
     * ends when it has not been used for the bank's idle time, and the call (as every later one
     * carrying it) gets the login page; else the session is marked used now and the call goes on
     * (null).
     */
    static Reply endIdleSession(Bank bank, Call call) {
        synchronized (bank) {
            return endIdle(bank, session(call));
        }
    }

    private static Reply endIdle(Bank bank, String session) {
        if (session != null && bank.sessionsTimedOut.contains(session)) {
            return loginPrompt();
        }
        if (session == null || !bank.sessions.containsKey(session)) {
            return null;
        }
        long now = System.currentTimeMillis();
        Long used = bank.sessionsUsed.put(session, now);
        if (used != null && now - used > bank.sessionIdleMillis) {
            bank.sessions.remove(session);
            bank.sessionsUsed.remove(session);
            bank.sessionsTimedOut.add(session);
            return loginPrompt();
        }
        return null;
    }

    /**
     * The card credentials check that device registration (origin REG) and password reset start
     * with: the card number and PIN against the bank's cards, and the device details encrypted to
     * the payload key, which must name the device the call comes from and the same card. The
     * reply carries a session id and is signed the way DfVerifyCredentialsRequest checks.
     */
    private static Reply verifyCard(BankServer server, Call call) throws Exception {
        Bank bank = server.bank;
        String cardNumber = String.valueOf(call.param("reference")).replace(" ", "");
        JsonObject device;
        try {
            device = JsonParser.parseString(decryptPayload(call.header("x-signature"))).getAsJsonObject();
        } catch (Exception e) {
            return Reply.error(401, "Invalid signature", "توقيع غير صالح");
        }
        String masked = cardNumber.length() < 10 ? "" : cardNumber.substring(0, 6) + "000000"
                + cardNumber.substring(cardNumber.length() - 4);
        if (!device.has("devID") || !device.get("devID").getAsString().equals(call.param("card_number"))
                || !device.has("cardNum") || !masked.equals(device.get("cardNum").getAsString())) {
            return Reply.error(401, "Invalid signature", "توقيع غير صالح");
        }
        Bank.Card card = bank.card(cardNumber);
        if (card == null || !card.pin.equals(call.param("memo"))) {
            // the policy's deny decision: the app's access manager interceptor shows its key as the message
            return deny("The card number or PIN is not correct");
        }
        Bank.Customer customer = bank.cardOwner(cardNumber);
        String user = null;
        for (Map.Entry<String, Bank.Customer> c : bank.customers.entrySet()) {
            if (c.getValue() == customer) user = c.getKey();
        }
        String session = UUID.randomUUID().toString();
        bank.sessions.put(session, user);
        String timestamp = device.has("timestamp") ? device.get("timestamp").getAsString() : "";
        String efr = customer.efrFlowRequired ? "1" : "0";
        String country = call.param("mobile_number");
        String sanctioned = country != null && bank.blockedCountries.contains(country.toUpperCase()) ? "1" : "0";
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", session);
        o.addProperty("email", bank.loginId(user));
        o.addProperty("isEFRFlowRequired", efr);
        o.addProperty("isSanctioned", sanctioned);
        o.addProperty("timestamp", timestamp);
        String signed = "{\"sessionId\": \"" + session + "\", \"email\": \"" + bank.loginId(user)
                + "\", \"isEFRFlowRequired\": \"" + efr + "\", \"isSanctioned\": \"" + sanctioned
                + "\", \"timestamp\": \"" + timestamp + "\"}";
        return Reply.ok(o).header("x-signature", server.sign(signed));
    }

    /**
     * Reverses the app's payload encryption (CryptoHelper.encryptPayload): "data.key.iv", Base64
     * each; the AES session key is encrypted to the payload key (RSA, PKCS#1), the data is
     * AES/CBC under that key and iv.
     */
    static String decryptPayload(String payload) throws Exception {
        String[] parts = payload.split("\\.");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        PrivateKey key;
        synchronized (LoginCalls.class) {
            key = payloadKeys.getPrivate();
        }
        rsa.init(Cipher.DECRYPT_MODE, key);
        byte[] sessionKey = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(parts[2])));
        return new String(aes.doFinal(Base64.getDecoder().decode(parts[0])), StandardCharsets.UTF_8);
    }

    /**
     * Holds the call back behind a one-time password sent to the session's customer; without a
     * session the answer is the login page.
     */
    private static Route otpProtected(Bank bank, Map<String, Challenge> challenges, Route route) {
        return call -> {
            String user = bank.sessions.get(String.valueOf(session(call)));
            if (user == null) {
                return loginPrompt();
            }
            Challenge challenge = new Challenge();
            challenge.user = user;
            challenge.route = route;
            challenge.call = call;
            String stateId = UUID.randomUUID().toString().replace("-", "");
            challenges.put(stateId, challenge);
            send(bank, challenge);
            return Reply.ok(action(bank, stateId, challenge));
        };
    }

    /** A new password and hint, "sent" to the customer's mobile; the wrong tries start again. */
    private static void send(Bank bank, Challenge challenge) {
        challenge.otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        challenge.hint = String.format("%04d", RANDOM.nextInt(10_000));
        challenge.issued = System.currentTimeMillis();
        challenge.attempts = 0;
        String mobile = bank.customers.get(challenge.user).mobile;
        synchronized (bank.sentOtps) {
            bank.sentOtps.remove(mobile);
            bank.sentOtps.put(mobile, challenge.otp);
        }
    }

    /**
     * The state to post the password to, its hint, and the number it went to with all but its
     * last three digits starred.
     */
    private static JsonObject action(Bank bank, String stateId, Challenge challenge) {
        String mobile = bank.customers.get(challenge.user).mobile;
        JsonObject o = new JsonObject();
        o.addProperty("action", "/sps/authsvc?StateId=" + stateId);
        o.addProperty("hint", challenge.hint);
        o.addProperty("phoneNumber", "*".repeat(Math.max(0, mobile.length() - 3))
                + mobile.substring(Math.max(0, mobile.length() - 3)));
        return o;
    }

    private static String session(Call call) {
        String cookies = call.header("Cookie");
        if (cookies == null) {
            return null;
        }
        Matcher m = SESSION_COOKIE.matcher(cookies);
        return m.find() ? m.group(1) : null;
    }

    /** The form login's page, with the operation and error code it reports. */
    private static Reply tam(String op, String errorCode) {
        Reply r = new Reply();
        r.body = "Log in";
        return r.header("tam-op", op).header("tam-error-code", errorCode);
    }

    private static Reply loginPrompt() {
        return tam("login", "0x00000000");
    }

    /** A policy's deny decision: header x-statuscode deny, the reason under "key". */
    private static Reply deny(String key) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        return Reply.ok(o).header("x-statuscode", "deny");
    }

    private static Reply isamError(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return Reply.ok(o);
    }
}
