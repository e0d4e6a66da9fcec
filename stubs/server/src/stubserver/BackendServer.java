// Backend stand-in for the app's HTTP APIs, which can't be had here: one small HTTP server
// (com.sun.net.httpserver + Gson) serving all seven Retrofit interfaces from in-memory state
// loaded from stubs/server/seed.json.
//
// BASE-URL MAPPING RULE (for the DI code). Given the server root R (e.g. "http://127.0.0.1:8080/",
// always ending in "/"), every client's base URL is R + "<first label of the BuildConfig host>/":
//   BaseApi      BASE_URL     https://base.telecom.example          -> R + "base/"
//   PaymentApi   PAYMENT_URL  https://acquiring.telecom.example     -> R + "acquiring/"
//   ServicesApi  SERVICES_URL https://services.telecom.example      -> R + "services/"
//   ShopApi      SHOP_URL     https://shop.telecom.example          -> R + "shop/"
//   SmsApi       SMS_URL      https://a2p-sms-api.telecom.example   -> R + "a2p-sms-api/"
//   VPBXApi      VPBX_URL     https://vpbx.telecom.example          -> R + "vpbx/"
//   ApiMobile    (no URL of its own; its paths are BaseApi's minus the leading "api/", so it sits
//                 on BASE_URL + "/api/")                           -> R + "base/api/"
// i.e. label = host.substring(0, host.indexOf('.')); base = R + label + "/" (+ "api/" for ApiMobile).
//
// Sessions: the mcn_uid cookie (Set-Cookie with Max-Age, never Expires). A sign-in or registration
// in progress is tracked by a short-lived auth_flow cookie set by the authorization and registration
// calls. Every API path answers 401 without a live session except checkApp and the
// base/api/public/api/auth/... calls (of which setOrgType needs the session that check-email opens).
// Browser pages live under R + "web/" and need no session: identity-service (ESIA) stand-in with
// urlForLogin = R + "web/esia/login" and urlForVerify = R + "web/esia/verify/" (+ contragentId),
// the payment page returned by acquiring init, and the password-reset page.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String DEFAULT_SEED = "stubs/server/seed.json";

    // ---- request / response ------------------------------------------------------------------

    /** Thrown by handlers to answer with an HTTP error status and a JSON error body. */
    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status, String error) { super(error); this.status = status; }
    }

    static final class Req {
        final String method, path, host; final Headers headers; final Map<String, List<String>> query;
        final Map<String, String> params = new LinkedHashMap<>(); final byte[] body;
        State.Session session;
        Req(HttpExchange ex, String path, byte[] body) {
            this.method = ex.getRequestMethod().toUpperCase(); this.path = path; this.headers = ex.getRequestHeaders();
            String h = headers.getFirst("Host");
            this.host = h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort();
            this.query = parseForm(ex.getRequestURI().getRawQuery()); this.body = body;
        }
        String q(String k) { List<String> v = query.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> qAll(String k) { return query.getOrDefault(k, List.of()); }
        Integer qInt(String k) {
            String v = q(k);
            if (v == null || v.isBlank()) return null;
            try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new HttpError(400, "bad_query_" + k); }
        }
        String p(String k) { return params.get(k); }
        JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(s);
                if (!e.isJsonObject()) throw new HttpError(400, "json_object_expected");
                return e.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) { throw new HttpError(400, "malformed_json"); }
        }
        Map<String, List<String>> form() { return parseForm(new String(body, StandardCharsets.UTF_8)); }
        /** All values of a cookie across every Cookie header (the app may send attributes along). */
        List<String> cookies(String name) {
            List<String> out = new ArrayList<>();
            for (String header : headers.getOrDefault("Cookie", List.of()))
                for (String part : header.split("[;,]")) {
                    String t = part.trim();
                    if (t.startsWith(name + "=")) out.add(t.substring(name.length() + 1));
                }
            return out;
        }
        String origin() { return "http://" + host + "/"; }
    }

    static final class Resp {
        int status = 200; String type = "application/json; charset=utf-8"; byte[] body = new byte[0];
        final List<String> cookies = new ArrayList<>(); final Map<String, String> headers = new LinkedHashMap<>();
        static Resp json(int status, JsonElement body) {
            Resp r = new Resp(); r.status = status; r.body = GSON.toJson(body).getBytes(StandardCharsets.UTF_8); return r;
        }
        static Resp json(JsonElement body) { return json(200, body); }
        static Resp html(int status, String html) {
            Resp r = new Resp(); r.status = status; r.type = "text/html; charset=utf-8";
            r.body = html.getBytes(StandardCharsets.UTF_8); return r;
        }
        static Resp redirect(String location) { Resp r = new Resp(); r.status = 302; r.headers.put("Location", location); return r; }
        Resp cookie(String setCookie) { cookies.add(setCookie); return this; }
    }

    /** {"ok":true,...} built from key/value pairs. */
    static JsonObject ok(Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }
    /** HTTP 200 {"ok":false,"error":...}: the app reads these error strings only from 2xx bodies. */
    static Resp fail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("error", error);
        return Resp.json(o);
    }

    interface Handler { Resp handle(Req r) throws Exception; }

    private record Route(String method, Pattern pattern, List<String> names, boolean needsSession, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();

    /** Registers a route; {name} in the pattern matches one path segment. */
    void route(String method, String pattern, boolean needsSession, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(pattern.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(pattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, needsSession, h));
    }

    // ---- server ------------------------------------------------------------------------------

    final State state;
    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port, Path seed) throws IOException {
        this.state = new State(seed);
        new AccountRoutes(this).register();
        new TelephonyRoutes(this).register();
        new ShopRoutes(this).register();
        new WebPages(this).register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts on the given port (0 = a free one) with the seed at stubs/server/seed.json. */
    public static BackendServer start(int port) { return start(port, defaultSeed()); }

    public static BackendServer start(int port, Path seed) {
        try { return new BackendServer(port, seed); }
        catch (IOException e) { throw new IllegalStateException("backend stand-in failed to start: " + e.getMessage(), e); }
    }

    /** stubs/server/seed.json relative to the working directory, or to the nearest parent holding it. */
    static Path defaultSeed() {
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path p = d.resolve(DEFAULT_SEED);
            if (Files.isRegularFile(p)) return p;
        }
        return dir.resolve(DEFAULT_SEED);
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Backend stand-in listening at " + s.baseUrl());
    }

    // ---- test-facing API ---------------------------------------------------------------------

    /** The last one-time code issued for a login (e-mail or phone, any formatting), or null. */
    public String lastCode(String login) { synchronized (state) { return state.lastCodes.get(State.loginKey(login)); } }

    /** Sets the builds checkApp judges an app by: below minBuild it is blocked, below latestBuild it needs an update. */
    public void setAppBuilds(String applicationId, int minBuild, int latestBuild) {
        synchronized (state) {
            for (JsonObject a : state.apps)
                if (applicationId.equals(State.str(a, "applicationId"))) {
                    a.addProperty("minBuild", minBuild);
                    a.addProperty("latestBuild", latestBuild);
                }
        }
    }

    /** The balance of an account (by its number), or null if there is no such account. */
    public BigDecimal balance(long accountNumber) {
        synchronized (state) { return state.account(accountNumber).map(a -> State.money(a, "balance")).orElse(null); }
    }

    /** The push token last registered by a user (looked up by e-mail or phone), or null. */
    public String deviceToken(String login) {
        synchronized (state) {
            return state.userByLogin(login).map(u -> state.pushDevices.get(State.lng(u, "id")))
                    .filter(m -> !m.isEmpty())
                    .map(m -> State.str(new ArrayList<>(m.values()).get(m.size() - 1), "FCMToken")).orElse(null);
        }
    }

    /** SMS messages stored for a number (oldest first), as maps with id, direction, peer, message and type. */
    public List<Map<String, Object>> messages(String number) {
        synchronized (state) {
            String d = State.digits(number);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject m : state.sms)
                if (d.equals(State.str(m, "number"))) {
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("id", State.lng(m, "id"));
                    x.put("direction", State.str(m, "direction"));
                    x.put("peer", State.str(m, "peer"));
                    x.put("message", State.str(m, "message"));
                    x.put("type", State.str(m, "type"));
                    out.add(x);
                }
            return out;
        }
    }

    // ---- dispatch ----------------------------------------------------------------------------

    private void serve(HttpExchange ex) {
        Resp resp;
        String path = "";
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            path = decodePath(ex.getRequestURI().getRawPath());
            Req req = new Req(ex, path, body);
            resp = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = errorResp(500, "internal_error");
        }
        System.out.println("[backend-stand-in] " + ex.getRequestMethod() + " /" + path + " -> " + resp.status);
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", resp.type);
            resp.headers.forEach(h::set);
            for (String c : resp.cookies) h.add("Set-Cookie", c);
            boolean empty = resp.body.length == 0;
            ex.sendResponseHeaders(resp.status, empty ? -1 : resp.body.length);
            if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(resp.body); }
        } catch (IOException ignored) {
        } finally { ex.close(); }
    }

    private Resp dispatch(Req req) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            for (int i = 0; i < r.names.size(); i++) req.params.put(r.names.get(i), m.group(i + 1));
            synchronized (state) {
                req.session = state.liveSession(req.cookies(State.SESSION_COOKIE));
                if (r.needsSession && req.session == null) return errorResp(401, "unauthorized");
                try { return r.handler.handle(req); }
                catch (HttpError e) { return errorResp(e.status, e.getMessage()); }
                catch (RuntimeException e) { throw e; }
                catch (Exception e) { throw new RuntimeException(e); }
            }
        }
        return errorResp(pathKnown ? 405 : 404, pathKnown ? "method_not_allowed" : "not_found");
    }

    static Resp errorResp(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.addProperty("statusCode", status);
        o.addProperty("error", error);
        return Resp.json(status, o);
    }

    /** Path without the leading "/", each segment percent-decoded. */
    private static String decodePath(String raw) {
        String p = raw == null ? "" : raw.replaceFirst("^/+", "");
        String[] segs = p.split("/", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < segs.length; i++) {
            if (i > 0) sb.append('/');
            sb.append(URLDecoder.decode(segs[i].replace("+", "%2B"), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }
}
