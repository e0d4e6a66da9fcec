// Backend stand-in for the app's HTTP APIs, which can't be had here: the plain browser pages that
// go with them, under "web/": the identity-service (ESIA) sign-in and verification stand-in, the
// never-completing payment page and the password-reset page. No URL here contains "api", which the
// app's identity-service WebView treats as an error page.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Resp;
import stubserver.State.Session;

import java.util.List;

import static stubserver.State.*;

final class WebPages {
    private static final String E = "web/esia/";

    private final BackendServer srv;
    private final State st;

    WebPages(BackendServer srv) { this.srv = srv; this.st = srv.state; }

    void register() {
        srv.route("GET", E + "login", false, r -> page("Identity service (stand-in)",
                "<p>Sign in with the e-mail or phone of an existing user.</p>"
                        + "<form method='post' action='/" + E + "login'><input name='login' placeholder='e-mail or phone' autofocus>"
                        + " <button type='submit'>Sign in</button></form>"));
        srv.route("POST", E + "login", false, this::esiaLogin);
        srv.route("GET", E + "dashboard", false, r -> r.session == null
                ? page("Not signed in", "<p>No session.</p>")
                : page("Signed in", "<p>Signed in as " + esc(str(r.session.user, "email")) + ".</p>"));
        srv.route("GET", E + "verify", false, this::verifyForm);
        srv.route("GET", E + "verify/{contragentId}", false, this::verifyForm);
        srv.route("POST", E + "verify", false, this::verify);
        srv.route("POST", E + "verify/{contragentId}", false, this::verify);
        srv.route("GET", E + "contragents/{contragentId}", false, r -> {
            JsonObject g = contragent(r);
            return g == null ? page("Not found", "<p>Unknown contragent.</p>")
                    : page("Verification", "<p>Contragent " + lng(g, "id") + ": " + esc(str(g, "status")) + ".</p>");
        });
        srv.route("GET", E + "esia_error", false, r -> Resp.html(400, html("Identity service error",
                "<p>" + esc(r.q("reason") == null ? "error" : r.q("reason")) + "</p>")));
        srv.route("GET", "web/pay/{paymentId}", false, this::paymentPage);
        srv.route("GET", "web/reset-password", false, this::resetForm);
        srv.route("POST", "web/reset-password", false, this::reset);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
    private static String html(String title, String body) {
        return "<!doctype html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }
    private static Resp page(String title, String body) { return Resp.html(200, html(title, body)); }
    private static String formValue(Req r, String k) { List<String> v = r.form().get(k); return v == null || v.isEmpty() ? null : v.get(0); }

    /** Signs the person in as the user with that login: opens a session, sets its cookie and goes to the dashboard. */
    private Resp esiaLogin(Req r) {
        // Only the login is read, and no password or other credential is checked, unlike a real
        // identity service, which authenticates the person before it opens any session.
        String login = formValue(r, "login");
        JsonObject user = login == null ? null : st.userByLogin(login).orElse(null);
        if (user == null) return Resp.redirect("/" + E + "esia_error?reason=user_not_found");
        if (bool(user, "blocked")) return Resp.redirect("/" + E + "esia_error?reason=user_is_blocked");
        Session s = st.openSession(user);
        System.out.println("[backend-stand-in] identity-service sign-in for " + str(user, "email"));
        return Resp.redirect("/" + E + "dashboard").cookie(st.sessionCookie(s));
    }

    private JsonObject contragent(Req r) {
        String id = r.p("contragentId") != null ? r.p("contragentId") : r.q("contragentId");
        if (id == null) id = formValue(r, "contragentId");
        try { return id == null ? null : st.contragent(Long.parseLong(id.trim())).orElse(null); }
        catch (NumberFormatException e) { return null; }
    }

    private Resp verifyForm(Req r) {
        JsonObject g = contragent(r);
        if (g == null) return Resp.redirect("/" + E + "esia_error?reason=contragent_not_found");
        return page("Identity check (stand-in)", "<p>Confirm the personal data of contragent " + lng(g, "id") + " ("
                + esc(str(g, "name")) + ").</p><form method='post' action='/" + E + "verify/" + lng(g, "id") + "'>"
                + "<button type='submit'>Confirm</button></form>");
    }

    /** Marks the contragent verified (business: verified_commerce) and goes to its contragents page. */
    private Resp verify(Req r) {
        JsonObject g = contragent(r);
        if (g == null || !bool(g, "active")) return Resp.redirect("/" + E + "esia_error?reason=contragent_not_found");
        if (r.session != null && lng(g, "userId") != lng(r.session.user, "id")) return Resp.redirect("/" + E + "esia_error?reason=not_your_contragent");
        // The status changes on one form post, and no personal data is compared with any record,
        // whereas a real identity check confirms the data before it marks anything verified.
        g.addProperty("status", "business".equals(str(g, "orgType")) ? "verified_commerce" : "verified");
        st.userById(lng(g, "userId")).ifPresent(u -> u.addProperty("verified", true));
        System.out.println("[backend-stand-in] contragent " + lng(g, "id") + " verified");
        return Resp.redirect("/" + E + "contragents/" + lng(g, "id"));
    }

    private Resp paymentPage(Req r) {
        JsonObject p = st.payments.get(r.p("paymentId"));
        if (p == null) return Resp.html(404, html("Payment not found", "<p>Unknown payment.</p>"));
        return page("Payment " + str(p, "id"), "<p>" + esc(p.get("amount").getAsBigDecimal().toPlainString()) + " " + esc(str(p, "currency"))
                + " to account " + lng(p, "account") + " by " + esc(str(p, "method")) + ".</p><p>Status: " + esc(str(p, "status"))
                + ". The billing service is not part of this stand-in, so the payment is never completed and the balance does not change.</p>");
    }

    private Resp resetForm(Req r) {
        String token = r.q("token");
        if (token == null || !st.resetTokens.containsKey(token)) return Resp.html(404, html("Link expired", "<p>Unknown or used reset link.</p>"));
        return page("New password", "<form method='post' action='/web/reset-password'><input type='hidden' name='token' value='" + esc(token)
                + "'><input type='password' name='password' placeholder='new password'> <button type='submit'>Save</button></form>");
    }

    private Resp reset(Req r) {
        String token = formValue(r, "token"), pass = formValue(r, "password");
        Long userId = token == null ? null : st.resetTokens.get(token);
        if (userId == null) return Resp.html(404, html("Link expired", "<p>Unknown or used reset link.</p>"));
        if (pass == null || pass.length() < 6) return Resp.html(400, html("Too short", "<p>At least 6 characters.</p>"));
        st.resetTokens.remove(token);
        st.userById(userId).ifPresent(u -> u.addProperty("password", pass));
        return page("Password saved", "<p>You can sign in with the new password.</p>");
    }
}
