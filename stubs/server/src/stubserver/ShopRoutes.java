// Backend stand-in for the app's HTTP APIs, which can't be had here: the number showcase, cart and
// checkout (ShopApi) and the payment methods and acquiring init (PaymentApi).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.HttpError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Resp;

import java.math.BigDecimal;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.State.*;

final class ShopRoutes {
    private static final String S = "shop/api/protected/";
    private static final String P = "acquiring/apiv2/protected/";

    private final BackendServer srv;
    private final State st;

    ShopRoutes(BackendServer srv) { this.srv = srv; this.st = srv.state; }

    void register() {
        srv.route("GET", S + "showcase/countries", true, this::countries);
        srv.route("GET", S + "showcase/cities", true, this::cities);
        srv.route("GET", S + "showcase/numbers", true, this::numbers);
        srv.route("GET", S + "showcase/official", true, r -> Resp.json(showcaseList()));
        srv.route("GET", S + "showcase/info", true, this::showcaseInfo);
        srv.route("GET", S + "tariff", true, this::tariffs);
        srv.route("GET", S + "cart", true, r -> Resp.json(cartDto(cart(r))));
        srv.route("POST", S + "cart/items", true, this::addItems);
        srv.route("DELETE", S + "cart/items", true, this::clearCart);
        srv.route("POST", S + "checkout", true, this::checkout);
        srv.route("GET", P + "payment-methods", true, this::paymentMethods);
        srv.route("POST", P + "acquiring/init", true, this::paymentInit);
    }

    private static int need(Req r, String k) {
        Integer v = r.qInt(k);
        if (v == null) throw new HttpError(400, k + "_required");
        return v;
    }

    private static String iso(long millis) { return Instant.ofEpochMilli(millis).toString(); }

    // ---- catalogue -----------------------------------------------------------------------------

    private JsonObject country(int code) {
        return find(st.shopCountries, c -> integer(c, "country_code") == code).orElse(null);
    }

    private List<JsonObject> freeNumbers() { return st.numbers.stream().filter(n -> !bool(n, "sold")).toList(); }

    private static boolean listHas(JsonObject o, String key, int v) {
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsInt() == v) return true;
        return false;
    }

    private Resp countries(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("defaultCountryCode", integer(st.showcase, "defaultCountryCode"));
        o.addProperty("defaultCurrency", str(st.showcase, "defaultCurrency"));
        o.addProperty("defaultNdcType", integer(st.showcase, "defaultNdcType"));
        o.add("countries", BackendServer.GSON.toJsonTree(st.shopCountries));
        return Resp.json(o);
    }

    private Resp cities(Req r) {
        int code = need(r, "countryCode"), ndcType = need(r, "ndcType");
        JsonArray out = new JsonArray();
        for (JsonObject c : st.cities) {
            if (integer(c, "country_code") != code || !listHas(c, "ndcTypes", ndcType)) continue;
            List<JsonObject> free = freeNumbers().stream().filter(n -> lng(n, "city_id") == lng(c, "city_id") && integer(n, "ndc_type_id") == ndcType).toList();
            Set<String> ndcs = new LinkedHashSet<>();
            for (JsonObject n : st.numbers) if (lng(n, "city_id") == lng(c, "city_id")) ndcs.add(String.valueOf(integer(n, "ndc")));
            JsonObject types = new JsonObject();
            for (JsonElement e : c.getAsJsonArray("ndcTypes")) types.addProperty(e.getAsString(), ndcTypeName(e.getAsInt()));
            JsonObject o = new JsonObject();
            o.addProperty("city_id", integer(c, "city_id"));
            o.addProperty("city_name", str(c, "city_name"));
            o.addProperty("city_name_translit", str(c, "city_name_translit"));
            o.addProperty("free_numbers_count", free.size());
            o.addProperty("weight", integer(c, "weight"));
            o.add("region", c.get("region"));
            o.add("ndcs", BackendServer.GSON.toJsonTree(ndcs));
            o.add("ndc_type_ids", types);
            o.addProperty("translated_name", str(c, "translated_name"));
            out.add(o);
        }
        return Resp.json(out);
    }

    private static String ndcTypeName(int id) {
        return switch (id) { case 1 -> "geographic"; case 2 -> "mobile"; case 3 -> "nomadic"; case 4 -> "freephone"; default -> "other"; };
    }

    private Resp numbers(Req r) {
        int code = need(r, "countryCode"), ndcType = need(r, "ndcType"), beauty = need(r, "beautyLvl");
        Integer city = r.qInt("cities");
        int limit = r.qInt("limitPerPage") != null ? r.qInt("limitPerPage") : 6, pageNo = r.qInt("pageNumber") != null ? r.qInt("pageNumber") : 1;
        if (limit < 1 || pageNo < 1) throw new HttpError(400, "bad_paging");
        List<JsonObject> all = freeNumbers().stream()
                .filter(n -> integer(n, "country_code") == code && integer(n, "ndc_type_id") == ndcType && integer(n, "beauty_level") == beauty)
                .filter(n -> city == null || lng(n, "city_id") == city)
                .sorted(Comparator.comparingLong(n -> lng(n, "voip_number"))).toList();
        JsonArray page = new JsonArray();
        all.stream().skip((long) (pageNo - 1) * limit).limit(limit).forEach(n -> page.add(numberDto(n)));
        JsonObject o = new JsonObject();
        o.addProperty("totalNumbers", all.size());
        o.add("numbers", page);
        return Resp.json(o);
    }

    private JsonObject numberDto(JsonObject n) {
        JsonObject c = country(integer(n, "country_code"));
        String voip = String.valueOf(lng(n, "voip_number")), prefix = String.valueOf(integer(c, "country_prefix")), ndc = String.valueOf(integer(n, "ndc"));
        String subscriber = voip.substring(Math.min(voip.length(), prefix.length() + ndc.length()));
        JsonObject city = find(st.cities, x -> lng(x, "city_id") == lng(n, "city_id")).orElse(null);
        List<JsonObject> ts = tariffsFor(n);
        JsonObject o = new JsonObject();
        o.addProperty("number", lng(n, "voip_number"));
        o.addProperty("voip_number", lng(n, "voip_number"));
        o.addProperty("beauty_level", integer(n, "beauty_level"));
        o.addProperty("price", integer(n, "price"));
        o.addProperty("origin_price", integer(n, "price"));
        o.add("price2", null);
        o.addProperty("currency", str(n, "currency"));
        o.addProperty("origin_currency", str(n, "currency"));
        o.addProperty("region", city == null ? 0 : integer(city.getAsJsonObject("region"), "id"));
        o.addProperty("city_id", lng(n, "city_id"));
        o.addProperty("ndc_type_id", integer(n, "ndc_type_id"));
        o.addProperty("country_prefix", integer(c, "country_prefix"));
        o.addProperty("ndc", integer(n, "ndc"));
        o.addProperty("common_ndc", ndc);
        o.addProperty("number_subscriber", subscriber);
        o.addProperty("common_number_subscriber", subscriber);
        o.addProperty("hasWord", false);
        o.addProperty("isValidAddress", true);
        o.addProperty("isVerified", true);
        o.addProperty("contragentId", 0);
        o.addProperty("calls_per_month", 0);
        o.addProperty("did_group_id", integer(n, "beauty_level") + 1);
        o.addProperty("source", "stand-in");
        o.addProperty("default_tariff", ts.isEmpty() ? 0 : integer(ts.get(0), "id"));
        return o;
    }

    private JsonArray showcaseList() {
        JsonArray out = new JsonArray();
        for (JsonObject s : st.showcases) {
            JsonObject o = new JsonObject();
            o.addProperty("countryId", integer(s, "countryId"));
            o.addProperty("currency", str(s, "currency"));
            o.addProperty("link", str(s, "link"));
            o.addProperty("name", str(s, "name"));
            out.add(o);
        }
        return out;
    }

    private static String trimSlash(String s) { return s == null ? "" : s.trim().replaceAll("/+$", ""); }

    private Resp showcaseInfo(Req r) {
        String ref = trimSlash(r.headers.getFirst("Referer"));
        JsonObject s = find(st.showcases, x -> trimSlash(str(x, "link")).equals(ref)).orElseThrow(() -> new HttpError(404, "showcase_not_found"));
        JsonObject cart = cart(r), g = st.account(r.session.account).flatMap(a -> st.contract(lng(a, "contractId")))
                .flatMap(c -> st.contragent(lng(c, "contragentId"))).orElse(null);
        String link = str(s, "link");
        JsonObject o = new JsonObject();
        o.addProperty("actualLink", link);
        o.addProperty("anonymAccountId", r.session.account);
        o.addProperty("cartId", lng(cart, "id"));
        o.addProperty("commonLink", link);
        o.addProperty("countryId", integer(s, "countryId"));
        o.addProperty("createdAt", "2024-01-01T00:00:00Z");
        o.addProperty("updatedAt", "2024-01-01T00:00:00Z");
        o.addProperty("currency", str(s, "currency"));
        o.addProperty("domain", link.replaceFirst("^https?://", "").replaceFirst("/.*$", ""));
        o.addProperty("entryPoint", "mobile");
        o.addProperty("hasNumberPorting", false);
        o.addProperty("homepageUrl", link);
        o.addProperty("id", integer(s, "id"));
        o.addProperty("isActive", true);
        o.addProperty("isDefault", st.showcases.indexOf(s) == 0);
        o.addProperty("isOfficial", true);
        o.addProperty("name", str(s, "name"));
        o.add("orgType", orNull(g == null ? null : str(g, "orgType")));
        o.addProperty("shopSessionId", r.session.shopSessionId);
        o.addProperty("partnerId", 0);
        return Resp.json(o);
    }

    private List<JsonObject> tariffsFor(JsonObject number) {
        return st.tariffs.stream().filter(t -> integer(t, "country_code") == integer(number, "country_code")
                && listHas(t, "ndcTypes", integer(number, "ndc_type_id"))).toList();
    }

    private static int periodNo(JsonObject tariff) { return Integer.parseInt(str(tariff, "periodKey").replaceAll("\\D", "")); }

    private JsonObject freeNumber(long voip) {
        return find(st.numbers, n -> lng(n, "voip_number") == voip && !bool(n, "sold")).orElseThrow(() -> new HttpError(404, "number_not_found"));
    }

    private Resp tariffs(Req r) {
        String v = r.q("voipNumber");
        if (v == null) throw new HttpError(400, "voipNumber_required");
        JsonObject n = freeNumber(Long.parseLong(digits(v).isEmpty() ? "0" : digits(v)));
        if (integer(n, "country_code") != need(r, "countryCode")) throw new HttpError(400, "country_mismatch");
        Integer city = r.qInt("cityId");
        if (city != null && has(n, "city_id") && lng(n, "city_id") != city) throw new HttpError(400, "city_mismatch");
        JsonArray out = new JsonArray();
        for (JsonObject t : tariffsFor(n)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", integer(t, "id"));
            o.addProperty("name", str(t, "name"));
            o.addProperty("currency", str(t, "currency"));
            o.addProperty("periodKey", str(t, "periodKey"));
            o.addProperty("isCancelable", bool(t, "isCancelable"));
            o.addProperty("chargePeriodId", periodNo(t));
            o.addProperty("price", str(t, "price"));
            o.add("fields", t.get("fields"));
            o.addProperty("periodId", integer(t, "id")); // the tariff period a cart item names
            o.addProperty("periodPriceSetup", integer(t, "periodPriceSetup"));
            o.add("tags", new JsonArray());
            out.add(o);
        }
        return Resp.json(out);
    }

    // ---- cart and checkout -------------------------------------------------------------------

    private JsonObject cart(Req r) {
        return st.carts.computeIfAbsent(lng(r.session.user, "id"), k -> {
            JsonObject c = new JsonObject();
            c.addProperty("id", 40000 + st.nextId());
            c.add("items", new JsonArray());
            c.addProperty("createdAt", System.currentTimeMillis());
            c.addProperty("updatedAt", System.currentTimeMillis());
            return c;
        });
    }

    private static List<JsonObject> items(JsonObject cart) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("items")) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject cartDto(JsonObject cart) {
        BigDecimal abon = BigDecimal.ZERO;
        int conn = 0;
        JsonArray items = new JsonArray();
        for (JsonObject i : items(cart)) {
            abon = abon.add(money(i, "abonentPrice"));
            conn += integer(i, "connectionPrice");
            JsonObject o = new JsonObject(), params = new JsonObject();
            params.addProperty("city_id", lng(i, "city_id"));
            params.addProperty("voip_number", lng(i, "voip_number"));
            o.addProperty("id", lng(i, "id"));
            o.addProperty("cartId", lng(cart, "id"));
            o.addProperty("tariffPeriodId", integer(i, "tariffPeriodId"));
            o.add("connectionParams", params);
            o.add("displayParams", new JsonObject());
            o.addProperty("abonentPrice", money(i, "abonentPrice").doubleValue());
            o.add("connectionErrorMessage", null);
            o.addProperty("connectionPrice", integer(i, "connectionPrice"));
            o.addProperty("statProductId", integer(i, "statProductId"));
            o.addProperty("chargePeriodType", integer(i, "chargePeriodType"));
            o.addProperty("chargePeriodPrice", money(i, "abonentPrice").doubleValue());
            o.addProperty("status", "new");
            o.add("lastConnectionRequestId", null);
            o.addProperty("createdAt", iso(lng(i, "createdAt")));
            o.addProperty("updatedAt", iso(lng(i, "createdAt")));
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", lng(cart, "id"));
        o.addProperty("totalAbonentPrice", abon.doubleValue());
        o.addProperty("totalConnectionPrice", conn);
        o.add("items", items);
        o.addProperty("status", "active");
        o.addProperty("isAnonym", false);
        o.add("ottClientType", null);
        o.add("ottContragentId", null);
        o.addProperty("createdAt", iso(lng(cart, "createdAt")));
        o.addProperty("updatedAt", iso(lng(cart, "updatedAt")));
        return o;
    }

    /** Adds items priced from the server's own catalogue (number price + tariff setup, tariff period price). */
    private Resp addItems(Req r) {
        JsonObject b = r.json(), cart = cart(r);
        if (!b.has("items") || !b.get("items").isJsonArray() || b.getAsJsonArray("items").isEmpty()) throw new HttpError(400, "items_required");
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject params = in.has("connectionParams") ? in.getAsJsonObject("connectionParams") : new JsonObject();
            long voip = lng(params, "voip_number");
            JsonObject n = freeNumber(voip);
            if (has(params, "city_id") && has(n, "city_id") && lng(params, "city_id") != lng(n, "city_id")) throw new HttpError(400, "city_mismatch");
            JsonObject t = find(tariffsFor(n), x -> integer(x, "id") == integer(in, "tariffPeriodId")).orElseThrow(() -> new HttpError(400, "tariff_not_available"));
            boolean dup = items(cart).stream().anyMatch(i -> lng(i, "voip_number") == voip) || added.stream().anyMatch(i -> lng(i, "voip_number") == voip);
            if (dup) throw new HttpError(409, "number_already_in_cart");
            JsonObject item = new JsonObject();
            item.addProperty("id", st.nextId());
            item.addProperty("voip_number", voip);
            item.addProperty("city_id", lng(n, "city_id"));
            item.addProperty("tariffPeriodId", integer(t, "id"));
            item.addProperty("abonentPrice", new BigDecimal(str(t, "price")));
            item.addProperty("connectionPrice", integer(n, "price") + integer(t, "periodPriceSetup"));
            item.addProperty("statProductId", has(in, "statProductId") ? integer(in, "statProductId") : 2);
            item.addProperty("chargePeriodType", periodNo(t));
            item.addProperty("createdAt", System.currentTimeMillis());
            added.add(item);
        }
        for (JsonObject i : added) cart.getAsJsonArray("items").add(i);
        cart.addProperty("updatedAt", System.currentTimeMillis());
        return Resp.json(cartDto(cart));
    }

    private Resp clearCart(Req r) {
        JsonObject cart = cart(r);
        cart.add("items", new JsonArray());
        cart.addProperty("updatedAt", System.currentTimeMillis());
        return Resp.json(cartDto(cart));
    }

    private static JsonObject itemResult(JsonObject item, String type, String message, JsonElement result) {
        JsonObject o = new JsonObject(), stat = new JsonObject();
        stat.addProperty("status", type);
        stat.add("result", result);
        o.addProperty("cartItemId", lng(item, "id"));
        o.add("statResponse", stat);
        o.addProperty("type", type);
        o.addProperty("message", message);
        return o;
    }

    /** Buys everything in the cart against the current account, or nothing (each item then says why). */
    private Resp checkout(Req r) {
        JsonObject cart = cart(r);
        List<JsonObject> items = items(cart);
        if (items.isEmpty()) throw new HttpError(400, "cart_is_empty");
        JsonObject account = st.account(r.session.account).orElseThrow();
        String currency = str(account, "currency");
        BigDecimal total = BigDecimal.ZERO;
        List<String> problems = new ArrayList<>();
        for (JsonObject i : items) {
            JsonObject n = find(st.numbers, x -> lng(x, "voip_number") == lng(i, "voip_number")).orElse(null);
            problems.add(n == null || bool(n, "sold") ? "number_unavailable" : !currency.equals(str(n, "currency")) ? "currency_mismatch" : null);
            total = total.add(money(i, "abonentPrice")).add(BigDecimal.valueOf(integer(i, "connectionPrice")));
        }
        boolean blocked = problems.stream().anyMatch(p -> p != null);
        if (!blocked && State.available(account).compareTo(total) < 0) {
            problems.replaceAll(p -> "insufficient_funds");
            blocked = true;
        }
        JsonArray out = new JsonArray();
        if (blocked) {
            for (int k = 0; k < items.size(); k++)
                out.add(itemResult(items.get(k), "error", problems.get(k) == null ? "not_processed" : problems.get(k), null));
            System.out.println("[backend-stand-in] checkout refused for account " + r.session.account + ": " + problems);
            return Resp.json(out);
        }
        State.charge(account, total);
        for (JsonObject i : items) out.add(itemResult(i, "success", "connected", connect(r, i, account)));
        cart.add("items", new JsonArray());
        System.out.println("[backend-stand-in] checkout of " + items.size() + " number(s) for " + total + " " + currency
                + " on account " + r.session.account + ", balance now " + money(account, "balance"));
        return Resp.json(out);
    }

    /** Gives a bought number to the user: a composite DID, a SIP device with fresh credentials and a telephony service. */
    private JsonObject connect(Req r, JsonObject item, JsonObject account) {
        JsonObject n = find(st.numbers, x -> lng(x, "voip_number") == lng(item, "voip_number")).orElseThrow();
        n.addProperty("sold", true);
        JsonObject country = country(integer(n, "country_code"));
        JsonObject city = find(st.cities, x -> lng(x, "city_id") == lng(n, "city_id")).orElse(null);
        JsonObject tariff = find(st.tariffs, t -> integer(t, "id") == integer(item, "tariffPeriodId")).orElseThrow();
        String voip = String.valueOf(lng(n, "voip_number")), userId = String.valueOf(lng(r.session.user, "id"));
        long acc = lng(account, "number");

        JsonObject did = new JsonObject();
        did.addProperty("id", "cd-" + (2000 + st.nextId()));
        did.addProperty("accountId", acc);
        did.addProperty("did", voip);
        did.addProperty("enabled", true);
        did.addProperty("type", "line");
        did.addProperty("ndcTypeId", integer(n, "ndc_type_id"));
        did.addProperty("countryName", str(country, "country_title"));
        did.addProperty("cityName", city == null ? "" : str(city, "translated_name"));
        did.addProperty("baseUser", userId);
        did.addProperty("usageDescription", str(tariff, "name"));
        did.addProperty("alpha3", str(country, "country_alpha_3"));
        did.addProperty("callLines", 1);
        normalizeForwards(did);
        st.dids.add(did);

        JsonObject dev = new JsonObject();
        dev.addProperty("name", "u" + userId + "_" + voip.substring(voip.length() - 4));
        dev.addProperty("secret", token(6));
        dev.addProperty("server", str(st.settings, "sipServer"));
        dev.addProperty("outboundDid", voip);
        dev.addProperty("intNumberName", TelephonyRoutes.formatNumber(voip));
        dev.addProperty("usageType", "mobile");
        dev.addProperty("product", "phone");
        dev.addProperty("userId", userId);
        dev.addProperty("accountId", acc);
        dev.addProperty("enabled", true);
        dev.add("geoip", null);
        st.devices.add(dev);

        JsonObject svc = new JsonObject();
        svc.addProperty("id", st.services.stream().mapToLong(s -> lng(s, "id")).max().orElse(9000) + 1);
        svc.addProperty("accountId", acc);
        svc.addProperty("serviceType", TelephonyRoutes.TELEPHONY);
        svc.addProperty("number", lng(n, "voip_number"));
        svc.addProperty("currency", str(account, "currency"));
        svc.addProperty("regionName", city == null ? str(country, "country_title") : str(city, "translated_name"));
        svc.addProperty("tariffName", str(tariff, "name"));
        svc.add("options", st.settings.getAsJsonArray("newNumberServiceOptions").deepCopy());
        st.services.add(svc);

        JsonObject res = new JsonObject();
        res.addProperty("voip_number", lng(n, "voip_number"));
        res.addProperty("didId", str(did, "id"));
        res.addProperty("sipLogin", str(dev, "name"));
        return res;
    }

    // ---- payment -----------------------------------------------------------------------------

    private List<JsonObject> methodsFor(Req r) {
        boolean rub = "true".equalsIgnoreCase(r.q("isConvertToRub"));
        String currency = rub ? "RUB" : str(st.account(r.session.account).orElseThrow(), "currency");
        return st.paymentMethods.stream().filter(m -> m.getAsJsonArray("currencies").toString().contains("\"" + currency + "\"")).toList();
    }

    private Resp paymentMethods(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject m : methodsFor(r)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", integer(m, "id"));
            o.addProperty("name", str(m, "name"));
            o.add("iconBase64", orNull(str(m, "iconBase64")));
            o.add("organization", m.get("organization"));
            out.add(o);
        }
        return Resp.json(out);
    }

    /** The billing service is not here: the payment is recorded as pending and its page never completes it. */
    private Resp paymentInit(Req r) {
        JsonObject b = r.json();
        if (!has(b, "amount") || !b.get("amount").getAsJsonPrimitive().isNumber() || b.get("amount").getAsDouble() <= 0
                || b.get("amount").getAsDouble() != Math.floor(b.get("amount").getAsDouble())) throw new HttpError(400, "amount_is_incorrect");
        String format = has(b, "amountFormat") ? str(b, "amountFormat") : "base";
        if (!format.equals("base") && !format.equals("minor")) throw new HttpError(400, "amountFormat_is_incorrect");
        JsonObject method = find(methodsFor(r), m -> integer(m, "id") == integer(b, "paymentMethodId"))
                .orElseThrow(() -> new HttpError(400, "payment_method_not_found"));
        JsonObject account = st.account(r.session.account).orElseThrow();
        BigDecimal amount = new BigDecimal(b.get("amount").getAsLong());
        if (format.equals("minor")) amount = amount.movePointLeft(2);
        String id = "pay-" + token(8);
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("account", lng(account, "number"));
        p.addProperty("amount", amount);
        p.addProperty("currency", str(account, "currency"));
        p.addProperty("method", str(method, "name"));
        p.addProperty("status", "pending");
        p.addProperty("createdAt", System.currentTimeMillis());
        st.payments.put(id, p);
        String url = r.origin() + "web/pay/" + id;
        System.out.println("[backend-stand-in] payment " + id + " of " + amount + " " + str(account, "currency") + " pending at " + url);
        JsonObject o = new JsonObject();
        o.addProperty("paymentUrl", url);
        o.addProperty("paymentId", id);
        o.addProperty("status", "pending");
        return Resp.json(o);
    }
}
