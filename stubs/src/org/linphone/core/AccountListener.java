// Stand-in for the Linphone SDK's org.linphone.core.AccountListener: the per-account
// registration callback, used because the SDK is not served by any registry here.
package org.linphone.core;

public interface AccountListener {
    void onRegistrationStateChanged(Account account, RegistrationState state, String message);
}
