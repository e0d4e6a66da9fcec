// Stand-in for the Linphone SDK's org.linphone.core.Reason: why a call ended, with only the constants in use.
// Used because the SDK is not served by any registry here.
package org.linphone.core;

public enum Reason {
    /**
     * The SDK's Reason has many more values.
     */
    None, Declined, NotAnswered, Busy
}
