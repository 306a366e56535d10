/*
 * Stand-in for the bank back end's answers to the calls the app makes as it starts: maintenance
 * status, application version and update priority, initial properties, products, regions and
 * cities, pre-login toggles, and the country gate (lookup key, caller's country,
 * sanctioned-country check with a signed reply).
 * Answered from the in-memory Bank and the request.
 */
package stubs.bank;

import com.google.gson.JsonObject;

import java.util.Map;

import stubs.bank.BankServer.Reply;

final class StartCalls {

    private StartCalls() {
    }

    static void register(BankServer server) {
        Bank bank = server.bank;

        server.route("maintenance.JSON", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("maintenance_status", bank.maintenanceActive ? "Yes" : "No");
            o.addProperty("date", bank.maintenanceDate);
            o.addProperty("durationstart", bank.maintenanceStart);
            o.addProperty("durationEnd", bank.maintenanceEnd);
            return Reply.ok(o);
        });

        // Installed version below the minimum: mandatory; below the latest: optional; else no.
        server.route("Help/getApplicationVer", call -> {
            String installed = call.param("installedAppVersion");
            if (installed == null || installed.isEmpty()) {
                return Reply.error(400, "Application version is missing", "إصدار التطبيق غير موجود");
            }
            JsonObject o = new JsonObject();
            String status = Bank.compareVersions(installed, bank.minimumVersion) < 0 ? "mandatory"
                    : Bank.compareVersions(installed, bank.latestVersion) < 0 ? "optional" : "no";
            o.addProperty("newApplicationVersion", status);
            o.addProperty("displayedMessage", bank.latestVersion);
            return Reply.ok(o);
        });

        // The JSON body comes through the app's Gson, which writes snake_case names.
        server.route("Login/v1/appUpdateInfo", call -> {
            String version = call.param("app_update_version");
            if (version == null) version = call.param("appUpdateVersion");
            if (version == null || version.isEmpty()) {
                return Reply.error(400, "Application version is missing", "إصدار التطبيق غير موجود");
            }
            JsonObject o = new JsonObject();
            String priority = bank.updatePriorities.get(version);
            if (priority == null) {
                priority = Bank.compareVersions(bank.minimumVersion, version) > 0 ? "Force" : "Flexible";
            }
            o.addProperty("UpdateType", priority);
            return Reply.ok(o);
        });

        server.route("Login/v1/loadinitialproperties", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("keepAliveInterval", bank.keepAliveInterval);
            o.add("reissueReasons", bank.reissueReasons.deepCopy());
            o.add("offers", bank.offers.deepCopy());
            o.add("categories", bank.categories.deepCopy());
            o.add("cashBackPerForPendingTrans", bank.cashBack.deepCopy());
            RewardCalls.cashbackContent(o);
            return Reply.ok(o);
        });

        server.route("Login/v1/getProductInfo", call -> Reply.ok(bank.products.deepCopy()));

        server.route("Login/v1/regionsandcities", call -> Reply.ok(bank.cities.deepCopy()));

        server.route("Help/toggleOptionsPreLogin", call -> {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, Object> t : bank.preLoginToggles.entrySet()) {
                if (t.getValue() instanceof Boolean) {
                    o.addProperty(t.getKey(), (Boolean) t.getValue());
                } else {
                    // Text toggles travel Base64-encoded.
                    o.addProperty(t.getKey(), Bank.base64(String.valueOf(t.getValue())));
                }
            }
            return Reply.ok(o);
        });

        // The lookup gateway's key, encrypted under the shared secret.
        server.route("Help/getCountryListKey", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("key", server.encrypt(bank.countryLookupKey));
            return Reply.ok(o);
        });

        // The country lookup gateway (the app sends it to the gateway's root).
        server.route("", call -> {
            if (!bank.countryLookupKey.equals(call.header("x-api-key"))) {
                return Reply.error(403, "Forbidden", "غير مسموح");
            }
            JsonObject request = new JsonObject();
            request.addProperty("X-Country", bank.callerCountry);
            request.addProperty("source-ip", "127.0.0.1");
            JsonObject o = new JsonObject();
            o.add("clientRequest", request);
            return Reply.ok(o);
        });

        // The request must carry the caller's signature. isSanctioned true lets the app go on;
        // the reply is signed over its three fields.
        server.route("Help/validateCountryCode", call -> {
            String country = call.param("countrycode");
            if (country == null) {
                return Reply.error(400, "Invalid request", "طلب غير صالح");
            }
            // The caller signs the four fields of its request in this order.
            JsonObject signed = new JsonObject();
            for (String field : new String[]{"countrycode", "ipaddress", "timestamp", "origin"}) {
                signed.addProperty(field, call.param(field));
            }
            if (!server.sign(signed.toString()).equalsIgnoreCase(String.valueOf(call.header("X-Signature")))) {
                return Reply.error(401, "Invalid signature", "توقيع غير صالح");
            }
            JsonObject o = new JsonObject();
            o.addProperty("statusCode", "200");
            o.addProperty("isSanctioned", !bank.blockedCountries.contains(country.toUpperCase()));
            o.addProperty("timestamp", call.param("timestamp") == null ? "" : call.param("timestamp"));
            return Reply.ok(o).header("x-signature", server.sign(o.toString()));
        });
    }
}
