/*
 * Stand-in for the bank back end's profile calls (HomePage adapter): the logged-in customer's
 * profile (HomePage/getProfile) and its updates - home address, preferred language and
 * communication settings - kept here per customer and answered again by the next getProfile.
 */
package stubs.bank;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;

final class ProfileCalls {

    private static final Pattern SESSION_COOKIE = Pattern.compile("PD-S-SESSION-ID=([^;]+)");

    /** Each customer's profile, by user name, in the form getProfile answers it. */
    static final Map<String, JsonObject> PROFILES = new HashMap<>();

    static {
        JsonObject p = new JsonObject();
        p.addProperty("firstName", "Sara");
        p.addProperty("surname", "Khan");
        p.addProperty("uniqueUserID", "customer1");
        p.addProperty("email", "customer1@dubaifirst.ae");
        p.addProperty("phoneNumber", "971501234567");
        p.addProperty("dateOfBirth", "1990-03-05");
        p.addProperty("crmID", "CRM-0001");
        p.addProperty("referralCode", "SARA1990");
        p.addProperty("language", "english");
        p.addProperty("nationality", "United Arab Emirates");
        p.addProperty("nationalID", "784199012345671");
        p.addProperty("nationalIDExpiryDate", "2029-03-04");
        p.addProperty("emailCommunications", true);
        p.addProperty("SMSCommunications", true);
        p.addProperty("pushNotificationCommunications", false);
        p.addProperty("building", "Marina Heights");
        p.addProperty("street", "Al Marsa Street");
        p.addProperty("city", "DXB");
        p.addProperty("area", "DXB-MAR");
        p.addProperty("country", "United Arab Emirates");
        p.addProperty("unitType", "Apartment");
        p.addProperty("unitNumber", "1204");
        p.addProperty("floor", "12");
        PROFILES.put("customer1", p);
    }

    private ProfileCalls() {
    }

    /** The customer whose session the call carries, or null. */
    static String user(Bank bank, Call call) {
        String cookies = call.header("Cookie");
        if (cookies == null) return null;
        Matcher m = SESSION_COOKIE.matcher(cookies);
        return m.find() ? bank.sessions.get(m.group(1)) : null;
    }

    /** The profile of the call's customer, or null without a session. */
    static JsonObject profile(Bank bank, Call call) {
        String user = user(bank, call);
        return user == null ? null : PROFILES.computeIfAbsent(user, u -> {
            JsonObject p = new JsonObject();
            p.addProperty("uniqueUserID", u);
            p.addProperty("phoneNumber", bank.customers.get(u).mobile);
            return p;
        });
    }

    private static Reply loginPrompt() {
        Reply r = new Reply();
        r.body = "Log in";
        return r.header("tam-op", "login").header("tam-error-code", "0x00000000");
    }

    private static Reply done() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return Reply.ok(o);
    }

    static void register(BankServer server) {
        Bank bank = server.bank;

        server.route("HomePage/getProfile", call -> {
            JsonObject p = profile(bank, call);
            return p == null ? loginPrompt() : Reply.ok(p.deepCopy());
        });
    }
}
