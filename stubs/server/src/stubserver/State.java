// Backend stand-in for the app's HTTP APIs, which can't be had here: the in-memory state, loaded
// from the seed file, with the lookups and the session, sign-in flow and one-time code bookkeeping
// the route classes share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Loads the seed JSON once at construction and fills in derived fields: each DID gets all five
 * forward kinds with defaults, each device without a server gets the one from settings, SMS
 * messages get ids and times from "minutesAgo", issues get timestamps and an editable flag, and
 * shop numbers start unsold. Route classes read and change the shared lists and maps directly. A
 * session starts on the user's default account if it is usable and owned, else on the first usable
 * account found through contragents and contracts. Expired sessions are dropped when looked up.
 * Flows last 900 seconds and match only their own kind. One-time codes are kept under the login
 * key, so a new code replaces the previous one for the same login. One counter supplies ids for
 * SMS messages and forward targets alike. Money values are read at scale 2, and a charge succeeds
 * when balance plus credit cover it, so the balance can go negative.
 */
final class State {
    static final String SESSION_COOKIE = "mcn_uid";
    static final String FLOW_COOKIE = "auth_flow";
    static final int FLOW_SECONDS = 900;
    static final int MAX_ATTEMPTS = 5;

    /** A signed-in session, identified by the value of the session cookie. */
    static final class Session {
        final String id; final JsonObject user; long account; final long expiresAt;
        final String shopSessionId = token(16);
        Session(String id, JsonObject user, long account, long expiresAt) {
            this.id = id; this.user = user; this.account = account; this.expiresAt = expiresAt;
        }
    }

    /** A sign-in or registration in progress, identified by the flow cookie. */
    static final class Flow {
        final String id = token(24); final String kind; JsonObject user; String stage, code, channel;
        String email; int attempts; final long expiresAt = System.currentTimeMillis() + FLOW_SECONDS * 1000L;
        Flow(String kind) { this.kind = kind; }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject settings;
    final List<JsonObject> users, contragents, contracts, accounts, devices, dids, services, sms, issues,
            paymentMethods, roamingCountries, roamingPrices, voipPrices, apps;
    final JsonObject showcase;
    final List<JsonObject> showcases, shopCountries, cities, numbers, tariffs;

    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Flow> flows = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    /** user id → (OS:isBeta → registered device), most recent last. */
    final Map<Long, LinkedHashMap<String, JsonObject>> pushDevices = new HashMap<>();
    final Map<Long, String> identityTokens = new HashMap<>();
    final Map<String, Long> resetTokens = new HashMap<>();
    final Map<Long, JsonObject> carts = new HashMap<>();
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    private long nextId = 1;

    State(Path seedFile) throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        settings = seed.getAsJsonObject("settings");
        apps = list(settings, "apps");
        users = list(seed, "users"); contragents = list(seed, "contragents"); contracts = list(seed, "contracts");
        accounts = list(seed, "accounts"); devices = list(seed, "devices"); dids = list(seed, "dids");
        services = list(seed, "services"); sms = list(seed, "sms"); issues = list(seed, "issues");
        paymentMethods = list(seed, "paymentMethods"); roamingCountries = list(seed, "roamingCountries");
        roamingPrices = list(seed, "roamingPrices"); voipPrices = list(seed, "voipPrices");
        showcase = seed.getAsJsonObject("showcase");
        showcases = list(showcase, "showcases"); shopCountries = list(showcase, "countries");
        cities = list(showcase, "cities"); numbers = list(showcase, "numbers"); tariffs = list(showcase, "tariffs");

        long now = System.currentTimeMillis();
        for (JsonObject d : dids) normalizeForwards(d);
        for (JsonObject d : devices) if (!d.has("server")) d.addProperty("server", str(settings, "sipServer"));
        for (JsonObject m : sms) {
            m.addProperty("id", nextId());
            m.addProperty("time", now - lng(m, "minutesAgo") * 60_000L);
        }
        for (JsonObject i : issues) {
            long t = now - lng(i, "minutesAgo") * 60_000L;
            i.addProperty("createdAt", t);
            i.addProperty("updatedAt", t);
            i.addProperty("isEditable", !isFinalIssueStatus(str(i, "status")));
        }
        for (JsonObject n : numbers) n.addProperty("sold", false);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static final String[] FORWARD_KINDS = {"busy", "cond", "uncond", "unavail", "noanswer"};

    static void normalizeForwards(JsonObject did) {
        JsonObject f = did.has("forwards") ? did.getAsJsonObject("forwards") : new JsonObject();
        for (String kind : FORWARD_KINDS) {
            JsonObject k = f.has(kind) ? f.getAsJsonObject(kind) : new JsonObject();
            if (!k.has("enabled")) k.addProperty("enabled", false);
            if (!k.has("calleridDiversion")) k.addProperty("calleridDiversion", false);
            if (!k.has("timeout")) k.addProperty("timeout", kind.equals("noanswer") ? 20 : 0);
            if (!k.has("targets")) k.add("targets", new JsonArray());
            f.add(kind, k);
        }
        did.add("forwards", f);
    }

    static boolean isFinalIssueStatus(String s) { return "Closed".equals(s) || "Cancel".equals(s); }

    // ---- small JSON helpers -------------------------------------------------------------------

    static boolean has(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull(); }
    static String str(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsString() : null; }
    static long lng(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsLong() : 0L; }
    static int integer(JsonObject o, String k) { return has(o, k) ? o.get(k).getAsInt() : 0; }
    static boolean bool(JsonObject o, String k) { return has(o, k) && o.get(k).getAsBoolean(); }
    static BigDecimal money(JsonObject o, String k) {
        return has(o, k) ? o.get(k).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO.setScale(2);
    }
    static JsonElement orNull(String s) { return s == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(s); }
    static <T> Optional<T> find(List<T> list, Predicate<T> p) { return list.stream().filter(p).findFirst(); }

    long nextId() { return nextId++; }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Digits only. */
    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    /** Key under which a login (e-mail or phone) is compared: lower-case e-mail or phone digits, 8XXXXXXXXXX read as 7XXXXXXXXXX. */
    static String loginKey(String login) {
        if (login == null) return "";
        String t = login.trim();
        if (t.contains("@")) return t.toLowerCase();
        String d = digits(t);
        if (d.length() == 11 && d.startsWith("8")) d = "7" + d.substring(1);
        return d;
    }

    // ---- one-time codes ----------------------------------------------------------------------

    /** Makes a new random 4-digit code, remembers it under every given login and prints it to the log. */
    String newCode(String purpose, String channel, String... logins) {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        for (String l : logins) if (l != null && !l.isBlank()) lastCodes.put(loginKey(l), code);
        System.out.println("[backend-stand-in] one-time code " + code + " for " + logins[0] + " (" + purpose + ", via " + channel + ")");
        return code;
    }

    // ---- lookups -----------------------------------------------------------------------------

    Optional<JsonObject> userByLogin(String login) {
        String key = loginKey(login);
        if (key.isEmpty()) return Optional.empty();
        return find(users, u -> key.equals(loginKey(str(u, "email"))) || key.equals(loginKey(str(u, "phone"))));
    }
    Optional<JsonObject> userById(long id) { return find(users, u -> lng(u, "id") == id); }
    Optional<JsonObject> account(long number) { return find(accounts, a -> lng(a, "number") == number); }
    Optional<JsonObject> contract(long id) { return find(contracts, c -> lng(c, "id") == id); }
    Optional<JsonObject> contragent(long id) { return find(contragents, c -> lng(c, "id") == id); }

    List<JsonObject> contragentsOf(JsonObject user) {
        return contragents.stream().filter(c -> lng(c, "userId") == lng(user, "id")).toList();
    }
    List<JsonObject> contractsOf(JsonObject contragent) {
        return contracts.stream().filter(c -> lng(c, "contragentId") == lng(contragent, "id")).toList();
    }
    List<JsonObject> accountsOf(JsonObject contract) {
        return accounts.stream().filter(a -> lng(a, "contractId") == lng(contract, "id")).toList();
    }
    /** The user owning an account (through contract and contragent), if any. */
    Optional<JsonObject> ownerOf(JsonObject account) {
        return contract(lng(account, "contractId")).flatMap(c -> contragent(lng(c, "contragentId")))
                .flatMap(g -> userById(lng(g, "userId")));
    }
    boolean owns(JsonObject user, long accountNumber) {
        return account(accountNumber).flatMap(this::ownerOf).map(o -> lng(o, "id") == lng(user, "id")).orElse(false);
    }
    static boolean usable(JsonObject account) { return bool(account, "active") && !bool(account, "disabled"); }

    /** The account a session starts on: the user's default account if usable, else the first usable one. */
    long startAccount(JsonObject user) {
        long def = lng(user, "defaultAccount");
        if (account(def).filter(State::usable).isPresent() && owns(user, def)) return def;
        for (JsonObject g : contragentsOf(user)) for (JsonObject c : contractsOf(g)) for (JsonObject a : accountsOf(c))
            if (usable(a)) return lng(a, "number");
        return def;
    }

    Optional<JsonObject> didByNumber(String number) {
        String d = digits(number);
        return d.isEmpty() ? Optional.empty() : find(dids, x -> d.equals(str(x, "did")));
    }

    // ---- sessions and flows ------------------------------------------------------------------

    Session openSession(JsonObject user) {
        long maxAge = lng(settings, "sessionMaxAgeSeconds");
        Session s = new Session(token(24), user, startAccount(user), System.currentTimeMillis() + maxAge * 1000L);
        sessions.put(s.id, s);
        return s;
    }
    String sessionCookie(Session s) {
        long maxAge = Math.max(0, (s.expiresAt - System.currentTimeMillis()) / 1000);
        return SESSION_COOKIE + "=" + s.id + "; Max-Age=" + maxAge + "; Path=/; HttpOnly";
    }
    Session liveSession(List<String> ids) {
        for (String id : ids) {
            Session s = sessions.get(id);
            if (s != null && s.expiresAt > System.currentTimeMillis()) return s;
            if (s != null) sessions.remove(id);
        }
        return null;
    }
    Flow newFlow(String kind) { Flow f = new Flow(kind); flows.put(f.id, f); return f; }
    static String flowCookie(Flow f) { return FLOW_COOKIE + "=" + f.id + "; Max-Age=" + FLOW_SECONDS + "; Path=/; HttpOnly"; }
    Flow liveFlow(List<String> ids, String kind) {
        for (String id : ids) {
            Flow f = flows.get(id);
            if (f != null && f.expiresAt > System.currentTimeMillis() && f.kind.equals(kind)) return f;
        }
        return null;
    }

    // ---- money -------------------------------------------------------------------------------

    static BigDecimal available(JsonObject account) { return money(account, "balance").add(money(account, "credit")); }
    /** Takes the amount off the balance if balance plus credit cover it; answers whether it did. */
    static boolean charge(JsonObject account, BigDecimal amount) {
        if (available(account).compareTo(amount) < 0) return false;
        account.addProperty("balance", money(account, "balance").subtract(amount));
        return true;
    }
}
