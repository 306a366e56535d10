/*
 * Stand-in for the bank back end's profile calls (HomePage adapter): the logged-in customer's
 * profile (HomePage/getProfile) and its updates - home address, preferred language and
 * communication settings, and e-mail - kept in the bank per customer (Bank.profiles) and answered
 * again by the next getProfile.
 */
package stubs.bank;

import static stubs.bank.BankServer.user;
import static stubs.bank.BankServer.loginPrompt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;
import stubs.bank.BankServer.Route;

final class ProfileCalls {


    /** customer1's profile as the bank starts with it. */
    static JsonObject customer1() {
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
        return p;
    }

    /** Open e-mail change sessions: session id to the new address. */
    static final Map<String, String> EMAIL_SESSIONS = new HashMap<>();

    /** Devices' platform ("G" Android, "A" iOS) and last login, by device id. */
    static final Map<String, String[]> DEVICES = new HashMap<>();

    static final java.text.SimpleDateFormat LOGIN_TIME = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        LOGIN_TIME.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    }

    private ProfileCalls() {
    }

    /** The profile of the call's customer, or null without a session. */
    static JsonObject profile(Bank bank, Call call) {
        String user = user(bank, call);
        return user == null ? null : bank.profiles.computeIfAbsent(user, u -> {
            JsonObject p = new JsonObject();
            p.addProperty("uniqueUserID", u);
            p.addProperty("phoneNumber", bank.customers.get(u).mobile);
            return p;
        });
    }

    /** The profile's language name for what the app sends ("en", "english", "ar", ...). */
    static String language(String sent) {
        return sent.toLowerCase().startsWith("en") ? "english" : "arabic";
    }

    /**
     * A new mobile number, raised as a service request (the access manager's policy
     * DF_TFS_CMob_DS): the number must be a UAE mobile; it is the profile's number afterwards and
     * the request is answered with its id.
     */
    static Reply mobileChange(Bank bank, Call call) {
        JsonObject p = profile(bank, call);
        if (p == null) return loginPrompt();
        String number = BankServer.string(call.params, "phoneNumber").replaceAll("[^0-9]", "");
        if (!number.matches("(971|0)?5[0-9]{8}")) {
            return Reply.error(400, "Please enter a valid mobile number", "يرجى إدخال رقم جوال صحيح");
        }
        p.addProperty("phoneNumber", "971" + number.substring(number.length() - 9));
        JsonObject o = new JsonObject();
        o.addProperty("serviceRequestID", "SR-" + (100000 + SERVICE_REQUESTS.incrementAndGet()));
        return Reply.ok(o);
    }

    /** Service requests raised so far (their ids count up). */
    static final java.util.concurrent.atomic.AtomicInteger SERVICE_REQUESTS = new java.util.concurrent.atomic.AtomicInteger();

    private static Reply done() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return Reply.ok(o);
    }

    static void register(BankServer server) {
        Bank bank = server.bank;
        bank.profiles.put("customer1", customer1());

        server.route("HomePage/getProfile", call -> {
            JsonObject p = profile(bank, call);
            return p == null ? loginPrompt() : Reply.ok(p.deepCopy());
        });

        // Home address: the fields the address form sends, under the names getProfile answers.
        server.route("HomePage/updateAddressInformation", call -> {
            JsonObject p = profile(bank, call);
            if (p == null) return loginPrompt();
            if (BankServer.string(call.params, "street").trim().isEmpty()
                    || BankServer.string(call.params, "city").isEmpty()) {
                return Reply.error(400, "Please enter the full address", "يرجى إدخال العنوان كاملا");
            }
            for (String field : new String[]{"city", "area", "unitType", "street", "building", "unitNumber", "floor"}) {
                p.addProperty(field, BankServer.string(call.params, field));
            }
            return done();
        });

        // Preferred language (service request 59) and communication settings (60).
        server.route("HomePage/updateProfileInformation", call -> {
            JsonObject p = profile(bank, call);
            if (p == null) return loginPrompt();
            String type = BankServer.string(call.params, "SRTypeCode");
            if (type.equals("59")) {
                p.addProperty("language", language(BankServer.string(call.params, "language")));
            } else if (type.equals("60")) {
                for (String field : new String[]{"emailCommunications", "SMSCommunications", "pushNotificationCommunications"}) {
                    p.addProperty(field, call.params.has(field) && call.params.get(field).getAsBoolean());
                }
            } else {
                return Reply.error(400, "Unknown request type", "نوع طلب غير معروف");
            }
            // the settings as the bank holds them now
            JsonObject o = new JsonObject();
            for (String field : new String[]{"emailCommunications", "SMSCommunications", "pushNotificationCommunications", "language"}) {
                o.add(field, p.get(field));
            }
            return Reply.ok(o);
        });
        server.route("HomePage/updateLanguage", call -> {
            JsonObject p = profile(bank, call);
            if (p == null) return loginPrompt();
            p.addProperty("language", language(BankServer.string(call.params, "language")));
            return done();
        });
        server.route("HomePage/updateNotificationPreferences", call -> {
            JsonObject p = profile(bank, call);
            if (p == null) return loginPrompt();
            p.addProperty("emailCommunications", call.params.has("emailEnabled") && call.params.get("emailEnabled").getAsBoolean());
            p.addProperty("pushNotificationCommunications", call.params.has("pushEnabled") && call.params.get("pushEnabled").getAsBoolean());
            return done();
        });

        // Devices: those bound to the customer (Bank.deviceOwners), each with its platform and
        // last login; a delinked device is unbound and leaves the list.
        bank.deviceOwners.put("ios-7d1c0a9e", "customer1");
        DEVICES.put("ios-7d1c0a9e", new String[]{"A", "2026-12-01T08:30:00.000Z"});
        server.route("DeviceManagement/deviceDetails", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            com.google.gson.JsonArray devices = new com.google.gson.JsonArray();
            synchronized (bank.deviceOwners) {
                for (Map.Entry<String, String> d : bank.deviceOwners.entrySet()) {
                    if (!d.getValue().equals(user)) continue;
                    String[] info = DEVICES.getOrDefault(d.getKey(), new String[]{"G", LOGIN_TIME.format(new java.util.Date())});
                    JsonObject device = new JsonObject();
                    device.addProperty("deviceID", d.getKey());
                    device.addProperty("platform", info[0]);
                    device.addProperty("lastLogin", info[1]);
                    devices.add(device);
                }
            }
            JsonObject o = new JsonObject();
            o.add("devices", devices);
            return Reply.ok(o);
        });
        server.route("DeviceManagement/deleteDevice", call -> {
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            String deviceId = BankServer.string(call.params, "deviceID");
            synchronized (bank.deviceOwners) {
                if (!user.equals(bank.deviceOwners.get(deviceId))) {
                    return Reply.error(404, "No such device", "الجهاز غير موجود");
                }
                bank.deviceOwners.remove(deviceId);
            }
            return done();
        });

        // E-mail change: a session for the new address, then the card check (the access manager's
        // policy DF_TFS_CEmail_DS) carries that session id and the address; the customer's card
        // number, PIN and expiry must match. Then the address is the profile's.
        server.route("LoginReset/v1/startEmailChangeSession", call -> {
            JsonObject p = profile(bank, call);
            if (p == null) return loginPrompt();
            String email = BankServer.string(call.params, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.error(400, "Invalid e-mail address", "بريد إلكتروني غير صالح");
            }
            String sessionId = java.util.UUID.randomUUID().toString();
            EMAIL_SESSIONS.put(sessionId, email);
            JsonObject o = new JsonObject();
            o.addProperty("sessionId", sessionId);
            return Reply.ok(o);
        });
        Route authBefore = server.routes.get("mga/sps/apiauthsvc");
        server.route("mga/sps/apiauthsvc", call -> {
            if (String.valueOf(call.query.get("PolicyId")).endsWith(":DF_TFS_CMob_DS")) {
                return mobileChange(bank, call);
            }
            if (!String.valueOf(call.query.get("PolicyId")).endsWith(":DF_TFS_CEmail_DS")) {
                return authBefore == null ? Reply.error(404, "Service not found", "الخدمة غير موجودة")
                        : authBefore.answer(call);
            }
            String user = user(bank, call);
            if (user == null) return loginPrompt();
            String email = EMAIL_SESSIONS.get(BankServer.string(call.params, "card_id"));
            if (email == null || !email.equals(BankServer.string(call.params, "expiry"))) {
                return Reply.error(401, "The e-mail change session has ended", "انتهت جلسة تغيير البريد الإلكتروني");
            }
            String number = BankServer.string(call.params, "title").replace(" ", "");
            Bank.Card card = null;
            for (Bank.Card c : bank.customers.get(user).cards) if (c.number.equals(number)) card = c;
            if (card == null || !card.pin.equals(BankServer.string(call.params, "subject"))
                    || !card.expiry.equals(BankServer.string(call.params, "body"))) {
                // the access manager's denial: the x-statuscode header and the reason's key
                JsonObject deny = new JsonObject();
                deny.addProperty("key", "The card details are not correct");
                return Reply.ok(deny).header("x-statuscode", "deny");
            }
            EMAIL_SESSIONS.remove(BankServer.string(call.params, "card_id"));
            bank.profiles.get(user).addProperty("email", email);
            return done();
        });
    }
}
