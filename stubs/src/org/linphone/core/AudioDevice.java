// Stand-in for the Linphone SDK's org.linphone.core.AudioDevice: the in-memory stack has exactly
// two fixed devices, an earpiece (plays and records) and a speaker (plays). Used because the SDK
// is not served by any registry here.
package org.linphone.core;

public final class AudioDevice {
    public enum Type {
        Earpiece,
        Speaker,
        Bluetooth,
        BluetoothA2DP,
        HearingAid,
        Headphones,
        Headset
    }

    public enum Capabilities {
        CapabilityRecord,
        CapabilityPlay
    }

    private final String driverName;
    private final Type type;
    private final boolean canRecord;

    AudioDevice(String driverName, Type type, boolean canRecord) {
        this.driverName = driverName;
        this.type = type;
        this.canRecord = canRecord;
    }

    public String getDriverName() {
        return driverName;
    }

    public Type getType() {
        return type;
    }

    public boolean hasCapability(Capabilities capability) {
        return capability == Capabilities.CapabilityPlay || canRecord;
    }

    @Override
    public String toString() {
        return driverName;
    }
}
