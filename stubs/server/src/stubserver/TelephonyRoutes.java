// Backend stand-in for the app's HTTP APIs, which can't be had here: telephony (VPBXApi devices,
// composite DIDs, forwarding and SMS history; SmsApi sending; ServicesApi options; ApiMobile number
// check, VoIP price and roaming tables).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.HttpError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Resp;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.ok;
import static stubserver.State.*;

final class TelephonyRoutes {
    static final int SMS_ALWAYS_OPTION = 56;
    static final int TELEPHONY = 2;
    private static final String V = "vpbx/api/protected/";
    private static final String DID = V + "phone/composite-dids/{didId}";
    private static final DateTimeFormatter SENT_TIME = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);

    private final BackendServer srv;
    private final State st;

    TelephonyRoutes(BackendServer srv) { this.srv = srv; this.st = srv.state; }

    void register() {
        srv.route("GET", V + "equipment/devices", true, this::devices);
        srv.route("GET", V + "phone/composite-dids", true, this::compositeDids);
        srv.route("PATCH", DID, true, this::setBaseUser);
        srv.route("GET", DID + "/smart-features", true, r -> Resp.json(smartFeatures(did(r))));
        srv.route("PATCH", DID + "/smart-features/forwards/uncond", true, this::patchUncond);
        srv.route("POST", DID + "/smart-features/forwards/uncond/targets", true, this::addTarget);
        srv.route("PATCH", DID + "/smart-features/forwards/uncond/targets/{targetId}", true, this::updateTarget);
        srv.route("DELETE", DID + "/smart-features/forwards/uncond/targets/{targetId}", true, this::removeTarget);
        srv.route("GET", V + "phone/sms-messages", true, this::smsMessages);
        srv.route("POST", "a2p-sms-api/api/a2p_sms/api/v1.1/send_p2p_sms", true, this::sendSms);
        srv.route("GET", "services/api/services/{serviceType}", true, this::servicesList);
        srv.route("PATCH", "services/api/services/{serviceType}/resources/{resourceId}", true, this::updateResource);
        srv.route("GET", "base/api/protected/api/nnp/checkMcnNumber", true, this::checkNumber);
        srv.route("GET", "base/api/protected/api/getVoipPrice", true, this::voipPrice);
        srv.route("GET", "base/api/protected/api/getCountriesNew", true, r -> Resp.json(ok("result", st.roamingCountries)));
        srv.route("GET", "base/api/protected/api/getPriceNew", true, this::roamingPrices);
    }

    // ---- paging and "field||$op||value" filters -------------------------------------------

    private static Resp page(Req r, List<JsonObject> items) {
        String filter = r.q("filter");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject o : items) if (filter == null || matches(o, filter)) kept.add(o);
        int limit = r.qInt("limit") != null ? r.qInt("limit") : 100, offset = r.qInt("offset") != null ? r.qInt("offset") : 0;
        JsonObject out = new JsonObject();
        out.add("data", BackendServer.GSON.toJsonTree(kept.subList(Math.min(offset, kept.size()), Math.min(offset + limit, kept.size()))));
        out.addProperty("limit", limit);
        out.addProperty("offset", offset);
        out.addProperty("totalCount", kept.size());
        return Resp.json(out);
    }

    private static boolean matches(JsonObject o, String filter) {
        String[] p = filter.split("\\|\\|", 3);
        if (p.length != 3) throw new HttpError(400, "bad_filter");
        String actual = has(o, p[0]) ? o.get(p[0]).getAsString() : "null";
        return switch (p[1]) {
            case "$eq" -> actual.equals(p[2]);
            case "$ne" -> !actual.equals(p[2]);
            case "$cont" -> actual.contains(p[2]);
            default -> throw new HttpError(400, "bad_filter_operator");
        };
    }

    // ---- devices and DIDs ----------------------------------------------------------------------

    private Resp devices(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.devices) {
            if (lng(d, "accountId") != r.session.account) continue;
            JsonObject o = new JsonObject(), reg = new JsonObject();
            reg.add("description", null);
            reg.addProperty("registered", false);
            o.addProperty("name", str(d, "name"));
            o.add("secret", orNull(str(d, "secret")));
            o.addProperty("usageType", str(d, "usageType"));
            o.addProperty("host", "dynamic");
            o.addProperty("server", str(d, "server"));
            o.addProperty("port", "5060");
            o.addProperty("priority", 0);
            o.add("useragent", null);
            o.add("contact", null);
            o.addProperty("outboundDid", str(d, "outboundDid"));
            o.add("intNumberName", orNull(str(d, "intNumberName")));
            o.addProperty("did", str(d, "outboundDid"));
            o.addProperty("product", str(d, "product"));
            o.addProperty("asteriskServerId", 1);
            o.add("lastRegistrationEvent", reg);
            o.addProperty("status", bool(d, "enabled"));
            o.addProperty("isValidateIp", false);
            o.add("geoip", d.get("geoip"));
            o.addProperty("enabled", bool(d, "enabled"));
            o.addProperty("userId", str(d, "userId"));
            o.addProperty("accountId", lng(d, "accountId"));
            out.add(o);
        }
        return page(r, out);
    }

    static String formatNumber(String did) {
        if (did.length() == 11 && did.startsWith("7"))
            return "+7 " + did.substring(1, 4) + " " + did.substring(4, 7) + "-" + did.substring(7, 9) + "-" + did.substring(9);
        return "+" + did;
    }

    private JsonObject did(Req r) {
        return find(st.dids, d -> str(d, "id").equals(r.p("didId")) && lng(d, "accountId") == r.session.account)
                .orElseThrow(() -> new HttpError(404, "did_not_found"));
    }

    private Resp compositeDids(Req r) {
        String type = r.q("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.dids) {
            if (lng(d, "accountId") != r.session.account) continue;
            if (type != null && !type.equals("common") && !type.equals(str(d, "type"))) continue;
            JsonObject o = new JsonObject(), redirect = new JsonObject(), forwards = new JsonObject();
            for (String kind : FORWARD_KINDS) {
                JsonObject f = d.getAsJsonObject("forwards").getAsJsonObject(kind), v = new JsonObject();
                JsonArray numbers = new JsonArray();
                targets(f).stream().sorted(Comparator.comparingInt(t -> integer(t, "priority"))).forEach(t -> numbers.add(str(t, "value")));
                v.addProperty("enabled", bool(f, "enabled"));
                v.add("numbers", numbers);
                v.addProperty("timeout", integer(f, "timeout"));
                v.addProperty("calleridDiversion", bool(f, "calleridDiversion"));
                forwards.add(kind, v);
            }
            redirect.add("alias", null);
            redirect.add("didForwards", forwards);
            o.addProperty("id", str(d, "id"));
            o.addProperty("accountId", lng(d, "accountId"));
            o.addProperty("did", str(d, "did"));
            o.addProperty("didFormatted", formatNumber(str(d, "did")));
            o.addProperty("callLines", integer(d, "callLines"));
            o.addProperty("enabled", bool(d, "enabled"));
            o.addProperty("type", str(d, "type"));
            o.addProperty("ndcTypeId", integer(d, "ndcTypeId"));
            o.addProperty("countryName", str(d, "countryName"));
            o.addProperty("cityName", str(d, "cityName"));
            o.add("baseUser", orNull(str(d, "baseUser")));
            o.addProperty("usageDescription", str(d, "usageDescription"));
            o.addProperty("alpha3", str(d, "alpha3"));
            o.add("redirectInformation", redirect);
            o.add("linkedDid", null);
            o.addProperty("isRobocallEnabled", false);
            o.addProperty("isGeoSubstitute", false);
            o.addProperty("isSmart", true);
            o.addProperty("isFmcActive", false);
            o.add("trunkId", null);
            o.add("vpbxId", orNull("vpbx".equals(str(d, "type")) ? "vpbx-" + lng(d, "accountId") : null));
            o.add("enabledAt", null);
            o.add("disabledAt", null);
            out.add(o);
        }
        return page(r, out);
    }

    private Resp setBaseUser(Req r) {
        JsonObject d = did(r), b = r.json();
        if (!b.has("baseUser")) throw new HttpError(400, "baseUser_required");
        String user = str(b, "baseUser");
        if (user != null && st.userById(parseLong(user)).filter(u -> st.owns(u, lng(d, "accountId"))).isEmpty())
            throw new HttpError(400, "user_not_found");
        d.add("baseUser", orNull(user));
        return Resp.json(ok("id", str(d, "id"), "baseUser", user));
    }

    private static long parseLong(String s) {
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) { return -1; }
    }

    private JsonObject smartFeatures(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(d, "id"));
        o.addProperty("accountId", lng(d, "accountId"));
        o.addProperty("did", str(d, "did"));
        o.add("baseUser", orNull(str(d, "baseUser")));
        o.addProperty("callLines", integer(d, "callLines"));
        o.addProperty("type", str(d, "type"));
        o.addProperty("ndcTypeId", integer(d, "ndcTypeId"));
        for (String k : new String[]{"aliasDidId", "aliasDid", "linkedDidId", "linkedDid", "ds"}) o.add(k, null);
        o.addProperty("isSmart", true);
        o.add("timeout", null);
        o.addProperty("timezone", str(st.settings, "timezone"));
        o.addProperty("diversionEnabled", false);
        o.add("diversionNumber", null);
        o.addProperty("isGeoSubstitute", false);
        o.add("sipStrategy", null);
        o.add("mainStrategy", null);
        o.add("timecondition", null);
        o.add("resources", new JsonObject());
        o.add("extraInfo", new JsonObject());
        JsonArray devs = new JsonArray();
        for (JsonObject dev : st.devices) if (str(d, "did").equals(str(dev, "outboundDid"))) devs.add(str(dev, "name"));
        o.add("devices", devs);
        o.add("forwards", d.getAsJsonObject("forwards").deepCopy());
        return o;
    }

    private static List<JsonObject> targets(JsonObject forward) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : forward.getAsJsonArray("targets")) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject uncond(JsonObject did) { return did.getAsJsonObject("forwards").getAsJsonObject("uncond"); }

    private Resp patchUncond(Req r) {
        JsonObject f = uncond(did(r)), b = r.json();
        if (!has(b, "enabled") && !has(b, "calleridDiversion") && !has(b, "timeout")) throw new HttpError(400, "nothing_to_update");
        if (has(b, "enabled")) f.addProperty("enabled", b.get("enabled").getAsBoolean());
        if (has(b, "calleridDiversion")) f.addProperty("calleridDiversion", b.get("calleridDiversion").getAsBoolean());
        if (has(b, "timeout")) f.addProperty("timeout", b.get("timeout").getAsInt());
        return Resp.json(f);
    }

    /** The forwarding number from a target body ("target", or "value"), checked to be 5 to 15 digits. */
    private static String targetNumber(Req r) {
        JsonObject b = r.json();
        String raw = has(b, "target") ? str(b, "target") : str(b, "value");
        String d = digits(raw);
        if (raw == null || d.length() < 5 || d.length() > 15 || !raw.trim().matches("\\+?[0-9 ()\\-]+")) throw new HttpError(400, "target_is_incorrect");
        return d;
    }

    private Resp addTarget(Req r) {
        JsonObject f = uncond(did(r));
        String number = targetNumber(r);
        List<JsonObject> ts = targets(f);
        if (ts.stream().anyMatch(t -> number.equals(str(t, "value")))) throw new HttpError(409, "target_exists");
        JsonObject t = new JsonObject();
        t.addProperty("id", (int) st.nextId());
        t.addProperty("value", number);
        t.addProperty("priority", ts.stream().mapToInt(x -> integer(x, "priority")).max().orElse(0) + 1);
        f.getAsJsonArray("targets").add(t);
        Resp resp = Resp.json(t);
        resp.status = 201;
        return resp;
    }

    private JsonObject target(JsonObject f, Req r) {
        return find(targets(f), t -> String.valueOf(integer(t, "id")).equals(r.p("targetId")))
                .orElseThrow(() -> new HttpError(404, "target_not_found"));
    }

    private Resp updateTarget(Req r) {
        JsonObject f = uncond(did(r)), t = target(f, r);
        String number = targetNumber(r);
        if (targets(f).stream().anyMatch(x -> x != t && number.equals(str(x, "value")))) throw new HttpError(409, "target_exists");
        t.addProperty("value", number);
        return Resp.json(t);
    }

    private Resp removeTarget(Req r) {
        JsonObject f = uncond(did(r)), t = target(f, r);
        f.getAsJsonArray("targets").remove(t);
        return Resp.json(f);
    }

    // ---- SMS -----------------------------------------------------------------------------------

    private boolean inCurrentAccount(Req r, String number) {
        return st.didByNumber(number).map(d -> lng(d, "accountId") == r.session.account).orElse(false);
    }

    private Resp smsMessages(Req r) {
        List<String> wanted = new ArrayList<>();
        for (String k : new String[]{"phoneNumbers[]", "phoneNumbers"}) for (String v : r.qAll(k)) wanted.add(digits(v));
        if (wanted.isEmpty()) throw new HttpError(400, "phoneNumbers_required");
        for (String n : wanted) if (!inCurrentAccount(r, n)) throw new HttpError(403, "number_not_in_account");
        ZoneId zone = ZoneId.of(str(st.settings, "timezone"));
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.q("periodStart"));
            to = LocalDate.parse(r.q("periodEnd"));
        } catch (DateTimeParseException | NullPointerException e) { throw new HttpError(400, "period_is_incorrect"); }
        List<JsonObject> out = new ArrayList<>();
        st.sms.stream().sorted(Comparator.comparingLong((JsonObject m) -> lng(m, "time")).reversed()).forEach(m -> {
            LocalDate day = Instant.ofEpochMilli(lng(m, "time")).atZone(zone).toLocalDate();
            if (!wanted.contains(str(m, "number")) || day.isBefore(from) || day.isAfter(to)) return;
            boolean in = "incoming".equals(str(m, "direction"));
            JsonObject o = new JsonObject();
            o.addProperty("id", integer(m, "id"));
            o.addProperty("clientAccountId", String.valueOf(st.didByNumber(str(m, "number")).map(d -> lng(d, "accountId")).orElse(0L)));
            o.addProperty("direction", str(m, "direction"));
            o.addProperty("dstNumber", in ? str(m, "number") : str(m, "peer"));
            o.addProperty("srcNumber", in ? str(m, "peer") : str(m, "number"));
            o.addProperty("message", str(m, "message"));
            o.addProperty("sentTime", SENT_TIME.format(Instant.ofEpochMilli(lng(m, "time")).atZone(zone)));
            o.addProperty("smsc", "stand-in-smsc");
            o.addProperty("type", str(m, "type"));
            out.add(o);
        });
        return page(r, out);
    }

    private JsonObject telephonyService(String number) {
        return find(st.services, s -> lng(s, "serviceType") == TELEPHONY && String.valueOf(lng(s, "number")).equals(number)).orElse(null);
    }

    private static JsonObject option(JsonObject service, int id) {
        if (service == null) return null;
        for (JsonElement e : service.getAsJsonArray("options")) if (integer(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        return null;
    }

    private Resp sendSms(Req r) {
        JsonObject b = r.json();
        String sender = digits(str(b, "sender")), receiver = digits(str(b, "receiver")), text = str(b, "msgdata");
        if (!inCurrentAccount(r, sender)) throw new HttpError(403, "sender_not_allowed");
        if (receiver.length() < 10 || receiver.length() > 15) throw new HttpError(400, "receiver_is_incorrect");
        if (text == null || text.isBlank()) throw new HttpError(400, "msgdata_is_empty");
        JsonObject opt = option(telephonyService(sender), SMS_ALWAYS_OPTION);
        if (opt == null || !opt.get("value").isJsonPrimitive() || !opt.get("value").getAsJsonPrimitive().isBoolean() || !bool(opt, "value"))
            throw new HttpError(403, "sms_option_not_connected");
        JsonObject out = storeSms(sender, receiver, "outgoing", text);
        if (st.didByNumber(receiver).isPresent()) storeSms(receiver, sender, "incoming", text);
        JsonObject res = new JsonObject();
        res.addProperty("id", String.valueOf(lng(out, "id")));
        res.addProperty("status", "accepted");
        return Resp.json(res);
    }

    private JsonObject storeSms(String number, String peer, String direction, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", st.nextId());
        m.addProperty("number", number);
        m.addProperty("peer", peer);
        m.addProperty("direction", direction);
        m.addProperty("type", "p2p");
        m.addProperty("message", text);
        m.addProperty("time", System.currentTimeMillis());
        st.sms.add(m);
        return m;
    }

    // ---- services and options ------------------------------------------------------------------

    private static int pathInt(Req r, String k) {
        try { return Integer.parseInt(r.p(k)); } catch (NumberFormatException e) { throw new HttpError(400, "bad_path_" + k); }
    }

    private Resp servicesList(Req r) {
        int type = pathInt(r, "serviceType");
        String mask = r.q("voipNumberMask") == null ? "" : digits(r.q("voipNumberMask"));
        int limit = r.qInt("limitPerPage") != null ? r.qInt("limitPerPage") : 100, pageNo = r.qInt("pageNumber") != null ? r.qInt("pageNumber") : 1;
        if (limit < 1 || pageNo < 1) throw new HttpError(400, "bad_paging");
        List<JsonObject> all = st.services.stream().filter(s -> lng(s, "accountId") == r.session.account && integer(s, "serviceType") == type)
                .filter(s -> String.valueOf(lng(s, "number")).contains(mask)).toList();
        JsonArray result = new JsonArray();
        all.stream().skip((long) (pageNo - 1) * limit).limit(limit).forEach(s -> result.add(serviceDto(s)));
        JsonObject o = new JsonObject();
        o.add("result", result);
        o.addProperty("count", all.size());
        return Resp.json(o);
    }

    private static JsonObject serviceDto(JsonObject s) {
        JsonObject o = new JsonObject(), tariff = new JsonObject();
        o.addProperty("id", integer(s, "id"));
        if (s.has("name")) o.add("name", s.get("name")); else o.addProperty("name", lng(s, "number"));
        o.addProperty("icon", "");
        o.addProperty("isNameEditable", false);
        o.addProperty("regionName", str(s, "regionName"));
        o.addProperty("isCanceled", false);
        o.addProperty("isDeactivated", false);
        o.add("deactivateDate", null);
        o.addProperty("isTariffAddable", false);
        o.addProperty("tariffHeader", str(s, "tariffName"));
        o.addProperty("isEditable", true);
        o.addProperty("currency", str(s, "currency"));
        o.addProperty("priceLevel", 1);
        JsonArray opts = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("options")) {
            JsonObject x = e.getAsJsonObject(), d = new JsonObject();
            d.addProperty("id", integer(x, "id"));
            d.addProperty("name", str(x, "name"));
            d.addProperty("isSwitch", bool(x, "isSwitch"));
            d.add("value", x.get("value"));
            d.addProperty("price", integer(x, "price"));
            d.addProperty("period", str(x, "period"));
            d.addProperty("isEditable", true);
            d.addProperty("isShowable", true);
            d.addProperty("tariffResourceId", integer(s, "id") * 100 + integer(x, "id"));
            d.add("futureDate", null);
            opts.add(d);
        }
        o.add("options", opts);
        tariff.addProperty("name", str(s, "tariffName"));
        o.add("tariff", tariff);
        o.add("packages", new JsonArray());
        return o;
    }

    private Resp updateResource(Req r) {
        int type = pathInt(r, "serviceType"), optionId = pathInt(r, "resourceId");
        JsonObject b = r.json();
        if (!has(b, "tariffId") || !has(b, "amount")) throw new HttpError(400, "tariffId_and_amount_required");
        JsonObject s = find(st.services, x -> integer(x, "id") == b.get("tariffId").getAsInt() && integer(x, "serviceType") == type
                && lng(x, "accountId") == r.session.account).orElseThrow(() -> new HttpError(404, "service_not_found"));
        JsonObject opt = option(s, optionId);
        if (opt == null) throw new HttpError(404, "option_not_found");
        JsonObject account = st.account(r.session.account).orElseThrow();
        if (!str(account, "currency").equals(str(s, "currency"))) throw new HttpError(409, "currency_mismatch");
        BigDecimal price = BigDecimal.valueOf(integer(opt, "price")), charge;
        JsonElement amount = b.get("amount");
        if (bool(opt, "isSwitch")) {
            if (!amount.getAsJsonPrimitive().isBoolean()) throw new HttpError(400, "amount_must_be_boolean");
            boolean on = amount.getAsBoolean();
            charge = on && !bool(opt, "value") ? price : BigDecimal.ZERO;
            if (!charge(account, charge)) throw new HttpError(402, "insufficient_funds");
            opt.addProperty("value", on);
        } else {
            if (!amount.getAsJsonPrimitive().isNumber() || amount.getAsInt() < 0) throw new HttpError(400, "amount_must_be_a_count");
            int more = amount.getAsInt() - integer(opt, "value");
            charge = more > 0 ? price.multiply(BigDecimal.valueOf(more)) : BigDecimal.ZERO;
            if (!charge(account, charge)) throw new HttpError(402, "insufficient_funds");
            opt.addProperty("value", amount.getAsInt());
        }
        System.out.println("[backend-stand-in] option " + optionId + " of service " + integer(s, "id") + " set to " + opt.get("value")
                + ", charged " + charge + " " + str(account, "currency") + " to account " + r.session.account);
        LocalDate today = LocalDate.now(ZoneId.of(str(st.settings, "timezone")));
        int period = Integer.parseInt(str(opt, "period").replaceAll("\\D", ""));
        LocalDate end = switch (period) {
            case 1 -> today.plusDays(1); case 3 -> today.plusMonths(3); case 4 -> today.plusMonths(6); case 5 -> today.plusYears(1);
            default -> today.plusMonths(1);
        };
        JsonObject o = new JsonObject();
        double use = opt.get("value").getAsJsonPrimitive().isBoolean() ? (bool(opt, "value") ? 1 : 0) : opt.get("value").getAsDouble();
        o.addProperty("amount_use", use);
        o.addProperty("amount_free", 0.0);
        o.addProperty("amount_overhead", 0.0);
        o.addProperty("price_per_unit", price.doubleValue());
        o.addProperty("coefficient", 1.0);
        o.addProperty("price", charge.doubleValue());
        o.addProperty("actual_from", today.toString());
        o.addProperty("actual_to", end.toString());
        return Resp.json(o);
    }

    // ---- number check, VoIP price, roaming -------------------------------------------------

    private Resp checkNumber(Req r) {
        boolean ours = st.didByNumber(r.q("number")).isPresent();
        return ours ? Resp.json(ok()) : fail("number_is_not_ours");
    }

    private Resp voipPrice(Req r) {
        String from = r.q("from"), to = digits(r.q("to"));
        JsonObject fromDid = st.didByNumber(from).orElse(null);
        if (from == null || fromDid == null || !st.owns(r.session.user, lng(fromDid, "accountId"))) return priceFail("number_not_found");
        if (to.isEmpty()) return priceFail("to_is_empty");
        String zone;
        double price;
        if (st.didByNumber(to).isPresent()) { zone = "on-net"; price = 0.0; }
        else {
            JsonObject best = null;
            for (JsonObject p : st.voipPrices)
                if (to.startsWith(str(p, "prefix")) && (best == null || str(p, "prefix").length() > str(best, "prefix").length())) best = p;
            if (best == null) return priceFail("no_route");
            zone = str(best, "zone");
            price = best.get("price").getAsDouble();
        }
        JsonObject result = new JsonObject();
        result.addProperty(from, price);
        result.addProperty("orig_filter_b_" + from, zone);
        return Resp.json(ok("result", result));
    }

    private static Resp priceFail(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", false);
        o.add("result", new JsonObject());
        o.addProperty("error", error);
        return Resp.json(o);
    }

    private Resp roamingPrices(Req r) {
        Integer from = r.qInt("from"), to = r.qInt("to");
        boolean known = from != null && to != null && st.roamingCountries.stream().filter(c -> integer(c, "country_filter") == from || integer(c, "country_filter") == to)
                .map(c -> integer(c, "country_filter")).distinct().count() == (from.equals(to) ? 1 : 2);
        JsonArray result = new JsonArray();
        if (!known) {
            JsonObject o = new JsonObject();
            o.addProperty("ok", false);
            o.add("result", result);
            o.addProperty("error", "country_not_found");
            return Resp.json(o);
        }
        // Per network: an entry for exactly this destination wins over the general one.
        List<String> seen = new ArrayList<>();
        for (boolean exact : new boolean[]{true, false})
            for (JsonObject p : st.roamingPrices) {
                if (integer(p, "from") != from || seen.contains(str(p, "network"))) continue;
                if (exact ? !has(p, "to") || integer(p, "to") != to : has(p, "to")) continue;
                seen.add(str(p, "network"));
                JsonObject e = p.deepCopy();
                e.remove("from");
                e.remove("to");
                result.add(e);
            }
        return Resp.json(ok("result", result));
    }
}
