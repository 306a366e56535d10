/*
 * Stand-in for the Cyrizo gateway, the in-app content vendor's server that the Cyrizo SDK
 * (com.cyrizo) talks to: the connect call of each identity provider the app uses (/anonymous,
 * /oidc, /jwtlogin/sessions), the session's user (/me, opted state), what the gateway knows of a
 * customer (/sso/customers/{id}), the JWT refresh, the device's push token and its preferred
 * languages. The session's JWT goes out and comes back in the X-Authorization header. Answered
 * from the users, sessions and tokens held here and the request.
 */
package stubs.bank;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
    private int nextUser = 1;

    private CyrizoCalls() {
    }

    static void register(BankServer server) {
        CyrizoCalls gateway = new CyrizoCalls();
        server.route("anonymous", gateway::anonymous);
        server.route("oidc", gateway::oidc);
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
        return connect(call);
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
