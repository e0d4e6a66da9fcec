// Stand-in for the Linphone SDK's org.linphone.core.MediaEncryption: the media encryption of a call, with only the constants in use.
// Used because the SDK is not served by any registry here.
package org.linphone.core;

public enum MediaEncryption {
    /**
     * The SDK also defines SRTP, ZRTP and DTLS.
     */
    None
}
