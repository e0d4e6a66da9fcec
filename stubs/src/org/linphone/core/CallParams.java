// Stand-in for the Linphone SDK's org.linphone.core.CallParams: the settings a call is placed or
// answered with, held in memory because the SDK is not served by any registry here.
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CallParams {
    private boolean lowBandwidthEnabled;
    private MediaEncryption mediaEncryption = MediaEncryption.None;
    private final Map<String, String> customHeaders = new LinkedHashMap<>();

    CallParams() {
    }

    public boolean isLowBandwidthEnabled() {
        return lowBandwidthEnabled;
    }

    public void setLowBandwidthEnabled(boolean enabled) {
        lowBandwidthEnabled = enabled;
    }

    public MediaEncryption getMediaEncryption() {
        return mediaEncryption;
    }

    public void setMediaEncryption(MediaEncryption encryption) {
        mediaEncryption = encryption;
    }

    /** A "Call-ID" header becomes the call's id in its CallLog. */
    public void addCustomHeader(String name, String value) {
        customHeaders.put(name, value);
    }

    String getCustomHeader(String name) {
        return customHeaders.get(name);
    }

    CallParams copy() {
        CallParams copy = new CallParams();
        copy.lowBandwidthEnabled = lowBandwidthEnabled;
        copy.mediaEncryption = mediaEncryption;
        copy.customHeaders.putAll(customHeaders);
        return copy;
    }
}
