// Stand-in for the Linphone SDK's org.linphone.core.Address: a parsed SIP URI held in memory,
// used because the SDK is not served by any registry here.
package org.linphone.core;

public final class Address {
    private final String scheme;
    private final String username;
    private final String domain;
    private int port;
    private String uriParams;
    private final String displayName;

    Address(String scheme, String username, String domain, int port, String uriParams, String displayName) {
        this.scheme = scheme;
        this.username = username;
        this.domain = domain;
        this.port = port;
        this.uriParams = uriParams;
        this.displayName = displayName;
    }

    static Address parse(String text) {
        if (text == null) return null;
        String rest = text.trim();
        String scheme;
        if (rest.startsWith("sip:")) {
            scheme = "sip";
            rest = rest.substring(4);
        } else if (rest.startsWith("sips:")) {
            scheme = "sips";
            rest = rest.substring(5);
        } else {
            return null;
        }
        String params = "";
        int semicolon = rest.indexOf(';');
        if (semicolon >= 0) {
            params = rest.substring(semicolon);
            rest = rest.substring(0, semicolon);
        }
        String user = null;
        int at = rest.lastIndexOf('@');
        if (at >= 0) {
            user = rest.substring(0, at);
            rest = rest.substring(at + 1);
            if (user.isEmpty()) return null;
        }
        int port = 0;
        int colon = rest.lastIndexOf(':');
        if (colon >= 0) {
            try {
                port = Integer.parseInt(rest.substring(colon + 1));
            } catch (NumberFormatException e) {
                return null;
            }
            rest = rest.substring(0, colon);
        }
        if (rest.isEmpty() || rest.matches(".*\\s.*")) return null;
        return new Address(scheme, user, rest, port, params, null);
    }

    public String getUsername() {
        return username;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Package-private in this stub, while Linphone's Address.getDomain is public, so app code
     * cannot call it here.
     */
    String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /** The URI without display name, e.g. "sip:101@example.org:5060". */
    public String asStringUriOnly() {
        StringBuilder sb = new StringBuilder(scheme).append(':');
        if (username != null) sb.append(username).append('@');
        sb.append(domain);
        if (port > 0) sb.append(':').append(port);
        sb.append(uriParams);
        return sb.toString();
    }

    public Address clone() {
        return new Address(scheme, username, domain, port, uriParams, displayName);
    }

    /** Drops the URI parameters (";transport=…" and the like). */
    public void clean() {
        uriParams = "";
    }

    @Override
    public String toString() {
        return asStringUriOnly();
    }
}
