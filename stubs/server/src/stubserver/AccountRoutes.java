// Backend stand-in for the app's HTTP APIs, which can't be had here: app check and push devices
// (ApiMobile), sign-in, registration, user profile and support issues (BaseApi).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.HttpError;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Resp;
import stubserver.State.Flow;
import stubserver.State.Session;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.ok;
import static stubserver.State.*;

final class AccountRoutes {
    private static final String M = "base/api/";   // ApiMobile's base: its paths follow directly
    private static final String B = "base/api/";   // BaseApi's base is "base/"; all its paths start with "api/"
    private static final Map<String, String> CHANNELS = Map.of(
            "EMAIL", "email", "PUSH", "mobile_push", "PHONE", "phone",
            "email", "email", "mobile_push", "mobile_push", "phone", "phone");
    private static final List<String> ISSUE_STATUSES =
            List.of("Waiting for support", "Waiting for customer", "Solved", "Cancel", "Closed");

    private final BackendServer srv;
    private final State st;

    AccountRoutes(BackendServer srv) { this.srv = srv; this.st = srv.state; }

    void register() {
        // ApiMobile: app and device
        srv.route("POST", M + "public/api/checkApp", false, this::checkApp);
        srv.route("GET", M + "protected/api/checkAuth", true, r -> Resp.json(ok()));
        srv.route("POST", M + "protected/api/registerSoftphone", true, this::registerDevice);
        srv.route("POST", M + "protected/api/removeDevice", true, this::removeDevice);
        srv.route("GET", M + "protected/api/sumsub/getToken", true, this::identityToken);
        // BaseApi: registration
        srv.route("GET", B + "public/api/auth/registration", false, this::registrationSession);
        srv.route("POST", B + "public/api/auth/registration/email", false, this::registrationEmail);
        srv.route("POST", B + "public/api/auth/registration/check-email", false, this::registrationCheck);
        srv.route("PATCH", B + "public/api/auth/registration/setOrgType", false, this::setOrgType);
        // BaseApi: sign-in
        srv.route("POST", B + "public/api/auth/authorization", false, this::authorization);
        srv.route("POST", B + "public/api/auth/authorization/confirm", false, this::confirm);
        srv.route("GET", B + "public/api/auth/authorization/resend", false, this::resend);
        srv.route("GET", B + "public/api/auth/authorization/set-perm-password", false, this::startReset);
        // BaseApi: user
        srv.route("POST", B + "protected/api/user/getInfo", true, this::userInfo);
        srv.route("GET", B + "protected/api/user/authInfo", true, this::authInfo);
        srv.route("GET", B + "protected/api/user/accountList", true, this::accountList);
        srv.route("GET", B + "protected/api/auth/account/{accountId}", true, this::switchAccount);
        srv.route("POST", B + "protected/api/user/update", true, this::updateDefaultAccount);
        srv.route("POST", B + "protected/api/user/update/card", true, this::updateEmail);
        srv.route("POST", B + "protected/api/user/setPassword", true, this::setPassword);
        srv.route("PATCH", B + "protected/api/user/verificationCodeChannels", true, this::codeChannels);
        srv.route("POST", B + "protected/api/user/changeAuthMethod", true, this::changeAuthMethod);
        srv.route("POST", B + "protected/api/user/updatePhoneStart", true, this::phoneStart);
        srv.route("POST", B + "protected/api/user/updatePhoneFinish", true, this::phoneFinish);
        // BaseApi: support
        srv.route("GET", B + "protected/api/support/jira/issues", true, this::issues);
        srv.route("POST", B + "protected/api/support/jira/issue", true, this::addIssue);
        srv.route("PATCH", B + "protected/api/support/jira/issue/{ticketName}/status", true, this::issueStatus);
    }

    // ---- app and device ----------------------------------------------------------------------

    private Resp checkApp(Req r) {
        JsonObject b = r.json();
        String appId = str(b, "applicationId"), os = str(b, "os"), store = str(b, "store");
        int build = integer(b, "buildNumber");
        JsonObject app = find(st.apps, a -> str(a, "applicationId").equals(appId) && str(a, "os").equalsIgnoreCase(os)).orElse(null);
        boolean storeKnown = app != null && (!has(app, "stores") || app.getAsJsonArray("stores").toString().contains("\"" + store + "\""));
        if (app == null || !storeKnown) {
            JsonObject o = new JsonObject();
            o.addProperty("ok", false);
            o.add("status", null);
            o.addProperty("error", "not_registered");
            return Resp.json(o);
        }
        boolean listedBlocked = false;
        for (JsonElement e : app.getAsJsonArray("blockedBuilds")) listedBlocked |= e.getAsInt() == build;
        String status = listedBlocked || build < integer(app, "minBuild") ? "blocked"
                : build < integer(app, "latestBuild") ? "needUpdate" : "ok";
        return Resp.json(ok("status", status, "error", null));
    }

    private static String deviceKey(String os, JsonElement isBeta) {
        boolean beta = isBeta != null && !isBeta.isJsonNull() && isBeta.getAsBoolean();
        return (os == null ? "android" : os.toLowerCase()) + ":" + beta;
    }

    private Resp registerDevice(Req r) {
        JsonObject b = r.json();
        if (str(b, "FCMToken") == null || str(b, "FCMToken").isBlank()) throw new HttpError(400, "FCMToken_required");
        LinkedHashMap<String, JsonObject> mine = st.pushDevices.computeIfAbsent(lng(r.session.user, "id"), k -> new LinkedHashMap<>());
        String key = deviceKey(str(b, "OS"), b.get("isBeta"));
        boolean existed = mine.remove(key) != null;
        b.addProperty("registeredAt", System.currentTimeMillis());
        mine.put(key, b);
        return Resp.json(ok("status", existed ? "updated" : "registered"));
    }

    private Resp removeDevice(Req r) {
        JsonObject b = r.json();
        LinkedHashMap<String, JsonObject> mine = st.pushDevices.get(lng(r.session.user, "id"));
        if (mine == null || mine.remove(deviceKey(str(b, "OS"), b.get("isBeta"))) == null) return fail("device_not_found");
        return Resp.json(ok());
    }

    private Resp identityToken(Req r) {
        String q = r.q("contragentId");
        long id;
        try {
            id = q != null && !q.isBlank() ? Long.parseLong(q.trim())
                    : st.account(r.session.account).flatMap(a -> st.contract(lng(a, "contractId"))).map(c -> lng(c, "contragentId")).orElse(0L);
        } catch (NumberFormatException e) { return fail("contragent_not_found"); }
        JsonObject g = st.contragent(id).orElse(null);
        if (g == null || lng(g, "userId") != lng(r.session.user, "id")) return fail("contragent_not_found");
        String token = st.identityTokens.computeIfAbsent(id, k -> "idc-" + State.token(20));
        JsonObject res = new JsonObject();
        res.addProperty("token", token);
        res.addProperty("userId", "contragent-" + id);
        return Resp.json(ok("result", res));
    }

    // ---- registration ------------------------------------------------------------------------

    private static JsonObject step(boolean ok, String step, String error) {
        JsonObject o = new JsonObject(), res = new JsonObject();
        res.addProperty("step", step);
        o.addProperty("ok", ok);
        o.add("result", res);
        o.add("error", orNull(error));
        return o;
    }

    private Resp registrationSession(Req r) {
        Flow f = null;
        if (!"true".equals(r.q("refresh"))) f = st.liveFlow(r.cookies(FLOW_COOKIE), "registration");
        if (f == null) { f = st.newFlow("registration"); f.stage = "email"; }
        return Resp.json(step(true, f.stage, null)).cookie(flowCookie(f));
    }

    private Resp registrationEmail(Req r) {
        Flow f = st.liveFlow(r.cookies(FLOW_COOKIE), "registration");
        boolean fresh = f == null;
        if (fresh) f = st.newFlow("registration");
        String email = str(r.json(), "email");
        Resp resp;
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            f.stage = "email";
            resp = Resp.json(step(false, "email", "email_is_incorrect"));
        } else if (st.userByLogin(email).isPresent()) {
            f.stage = "email";
            resp = Resp.json(step(false, "email", USER_EXISTS));
        } else {
            f.email = email.trim().toLowerCase();
            f.code = st.newCode("registration", "email", f.email);
            f.attempts = 0;
            f.stage = "check-email";
            resp = Resp.json(step(true, f.stage, null));
        }
        return fresh ? resp.cookie(flowCookie(f)) : resp;
    }
    private static final String USER_EXISTS = "user_already_exists";

    private Resp registrationCheck(Req r) {
        Flow f = st.liveFlow(r.cookies(FLOW_COOKIE), "registration");
        if (f == null || !"check-email".equals(f.stage)) return Resp.json(step(false, f == null ? "email" : f.stage, "registration_not_started"));
        JsonElement code = r.json().get("code");
        if (code == null || code.isJsonNull() || !code.getAsString().equals(f.code)) {
            if (++f.attempts >= MAX_ATTEMPTS) { st.flows.remove(f.id); return Resp.json(step(false, "email", "too_many_attempts")); }
            return Resp.json(step(false, f.stage, "code_is_incorrect"));
        }
        st.flows.remove(f.id);
        JsonObject user = createUser(f.email);
        Session s = st.openSession(user);
        System.out.println("[backend-stand-in] registered user " + lng(user, "id") + " <" + f.email + ">");
        return Resp.json(step(true, "org-type", null)).cookie(st.sessionCookie(s));
    }

    private JsonObject createUser(String email) {
        long userId = st.users.stream().mapToLong(u -> lng(u, "id")).max().orElse(500) + 1;
        long gId = st.contragents.stream().mapToLong(c -> lng(c, "id")).max().orElse(7000) + 1;
        long cId = st.contracts.stream().mapToLong(c -> lng(c, "id")).max().orElse(8000) + 1;
        long acc = st.accounts.stream().mapToLong(a -> lng(a, "number")).max().orElse(100000) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("id", userId); u.addProperty("email", email); u.add("phone", null); u.add("password", null);
        u.addProperty("authMethod", "otp"); u.add("fullName", null); u.addProperty("verified", false);
        u.addProperty("blocked", false); u.addProperty("support", false);
        JsonArray ch = new JsonArray(); ch.add("email"); u.add("codeChannels", ch);
        u.addProperty("defaultAccount", acc);
        JsonObject g = new JsonObject();
        g.addProperty("id", gId); g.addProperty("userId", userId); g.add("name", null); g.add("shortName", null);
        g.addProperty("status", "created"); g.addProperty("orgType", "physical"); g.addProperty("active", true);
        JsonObject c = new JsonObject();
        c.addProperty("id", cId); c.addProperty("contragentId", gId); c.addProperty("number", "R-" + cId); c.addProperty("active", true);
        JsonObject a = new JsonObject();
        a.addProperty("number", acc); a.addProperty("contractId", cId); a.addProperty("balance", 0); a.addProperty("credit", 0);
        a.addProperty("currency", "RUB"); a.addProperty("active", true); a.addProperty("blocked", false);
        a.addProperty("disabled", false); a.addProperty("financeBlock", false);
        st.users.add(u); st.contragents.add(g); st.contracts.add(c); st.accounts.add(a);
        return u;
    }

    private Resp setOrgType(Req r) {
        if (r.session == null) throw new HttpError(401, "unauthorized");
        String type = str(r.json(), "orgType");
        if (!"physical".equals(type) && !"business".equals(type)) return fail("org_type_is_incorrect");
        currentContragent(r.session).addProperty("orgType", type);
        return Resp.json(ok());
    }

    // ---- sign-in -----------------------------------------------------------------------------

    private static String channelOf(String login) { return login.contains("@") ? "email" : "phone"; }

    private String sendCode(Flow f, String purpose, String channel) {
        JsonObject u = f.user;
        f.code = st.newCode(purpose, channel, channel.equals("email") ? str(u, "email") : str(u, "phone"), str(u, "email"), str(u, "phone"));
        f.channel = channel;
        f.attempts = 0;
        return f.code;
    }

    private Resp authorization(Req r) {
        String login = str(r.json(), "login");
        JsonObject user = login == null ? null : st.userByLogin(login).orElse(null);
        if (user == null) return authResult(false, null, "user_not_found");
        if (bool(user, "blocked")) return authResult(false, null, "user_is_blocked");
        Flow f = st.newFlow("login");
        f.user = user;
        String method = str(user, "authMethod");
        JsonObject res = new JsonObject(), twoFa = new JsonObject();
        if ("otp".equals(method) || !has(user, "password")) {
            f.stage = "code";
            sendCode(f, "sign-in", channelOf(login));
            res.addProperty("authMethod", "otp");
            twoFa.addProperty("active", false);
            twoFa.addProperty("step", 0);
        } else {
            f.stage = "password";
            res.addProperty("authMethod", "psw");
            twoFa.addProperty("active", "2fa".equals(method));
            twoFa.addProperty("step", "2fa".equals(method) ? 1 : 0);
        }
        res.addProperty("type", channelOf(login.trim()));
        res.addProperty("uid", String.valueOf(lng(user, "id")));
        res.add("twoFa", twoFa);
        return authResult(true, res, null).cookie(flowCookie(f));
    }

    private static Resp authResult(boolean ok, JsonObject result, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("ok", ok);
        o.add("result", result);
        o.add("error", orNull(error));
        return Resp.json(o);
    }

    private Resp confirm(Req r) {
        Flow f = st.liveFlow(r.cookies(FLOW_COOKIE), "login");
        if (f == null) return fail("authorization_not_started");
        JsonObject b = r.json();
        if ("password".equals(f.stage)) {
            String pw = str(b, "password");
            if (pw == null || !pw.equals(str(f.user, "password"))) return wrong(f, "password_is_incorrect");
            if ("2fa".equals(str(f.user, "authMethod"))) {
                f.stage = "second-factor";
                List<String> ch = channels(f.user);
                sendCode(f, "second factor", ch.isEmpty() || !has(f.user, "phone") && ch.get(0).equals("phone") ? "email" : ch.get(0));
                JsonObject twoFa = new JsonObject();
                twoFa.addProperty("active", true);
                twoFa.addProperty("step", 2);
                return Resp.json(ok("error", null, "twoFa", twoFa));
            }
        } else {
            String code = str(b, "confirmCode");
            if (code == null || !code.trim().equals(f.code)) return wrong(f, "confirm_code_is_incorrect");
        }
        st.flows.remove(f.id);
        Session s = st.openSession(f.user);
        System.out.println("[backend-stand-in] session opened for " + str(f.user, "email"));
        return Resp.json(ok("error", null)).cookie(st.sessionCookie(s));
    }

    private Resp wrong(Flow f, String error) {
        if (++f.attempts >= MAX_ATTEMPTS) { st.flows.remove(f.id); return fail("too_many_attempts"); }
        return fail(error);
    }

    private Resp resend(Req r) {
        Flow f = st.liveFlow(r.cookies(FLOW_COOKIE), "login");
        if (f == null) return fail("authorization_not_started");
        if ("password".equals(f.stage)) return fail("no_code_to_resend");
        sendCode(f, "resend", f.channel);
        return Resp.json(ok());
    }

    private Resp startReset(Req r) {
        Flow f = st.liveFlow(r.cookies(FLOW_COOKIE), "login");
        if (f == null) return fail("authorization_not_started");
        String token = State.token(16);
        st.resetTokens.put(token, lng(f.user, "id"));
        System.out.println("[backend-stand-in] password reset link for " + str(f.user, "email") + ": "
                + r.origin() + "web/reset-password?token=" + token);
        return Resp.json(ok());
    }

    // ---- user --------------------------------------------------------------------------------

    private static List<String> channels(JsonObject user) {
        List<String> out = new ArrayList<>();
        if (has(user, "codeChannels")) for (JsonElement e : user.getAsJsonArray("codeChannels")) out.add(e.getAsString());
        return out;
    }

    private JsonObject currentContragent(Session s) {
        return st.account(s.account).flatMap(a -> st.contract(lng(a, "contractId")))
                .flatMap(c -> st.contragent(lng(c, "contragentId"))).orElseThrow(() -> new HttpError(404, "account_not_found"));
    }

    private Resp userInfo(Req r) {
        JsonObject u = r.session.user, res = new JsonObject();
        res.addProperty("id", String.valueOf(lng(u, "id")));
        res.addProperty("account_id", String.valueOf(lng(u, "defaultAccount")));
        res.addProperty("email", str(u, "email"));
        res.add("full_name", orNull(str(u, "fullName")));
        res.addProperty("is_verified", bool(u, "verified"));
        res.addProperty("is_blocked", bool(u, "blocked"));
        res.addProperty("is_support", bool(u, "support"));
        res.add("phone", orNull(str(u, "phone")));
        res.addProperty("auth_method", str(u, "authMethod"));
        res.add("verification_code_channels", BackendServer.GSON.toJsonTree(channels(u)));
        return Resp.json(ok("result", res));
    }

    private Resp authInfo(Req r) {
        JsonObject a = st.account(r.session.account).orElseThrow(() -> new HttpError(404, "account_not_found"));
        JsonObject c = st.contract(lng(a, "contractId")).orElseThrow();
        JsonObject g = st.contragent(lng(c, "contragentId")).orElseThrow();
        JsonObject contragent = new JsonObject(), contract = new JsonObject(), account = new JsonObject(), res = new JsonObject();
        contragent.addProperty("contragentId", lng(g, "id"));
        contragent.add("shortName", orNull(str(g, "shortName")));
        contragent.addProperty("status", str(g, "status"));
        contragent.addProperty("orgType", str(g, "orgType"));
        contract.addProperty("contractId", lng(c, "id"));
        contract.add("contragent", contragent);
        account.addProperty("accountId", lng(a, "number"));
        account.addProperty("balance", money(a, "balance").toPlainString());
        account.addProperty("currency", str(a, "currency"));
        account.addProperty("credit", money(a, "credit").toPlainString());
        res.add("currentContract", contract);
        res.add("currentAccount", account);
        return Resp.json(ok("result", res));
    }

    private Resp accountList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject g : st.contragentsOf(r.session.user)) {
            JsonObject go = new JsonObject();
            go.add("name", orNull(str(g, "name")));
            go.addProperty("is_active", bool(g, "active"));
            JsonArray cs = new JsonArray();
            for (JsonObject c : st.contractsOf(g)) {
                JsonObject co = new JsonObject();
                co.addProperty("id", lng(c, "id"));
                co.addProperty("number", str(c, "number"));
                co.addProperty("is_active", bool(c, "active"));
                JsonArray as = new JsonArray();
                for (JsonObject a : st.accountsOf(c)) {
                    JsonObject ao = new JsonObject();
                    ao.addProperty("number", lng(a, "number"));
                    ao.addProperty("balance", money(a, "balance"));
                    ao.addProperty("credit", money(a, "credit"));
                    ao.addProperty("currency", str(a, "currency"));
                    ao.addProperty("is_active", bool(a, "active"));
                    ao.addProperty("is_blocked", bool(a, "blocked"));
                    ao.addProperty("is_disabled", bool(a, "disabled"));
                    ao.addProperty("is_finance_block", bool(a, "financeBlock"));
                    as.add(ao);
                }
                co.add("accounts", as);
                cs.add(co);
            }
            go.add("contracts", cs);
            out.add(go);
        }
        return Resp.json(out);
    }

    private Resp switchAccount(Req r) {
        long n;
        try { n = Long.parseLong(r.p("accountId")); } catch (NumberFormatException e) { return fail("account_not_found"); }
        JsonObject a = st.account(n).orElse(null);
        if (a == null || !st.owns(r.session.user, n)) return fail("account_not_found");
        if (!usable(a)) return fail("account_is_disabled");
        r.session.account = n;
        JsonObject res = new JsonObject();
        res.addProperty("sessionHash", Integer.toHexString((r.session.id + ":" + n).hashCode()));
        res.addProperty("sessionType", "account");
        return Resp.json(ok("result", res));
    }

    private Resp updateDefaultAccount(Req r) {
        JsonObject b = r.json(), u = r.session.user;
        if (lng(b, "userId") != lng(u, "id")) return fail("user_mismatch");
        JsonObject a = st.account(lng(b, "accountId")).orElse(null);
        if (a == null || lng(a, "contractId") != lng(b, "contractId") || !st.owns(u, lng(a, "number"))) return fail("account_not_found");
        if (!usable(a)) return fail("account_is_disabled");
        u.addProperty("defaultAccount", lng(a, "number"));
        return Resp.json(ok("result", lng(a, "number")));
    }

    private Resp updateEmail(Req r) {
        String email = str(r.json(), "email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("email_is_incorrect");
        JsonObject other = st.userByLogin(email).orElse(null);
        if (other != null && other != r.session.user) return fail("email_is_busy");
        r.session.user.addProperty("email", email.trim().toLowerCase());
        return Resp.json(ok());
    }

    private Resp setPassword(Req r) {
        String pass = str(r.json(), "pass");
        if (pass == null || pass.length() < 6) return fail("password_is_too_short");
        r.session.user.addProperty("password", pass);
        return Resp.json(ok());
    }

    private Resp codeChannels(Req r) {
        JsonObject b = r.json();
        if (!b.has("verificationCodeChannels") || !b.get("verificationCodeChannels").isJsonArray()) return fail("channels_required");
        Set<String> keys = new LinkedHashSet<>();
        for (JsonElement e : b.getAsJsonArray("verificationCodeChannels")) {
            String k = e.isJsonNull() ? null : CHANNELS.get(e.getAsString());
            if (k == null) return fail("channel_is_incorrect");
            keys.add(k);
        }
        JsonObject u = r.session.user;
        if (keys.isEmpty() && "2fa".equals(str(u, "authMethod"))) return fail("channels_required");
        if (keys.contains("phone") && !has(u, "phone")) return fail("phone_not_set");
        u.add("codeChannels", BackendServer.GSON.toJsonTree(new ArrayList<>(keys)));
        return Resp.json(ok("error", null));
    }

    private Resp changeAuthMethod(Req r) {
        String m = str(r.json(), "method");
        if (!"psw".equals(m) && !"otp".equals(m) && !"2fa".equals(m)) return fail("method_is_incorrect");
        JsonObject u = r.session.user;
        if (!"otp".equals(m) && !has(u, "password")) return fail("password_not_set");
        if ("2fa".equals(m) && channels(u).isEmpty()) return fail("channels_required");
        u.addProperty("authMethod", m);
        return Resp.json(ok());
    }

    private Resp phoneStart(Req r) {
        String phone = loginKey(str(r.json(), "phone"));
        if (phone.length() < 10 || phone.length() > 15 || phone.contains("@")) return fail("phone_is_incorrect");
        JsonObject other = st.userByLogin(phone).orElse(null);
        if (other != null) return fail(other == r.session.user ? "phone_is_the_same" : "this_is_busy_phone");
        JsonObject pending = new JsonObject();
        pending.addProperty("phone", phone);
        pending.addProperty("code", st.newCode("phone change", "phone", phone));
        r.session.user.add("pendingPhone", pending);
        return Resp.json(ok("error", null));
    }

    private Resp phoneFinish(Req r) {
        JsonObject b = r.json(), u = r.session.user;
        JsonObject pending = has(u, "pendingPhone") ? u.getAsJsonObject("pendingPhone") : null;
        String phone = loginKey(str(b, "phone")), code = has(b, "code") ? b.get("code").getAsString() : null;
        if (pending == null || !phone.equals(str(pending, "phone")) || !str(pending, "code").equals(code)) return fail("code_incorrect");
        if (st.userByLogin(phone).filter(o -> o != u).isPresent()) return fail("this_is_busy_phone");
        u.addProperty("phone", phone);
        u.remove("pendingPhone");
        return Resp.json(ok("error", null));
    }

    // ---- support -----------------------------------------------------------------------------

    private static final DateTimeFormatter ISSUE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    private String time(long millis) {
        return ISSUE_TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.of(str(st.settings, "timezone"))));
    }

    private JsonObject issueDto(JsonObject i, String host) {
        String status = str(i, "status");
        boolean done = "Solved".equals(status) || isFinalIssueStatus(status);
        JsonObject cat = new JsonObject(), s = new JsonObject(), o = new JsonObject();
        cat.addProperty("id", done ? 3 : 4);
        cat.addProperty("name", done ? "Done" : "In Progress");
        cat.addProperty("self", host + "web/support/statuscategory/" + (done ? 3 : 4));
        cat.addProperty("colorName", done ? "green" : "yellow");
        cat.addProperty("key", done ? "done" : "indeterminate");
        int sid = ISSUE_STATUSES.indexOf(status) + 10001;
        s.addProperty("id", String.valueOf(sid));
        s.addProperty("name", status);
        s.addProperty("self", host + "web/support/status/" + sid);
        s.addProperty("description", status);
        s.addProperty("iconUrl", "");
        s.add("statusCategory", cat);
        JsonObject u = st.userById(lng(i, "userId")).orElse(new JsonObject());
        o.addProperty("id", str(i, "id"));
        o.addProperty("summary", str(i, "summary"));
        o.add("status", s);
        o.add("assignee", null);
        o.addProperty("description", str(i, "description"));
        o.addProperty("userEmail", str(u, "email"));
        o.add("result", orNull(str(i, "result")));
        o.add("userContact", orNull(str(u, "phone")));
        o.add("tags", orNull(str(i, "tags")));
        o.addProperty("createdAt", time(lng(i, "createdAt")));
        o.addProperty("updatedAt", time(lng(i, "updatedAt")));
        o.addProperty("isEditable", bool(i, "isEditable"));
        return o;
    }

    private Resp issues(Req r) {
        JsonArray out = new JsonArray();
        st.issues.stream().filter(i -> lng(i, "userId") == lng(r.session.user, "id"))
                .sorted(Comparator.comparingLong((JsonObject i) -> lng(i, "createdAt")).reversed())
                .forEach(i -> out.add(issueDto(i, r.origin())));
        return Resp.json(ok("result", out));
    }

    private Resp addIssue(Req r) {
        JsonObject b = r.json();
        String summary = str(b, "summary");
        if (summary == null || summary.isBlank()) return fail("summary_is_empty");
        long n = st.issues.stream().mapToLong(i -> Long.parseLong(str(i, "id").replaceAll("\\D", ""))).max().orElse(100) + 1;
        long now = System.currentTimeMillis();
        JsonObject i = new JsonObject();
        i.addProperty("id", "SUP-" + n);
        i.addProperty("userId", lng(r.session.user, "id"));
        i.addProperty("summary", summary.trim());
        i.addProperty("description", str(b, "description") == null ? "" : str(b, "description"));
        i.addProperty("status", "Waiting for support");
        i.add("result", null);
        i.addProperty("tags", str(b, "tags") == null ? "" : str(b, "tags"));
        i.addProperty("createdAt", now);
        i.addProperty("updatedAt", now);
        i.addProperty("isEditable", true);
        st.issues.add(i);
        return Resp.json(ok("id", "SUP-" + n));
    }

    private Resp issueStatus(Req r) {
        String status = str(r.json(), "status");
        JsonObject i = find(st.issues, x -> str(x, "id").equals(r.p("ticketName")) && lng(x, "userId") == lng(r.session.user, "id")).orElse(null);
        if (i == null) return fail("issue_not_found");
        if (!ISSUE_STATUSES.contains(status)) return fail("status_is_incorrect");
        if (!bool(i, "isEditable")) return fail("issue_not_editable");
        if ("Waiting for customer".equals(status) && !bool(r.session.user, "support")) return fail("status_not_allowed");
        i.addProperty("status", status);
        i.addProperty("updatedAt", System.currentTimeMillis());
        i.addProperty("isEditable", !isFinalIssueStatus(status));
        return Resp.json(ok());
    }
}
