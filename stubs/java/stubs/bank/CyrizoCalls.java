/*
 * Stand-in for the Cyrizo gateway, the in-app content vendor's server that the Cyrizo SDK
 * (com.cyrizo) talks to: the connect call of each identity provider the app uses (/anonymous,
 * /oidc, /jwtlogin/sessions), the session's user (/me, opted state), what the gateway knows of a
 * customer (/sso/customers/{id}), the JWT refresh, the device's push token and its preferred
 * languages; the push messages it sent to this device (/push/notifications, read once their
 * "engaged" event is uploaded), the context data uploaded (/context/ctxdata, kept and counted) and
 * each customer's preferences such as favourites (/kernel/userpref); the concierge's categories and
 * each customer's content feed (/kernel/projects/settings, /kernel/experiences/contents,
 * /kernel/content/instances), refused with 403 to a user opted out. The session's JWT goes out
 * and comes back in the X-Authorization header. Answered from the users, sessions and tokens held
 * here, the bank's Cyrizo part (Bank.cyrizo*) and the request.
 *
 * Also the bank's sign-on as the app's Cyrizo login meets it (its OAuth server behind the access
 * manager): mga/sps/oauth/oauth20/authorize gives the logged-in customer a one-time code on a
 * redirect to the app's redirect URI (the login site's page, answered at the root), and
 * mga/sps/oauth/oauth20/token exchanges it, for the bank's Cyrizo client (Bank.cyrizoClientId and
 * secret, HTTP Basic), for an id token (a JWT signed HS256 with the client secret) naming the
 * customer's synthetic id; /oidc connects only an id token issued here, for the customer it names.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.bank.BankServer.Call;
import stubs.bank.BankServer.Reply;

final class CyrizoCalls {

    /** A gateway user: one per customer id, or one per anonymous connect without one. */
    static final class User {
        final String id;
        final String deviceId;
        final String customerId;
        boolean optedIn;
        String pushToken;
        JsonObject languages;

        User(String id, String deviceId, String customerId) {
            this.id = id;
            this.deviceId = deviceId;
            this.customerId = customerId;
        }
    }

    private final Map<String, User> customers = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    /** The sign-on's codes not yet exchanged (code to customer and redirect URI) and the id tokens it issued. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> idTokens = new HashMap<>();
    private int nextUser = 1;
    private final Bank bank;

    private CyrizoCalls(Bank bank) {
        this.bank = bank;
    }

    static void register(BankServer server) {
        CyrizoCalls gateway = new CyrizoCalls(server.bank);
        server.pushSender = gateway::sent;
        server.route("push/notifications", gateway::notifications);
        server.route("push/notifications/*", gateway::notification);
        server.route("context/ctxdata", gateway::contextData);
        server.route("kernel/userpref", gateway::preferences);
        server.route("kernel/userpref/*", gateway::preference);
        server.route("kernel/projects/settings/*", gateway::projectSettings);
        server.route("kernel/experiences/contents", gateway::contents);
        server.route("kernel/content/instances", gateway::contents);
        server.route("kernel/content/instances/*", gateway::content);
        server.route("anonymous", gateway::anonymous);
        server.route("oidc", gateway::oidc);
        server.route("mga/sps/oauth/oauth20/authorize", gateway::authorize);
        server.route("mga/sps/oauth/oauth20/token", gateway::token);
        // the root is also the country lookup gateway's (StartCalls): a call with its key goes there
        BankServer.Route lookup = server.routes.get("");
        server.route("", call -> call.header("x-api-key") != null ? lookup.answer(call) : Reply.ok(new JsonObject()));
        server.route("jwtlogin/sessions", gateway::jwtLogin);
        server.route("me", gateway::me);
        server.route("sso/customers/*", gateway::customer);
        server.route("sso/auth/refreshToken", gateway::refresh);
        server.route("push/token", gateway::pushToken);
        server.route("push/preferences/languages", gateway::languages);
    }

    private Reply anonymous(Call call) {
        return connect(call);
    }

    private Reply oidc(Call call) {
        String token = call.param("idToken");
        if (token == null || token.isEmpty()) {
            return refused("Missing id token");
        }
        synchronized (this) {
            String customerId = idTokens.get(token);
            if (customerId == null || !customerId.equals(call.param("customerId"))) {
                return refused("Unknown id token");
            }
        }
        return connect(call);
    }

    /** A code for the customer whose session the call carries, on a redirect to the client's URI. */
    private synchronized Reply authorize(Call call) {
        Bank.Customer customer = BankServer.customer(bank, call);
        if (customer == null) {
            return BankServer.loginPrompt();
        }
        String redirect = call.query.get("redirect_uri");
        if (!bank.cyrizoClientId.equals(call.query.get("client_id")) || redirect == null
                || !"code".equals(call.query.get("response_type"))) {
            return status(400, "invalid_request");
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[] {customer.syntheticId, redirect});
        String state = call.query.get("state");
        Reply r = new Reply();
        r.status = 302;
        return r.header("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8)));
    }

    /** The authorization_code grant: the client's code (once) for an id token naming its customer. */
    private synchronized Reply token(Call call) throws Exception {
        String client = Base64.getEncoder().encodeToString((bank.cyrizoClientId + ":" + bank.cyrizoClientSecret)
                .getBytes(StandardCharsets.UTF_8));
        if (!("Basic " + client).equals(call.header("Authorization"))) {
            return status(401, "invalid_client");
        }
        String[] grant = codes.remove(call.form.getOrDefault("code", ""));
        if (!"authorization_code".equals(call.form.get("grant_type")) || grant == null
                || !grant[1].equals(call.form.get("redirect_uri"))) {
            return status(400, "invalid_grant");
        }
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", grant[0]);
        claims.addProperty("aud", bank.cyrizoClientId);
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        String unsigned = url.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + url.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(bank.cyrizoClientSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String idToken = unsigned + "." + url.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
        idTokens.put(idToken, grant[0]);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", UUID.randomUUID().toString());
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 3600);
        o.addProperty("id_token", idToken);
        return Reply.ok(o);
    }

    private Reply jwtLogin(Call call) {
        String authorization = call.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ") || authorization.length() == 7) {
            return refused("Missing client JWT");
        }
        return connect(call);
    }

    /** Opens a session for the customer named in the body (a new user for one not seen yet). */
    private synchronized Reply connect(Call call) {
        String project = call.param("projectId");
        if (project == null || project.isEmpty()) {
            return status(400, "Missing project id");
        }
        String customerId = call.param("customerId");
        User user = customerId == null ? null : customers.get(customerId);
        if (user == null) {
            int n = nextUser++;
            user = new User("u-" + n, "d-" + n, customerId);
            if (customerId != null) customers.put(customerId, user);
        }
        return Reply.ok(userJson(user)).header("X-Authorization", openSession(user));
    }

    private synchronized Reply me(Call call) {
        User user = sessions.get(call.header("X-Authorization"));
        if (user == null) {
            return refused("Session expired");
        }
        if ("PUT".equals(call.method)) {
            if (!call.params.has("isActive")) {
                return status(400, "Missing isActive");
            }
            user.optedIn = call.params.get("isActive").getAsBoolean();
        }
        return Reply.ok(optedState(user));
    }

    private synchronized Reply customer(Call call) {
        User user = customers.get(call.path.substring(call.path.lastIndexOf('/') + 1));
        return user == null ? status(404, "Unknown customer") : Reply.ok(optedState(user));
    }

    /** A new JWT for a live one; the old one stops answering. */
    private synchronized Reply refresh(Call call) {
        User user = sessions.remove(call.header("X-Authorization"));
        if (user == null) {
            return refused("Session expired");
        }
        return Reply.ok(new JsonObject()).header("X-Authorization", openSession(user));
    }

    /** POST stores the device's push token for the session's user; DELETE drops it. */
    private synchronized Reply pushToken(Call call) {
        User user = sessions.get(call.header("X-Authorization"));
        if (user == null) {
            return refused("Session expired");
        }
        if ("DELETE".equals(call.method)) {
            user.pushToken = null;
            return Reply.ok(new JsonObject());
        }
        String token = call.param("deviceToken");
        if (token == null || token.isEmpty()) {
            return status(400, "Missing device token");
        }
        user.pushToken = token;
        return Reply.ok(call.params);
    }

    private synchronized Reply languages(Call call) {
        User user = sessions.get(call.header("X-Authorization"));
        if (user == null) {
            return refused("Session expired");
        }
        if (!call.params.has("languages") || !call.params.get("languages").isJsonArray()) {
            return status(400, "Missing languages");
        }
        user.languages = call.params;
        return Reply.ok(call.params);
    }

    /** The gateway sends a push to this device: one of its own (provider cyrizo) is kept in its list. */
    private void sent(Map<String, String> data) {
        if ("cyrizo".equals(data.get("provider")) && data.containsKey("id")) {
            synchronized (bank) {
                bank.cyrizoPushes.add(data);
            }
        }
    }

    /** The messages sent, newest first, a page at a time (offset, limit) in the gateway's list form. */
    private Reply notifications(Call call) {
        if (session(call) == null) {
            return refused("Session expired");
        }
        List<JsonObject> items = new ArrayList<>();
        synchronized (bank) {
            for (Map<String, String> data : bank.cyrizoPushes) {
                JsonObject item = new JsonObject();
                for (Map.Entry<String, String> field : data.entrySet()) {
                    item.addProperty(field.getKey(), field.getValue());
                }
                JsonObject body;
                try {
                    body = JsonParser.parseString(data.getOrDefault("body", "{}")).getAsJsonObject();
                } catch (RuntimeException e) {
                    body = new JsonObject();
                }
                item.add("body", body);
                item.addProperty("isRead", body.has("pushRequestId")
                        && bank.cyrizoPushesRead.contains(body.get("pushRequestId").getAsString()));
                items.add(item);
            }
        }
        Collections.reverse(items);
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) page.add(items.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("offset", offset);
        pagination.addProperty("limit", limit);
        pagination.addProperty("totalRecords", items.size());
        JsonObject o = new JsonObject();
        o.add("data", page);
        o.add("pagination", pagination);
        return Reply.ok(o);
    }

    /** DELETE push/notifications/{id}: the message leaves the list. */
    private Reply notification(Call call) {
        if (session(call) == null) {
            return refused("Session expired");
        }
        String id = call.path.substring(call.path.lastIndexOf('/') + 1);
        synchronized (bank) {
            if (!"DELETE".equals(call.method) || !bank.cyrizoPushes.removeIf(data -> id.equals(data.get("id")))) {
                return status(404, "Unknown notification");
            }
        }
        return Reply.ok(new JsonObject());
    }

    /**
     * Context data uploaded as a JSON array: each item kept, the upload counted; a push's "engaged"
     * event (ctx.cyrizo.pushAnalytics, query.engaged.{pushRequestId}) marks that message read.
     */
    private Reply contextData(Call call) {
        if (session(call) == null) {
            return refused("Session expired");
        }
        JsonElement sent = JsonParser.parseString(call.body.isEmpty() ? "null" : call.body);
        if (!sent.isJsonArray()) {
            return status(400, "Context data must be an array");
        }
        synchronized (bank) {
            for (JsonElement e : sent.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject item = e.getAsJsonObject();
                bank.cyrizoContextData.add(item);
                if (item.has("value") && item.get("value").isJsonObject()
                        && "ctx.cyrizo.pushAnalytics".equals(item.has("dataTypeID") ? item.get("dataTypeID").getAsString() : null)) {
                    for (String key : item.getAsJsonObject("value").keySet()) {
                        if (key.startsWith("query.engaged.")) bank.cyrizoPushesRead.add(key.substring("query.engaged.".length()));
                    }
                }
            }
            bank.cyrizoContextUploads++;
        }
        return Reply.ok(new JsonObject());
    }

    /** POST {"data": {key: value}} sets those keys; DELETE clears the user's preferences. */
    private Reply preferences(Call call) {
        JsonObject prefs = preferencesOf(session(call));
        if (prefs == null) {
            return refused("Session expired");
        }
        synchronized (bank) {
            if ("DELETE".equals(call.method)) {
                prefs.keySet().clear();
            } else if (call.params.has("data") && call.params.get("data").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.params.getAsJsonObject("data").entrySet()) {
                    prefs.add(e.getKey(), e.getValue());
                }
            } else {
                return status(400, "Missing data");
            }
        }
        return Reply.ok(new JsonObject());
    }

    /**
     * One preference: GET answers its value, PUT replaces one that exists, POST sets it, DELETE
     * drops it; one not set answers 404.
     */
    private Reply preference(Call call) {
        JsonObject prefs = preferencesOf(session(call));
        if (prefs == null) {
            return refused("Session expired");
        }
        String key = call.path.substring(call.path.lastIndexOf('/') + 1);
        synchronized (bank) {
            boolean known = prefs.has(key);
            if ("POST".equals(call.method) || ("PUT".equals(call.method) && known)) {
                prefs.add(key, JsonParser.parseString(call.body));
                return Reply.ok(prefs.get(key));
            }
            if (!known) {
                return status(404, "Preference not set");
            }
            return Reply.ok("DELETE".equals(call.method) ? prefs.remove(key) : prefs.get(key));
        }
    }

    /** The project's settings of one type; the concierge asks for its categories (sdk-categories). */
    private Reply projectSettings(Call call) {
        if (session(call) == null) {
            return refused("Session expired");
        }
        if (!call.path.endsWith("/sdk-categories")) {
            return status(404, "No such settings");
        }
        synchronized (bank) {
            return Reply.ok(bank.cyrizoCategories);
        }
    }

    /**
     * The session's customer's feed, a page at a time, kept to the content carrying every label the
     * labelsFormula names (the concierge sends a single label or their conjunction).
     */
    private Reply contents(Call call) {
        User user = session(call);
        if (user == null) {
            return refused("Session expired");
        }
        if (!user.optedIn) {
            return status(403, "User opted out");
        }
        List<String> wanted = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[A-Za-z0-9_.-]+")
                .matcher(call.query.getOrDefault("labelsFormula", ""));
        while (m.find()) wanted.add(m.group());
        JsonArray items = new JsonArray();
        synchronized (bank) {
            for (String id : bank.cyrizoFeeds.getOrDefault(user.customerId, Collections.emptyList())) {
                JsonObject content = bank.cyrizoContents.get(id);
                if (content == null) continue;
                List<String> labels = new ArrayList<>();
                content.getAsJsonArray("labels").forEach(l -> labels.add(l.getAsString()));
                if (labels.containsAll(wanted)) items.add(content);
            }
        }
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) page.add(items.get(i));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("offset", offset);
        pagination.addProperty("limit", limit);
        pagination.addProperty("totalRecords", items.size());
        JsonObject o = new JsonObject();
        o.add("data", page);
        o.add("pagination", pagination);
        return Reply.ok(o);
    }

    /** One content instance by id. */
    private Reply content(Call call) {
        User user = session(call);
        if (user == null) {
            return refused("Session expired");
        }
        if (!user.optedIn) {
            return status(403, "User opted out");
        }
        synchronized (bank) {
            JsonObject content = bank.cyrizoContents.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            return content == null ? status(404, "Unknown content") : Reply.ok(content);
        }
    }

    private synchronized User session(Call call) {
        return sessions.get(call.header("X-Authorization"));
    }

    /** The session's user's preferences (kept in the bank under the customer id, or the user id). */
    private JsonObject preferencesOf(User user) {
        if (user == null) return null;
        synchronized (bank) {
            return bank.cyrizoPreferences.computeIfAbsent(user.customerId != null ? user.customerId : user.id,
                    k -> new JsonObject());
        }
    }

    private String openSession(User user) {
        String jwt = "jwt-" + UUID.randomUUID();
        sessions.put(jwt, user);
        return jwt;
    }

    private static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("deviceID", user.deviceId);
        if (user.customerId != null) o.addProperty("customerID", user.customerId);
        o.addProperty("isOptedIn", user.optedIn);
        o.addProperty("isVerified", false);
        return o;
    }

    private static JsonObject optedState(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("isActive", user.optedIn);
        return o;
    }

    private static Reply refused(String message) {
        return status(401, message);
    }

    private static Reply status(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        Reply r = Reply.ok(o);
        r.status = code;
        return r;
    }
}
