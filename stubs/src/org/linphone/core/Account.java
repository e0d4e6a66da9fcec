// Stand-in for the Linphone SDK's org.linphone.core.Account: one SIP account of the in-memory
// stack with its registration state, used because the SDK is not served by any registry here.
package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Account {
    private final Core core;
    private AccountParams params;
    private RegistrationState state = RegistrationState.None;
    private final List<AccountListener> listeners = new CopyOnWriteArrayList<>();

    Account(Core core, AccountParams params) {
        this.core = core;
        this.params = params;
    }

    public AccountParams getParams() {
        return params;
    }

    /** Replaces the settings; an account already in a started core registers again with them. */
    public void setParams(AccountParams params) {
        this.params = params;
        core.onAccountParamsChanged(this);
    }

    public RegistrationState getState() {
        return state;
    }

    public void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    void changeState(RegistrationState newState, String message) {
        state = newState;
        for (AccountListener listener : listeners) {
            listener.onRegistrationStateChanged(this, newState, message);
        }
    }
}
