// Stand-in for the Linphone SDK's org.linphone.core.RegistrationState: an account's registration
// state (None until it first registers), with only the constants in use. Used because the SDK is
// not served by any registry here.
package org.linphone.core;

public enum RegistrationState {
    /**
     * The SDK also has Cleared, reported after an account unregisters.
     */
    None, Progress, Ok, Failed
}
