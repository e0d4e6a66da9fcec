// Stand-in for the Linphone SDK's org.linphone.core.CoreListener: the core's callbacks, used
// because the SDK is not served by any registry here. Parameters are deliberately un-annotated:
// Kotlin callers override them both as nullable and as non-null.
package org.linphone.core;

/**
 * Only two of the SDK's many core callbacks are declared here.
 */
public interface CoreListener {
    void onCallStateChanged(Core core, Call call, Call.State state, String message);

    void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message);
}
