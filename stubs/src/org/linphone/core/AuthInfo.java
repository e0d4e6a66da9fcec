// Stand-in for the Linphone SDK's org.linphone.core.AuthInfo: the credentials an account
// registers with, kept in memory because the SDK is not served by any registry here.
package org.linphone.core;

public final class AuthInfo {
    private final String username;
    private final String password;
    private final String domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }

    /**
     * These getters are package-private here, while Linphone's AuthInfo getters are public.
     */
    String getUsername() {
        return username;
    }

    String getPassword() {
        return password;
    }

    String getDomain() {
        return domain;
    }
}
