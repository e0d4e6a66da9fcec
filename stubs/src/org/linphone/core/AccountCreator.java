// Stand-in for the Linphone SDK's org.linphone.core.AccountCreator: collects a username,
// password, domain and transport and adds the matching account and credentials to the in-memory
// core, used because the SDK is not served by any registry here.
package org.linphone.core;

public final class AccountCreator {
    private final Core core;
    private String username;
    private String password;
    private String domain;
    private TransportType transport = TransportType.Udp;

    AccountCreator(Core core) {
        this.core = core;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public TransportType getTransport() {
        return transport;
    }

    public void setTransport(TransportType transport) {
        this.transport = transport;
    }

    /**
     * Adds credentials and an account (identity "sip:username@domain", server "sip:domain") to the
     * core. Missing pieces are not checked here: the account then fails to register.
     */
    public Account createAccountInCore() {
        Factory factory = Factory.instance();
        AccountParams params = factory.createAccountParams();
        params.setIdentityAddress(factory.createAddress("sip:" + username + "@" + domain));
        params.setServerAddress(factory.createAddress("sip:" + domain));
        core.addAuthInfo(factory.createAuthInfo(username, password, domain));
        Account account = core.createAccount(params);
        core.addAccount(account);
        return account;
    }
}
