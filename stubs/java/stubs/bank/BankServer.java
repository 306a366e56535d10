/*
 * Stand-in for the bank's back end, which can't be had here: the MobileFirst adapter gateway
 * (/WS01/mfp/api/adapters/df_<Adapter>/<procedure> and the WP, WP1, WP3, WS02 families the app
 * rewrites to), its maintenance file, the country lookup gateway, and the access manager in front
 * of them (form login, one-time password steps). A small HTTP server on a
 * loopback port (JDK HttpServer, Gson), started in process by the start command and by tests. It
 * answers from the in-memory Bank and the request, in the MobileFirst convention: a form field
 * "params" holding [{...}], or a JSON body; errors carry the status code with "statusCode" and
 * "errorMessage" headers. Each feature adds its own calls with route(...).
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BankServer {

    /** The app's setting that every base URL reads (see com.bridenix.banking.ServerConfig). */
    public static final String SETTING = "dubaifirst.server";

    /** A call as the server received it. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        /** The MobileFirst parameters: the first element of form field params, or the JSON body. */
        public JsonObject params = new JsonObject();
        public String body = "";

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String param(String name) {
            JsonElement e = params.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** An answer: status, JSON body and extra headers. */
    public static class Reply {
        public int status = 200;
        public String body;
        public final Map<String, String> headers = new HashMap<>();

        public static Reply ok(JsonElement json) {
            Reply r = new Reply();
            r.body = json.toString();
            return r;
        }

        /** An adapter error in the gateway's form, with its English and Arabic message. */
        public static Reply error(int status, String message, String messageAr) {
            Reply r = new Reply();
            r.status = status;
            JsonObject msg = new JsonObject();
            msg.addProperty("message", message);
            msg.addProperty("messageAr", messageAr);
            r.body = msg.toString();
            r.headers.put("statusCode", String.valueOf(status));
            r.headers.put("errorMessage", URLEncoder.encode(msg.toString(), StandardCharsets.UTF_8));
            return r;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    private static BankServer running;

    public final Bank bank;
    private final HttpServer http;
    private final ExecutorService executor;
    /** Routes by name; a later area may wrap an earlier one's route (ApplicationCalls). */
    final Map<String, Route> routes = new HashMap<>();

    public BankServer(Bank bank) throws IOException {
        this.bank = bank;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        StartCalls.register(this);
        LoginCalls.register(this);
        CyrizoCalls.register(this);
        LicenseServerCalls.register(this);
        HomeCalls.register(this);
        ApplicationCalls.register(this);
        TransferCalls.register(this);
        HelpCalls.register(this);
        IdentityCalls.register(this);
        CardCalls.register(this);
        BillCalls.register(this);
        PlansCalls.register(this);
        RewardCalls.register(this);
        ProfileCalls.register(this);
    }

    /**
     * Starts the server for this process once and points the app's setting at it. The secrets are
     * those the app holds (its SECRET_KEY and IV resources).
     */
    public static synchronized BankServer start(String secretKey, String iv) throws IOException {
        if (running == null) {
            running = new BankServer(new Bank(secretKey, iv));
            running.http.start();
        }
        // again on each call: a test run before may have cleared or changed the setting
        System.setProperty(SETTING, running.address());
        return running;
    }

    /** The Cyrizo gateway (CyrizoCalls) sending a push to this device; the runner's push step. */
    java.util.function.Consumer<Map<String, String>> pushSender = data -> { };

    public void pushSent(Map<String, String> data) {
        pushSender.accept(data);
    }

    public static synchronized BankServer get() {
        return running;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Adds the answer to an adapter procedure ("Help/getApplicationVer") or a root path. */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /**
     * Maps a path the app sends to a route name: the adapter families lose their prefix and the
     * adapter its "df_" prefix; anything else keeps its path without the leading slash.
     */
    static String routeName(String path) {
        String[] prefixes = {"/WS01/mfp/api/adapters/", "/WP1/api/adapters/", "/WP3/api/", "/WP4/", "/WP/", "/WS02/", "/"};
        for (String prefix : prefixes) {
            if (path.startsWith(prefix)) {
                String rest = path.substring(prefix.length());
                return rest.startsWith("df_") ? rest.substring(3) : rest;
            }
        }
        return path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = read(exchange);
            Route route = routes.get(routeName(call.path));
            if (route == null) route = routes.get(routeName(call.path).replaceAll("/[^/]*$", "/*"));
            Reply timedOut = LoginCalls.endIdleSession(bank, call);
            reply = timedOut != null ? timedOut : route == null
                    ? Reply.error(404, "Service not found", "الخدمة غير موجودة")
                    : route.answer(call);
        } catch (Exception e) {
            reply = Reply.error(500, "Unknown error", "خطأ غير معروف");
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath();
        parsePairs(exchange.getRequestURI().getRawQuery(), call.query);
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
        }
        try (InputStream in = exchange.getRequestBody()) {
            call.body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = call.header("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parsePairs(call.body, call.form);
            String params = call.form.get("params");
            if (params != null) {
                JsonArray array = JsonParser.parseString(params).getAsJsonArray();
                if (array.size() > 0 && array.get(0).isJsonObject()) {
                    call.params = array.get(0).getAsJsonObject();
                }
            }
        } else if (!call.body.isEmpty()) {
            JsonElement json = JsonParser.parseString(call.body);
            if (json.isJsonObject()) call.params = json.getAsJsonObject();
        }
        return call;
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The response signature the app checks: HMAC-SHA256 under the shared key, hex. */
    public String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Base64.getDecoder().decode(bank.secretKey), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** AES/CBC under the shared key and IV, Base64: what the app's AesDecryptor reads. */
    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(Base64.getDecoder().decode(bank.secretKey), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(bank.iv)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Reverses encrypt: what the app's AppUtils.encrypt sends. */
    public String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                new SecretKeySpec(Base64.getDecoder().decode(bank.secretKey), "AES"),
                new IvParameterSpec(Base64.getDecoder().decode(bank.iv)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** A member object of a request's JSON, or an empty one. */
    static JsonObject object(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A member of a request's JSON as text, or "" when it is missing or null. */
    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static final Pattern SESSION_COOKIE = Pattern.compile("PD-S-SESSION-ID=([^;,\\s]+)");

    /** The user whose session the call's cookie names, or null. */
    static String user(Bank bank, Call call) {
        String cookies = call.header("Cookie");
        if (cookies == null) return null;
        Matcher m = SESSION_COOKIE.matcher(cookies);
        return m.find() ? bank.sessions.get(m.group(1)) : null;
    }

    /** The customer whose session the call carries, or null. */
    static Bank.Customer customer(Bank bank, Call call) {
        String user = user(bank, call);
        return user == null ? null : bank.customers.get(user);
    }

    /** The access manager's answer to a call without a session: its login page. */
    static Reply loginPrompt() {
        Reply r = new Reply();
        r.body = "Log in";
        return r.header("tam-op", "login").header("tam-error-code", "0x00000000");
    }
}
