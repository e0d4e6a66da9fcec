// Stand-in for the Linphone SDK's org.linphone.core.Factory: the entry point that builds the
// in-memory SIP stack's objects, used because the SDK is not served by any registry here.
package org.linphone.core;

public final class Factory {
    private static final Factory INSTANCE = new Factory();

    private Factory() {
    }

    public static Factory instance() {
        return INSTANCE;
    }

    /**
     * Creates a fresh in-memory core. The paths and the context are accepted for the glue code
     * that builds the core and are not used.
     */
    public Core createCore(String configPath, String factoryConfigPath, Object context) {
        // The SDK reads both config files and needs the Android context, but here every core
        // starts empty.
        return new Core();
    }

    /** Parses "sip:user@host[:port][;params]" or "sip:host"; returns null when it cannot. */
    public Address createAddress(String address) {
        return Address.parse(address);
    }

    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public AuthInfo createAuthInfo(String username, String password, String domain) {
        return new AuthInfo(username, password, domain);
    }
}
