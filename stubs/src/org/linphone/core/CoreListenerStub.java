// Stand-in for the Linphone SDK's org.linphone.core.CoreListenerStub: a CoreListener whose
// callbacks do nothing, to be overridden selectively. Used because the SDK is not served by any
// registry here.
package org.linphone.core;

/**
 * As in the SDK, the bodies are empty, but only these two callbacks exist to override.
 */
public class CoreListenerStub implements CoreListener {
    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    @Override
    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {
    }
}
