// Stand-in for the Linphone SDK's org.linphone.core.TransportType: the SIP transport of an account, with only the constants in use.
// Used because the SDK is not served by any registry here.
package org.linphone.core;

public enum TransportType {
    /**
     * The SDK also defines Tcp, Tls and Dtls.
     */
    Udp
}
