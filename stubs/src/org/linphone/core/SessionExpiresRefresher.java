// Stand-in for the Linphone SDK's org.linphone.core.SessionExpiresRefresher: which side refreshes a SIP session, with only the constants in use.
// Used because the SDK is not served by any registry here.
package org.linphone.core;

public enum SessionExpiresRefresher {
    /**
     * The SDK also defines UAC.
     */
    Unspecified, UAS
}
