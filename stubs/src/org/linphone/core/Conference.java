// Stand-in for the Linphone SDK's org.linphone.core.Conference: the type of Core.getConference(),
// which is always null in the in-memory stack (it has no conferences). Used because the SDK is
// not served by any registry here.
package org.linphone.core;

public final class Conference {
    private AudioDevice outputAudioDevice;
    private AudioDevice inputAudioDevice;

    private Conference() {
    }

    public boolean isIn() {
        return false;
    }

    public AudioDevice getOutputAudioDevice() {
        return outputAudioDevice;
    }

    public void setOutputAudioDevice(AudioDevice device) {
        outputAudioDevice = device;
    }

    public AudioDevice getInputAudioDevice() {
        return inputAudioDevice;
    }

    public void setInputAudioDevice(AudioDevice device) {
        inputAudioDevice = device;
    }
}
