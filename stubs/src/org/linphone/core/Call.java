// Stand-in for the Linphone SDK's org.linphone.core.Call: one call of the in-memory SIP stack and
// its state machine, used because the SDK is not served by any registry here. Every state change
// is reported to the core's listeners. The far side's actions come from RemoteParty.
package org.linphone.core;

public final class Call {
    public enum State {
        IncomingReceived,
        IncomingEarlyMedia,
        OutgoingInit,
        OutgoingProgress,
        OutgoingRinging,
        Connected,
        StreamsRunning,
        Paused,
        Error,
        End,
        Released
    }

    public enum Dir {
        Outgoing(0),
        Incoming(1);

        private final int value;

        Dir(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }

    public enum Status {
        Success(0),
        Aborted(1),
        Missed(2),
        Declined(3);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }

    private final Core core;
    private final Dir dir;
    private final Address remoteAddress;
    private final Address toAddress;
    private final CallLog callLog;
    private final StringBuilder sentDtmfs = new StringBuilder();
    private CallParams params;
    private volatile State state;
    private Reason reason = Reason.None;
    private boolean microphoneMuted;
    private AudioDevice outputAudioDevice;
    private AudioDevice inputAudioDevice;
    private long connectedAtMillis;
    private long endedAtMillis;

    Call(Core core, Dir dir, Address remoteAddress, Address toAddress, CallLog callLog, CallParams params) {
        this.core = core;
        this.dir = dir;
        this.remoteAddress = remoteAddress;
        this.toAddress = toAddress;
        this.callLog = callLog;
        this.params = params;
        this.state = dir == Dir.Outgoing ? State.OutgoingInit : State.IncomingReceived;
    }

    // ---- what the app reads

    public State getState() {
        return state;
    }

    public Dir getDir() {
        return dir;
    }

    /** Never null: Reason.None unless the call was declined. */
    public Reason getReason() {
        return reason;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    /** The called address: the remote one for outgoing calls, the local account's for incoming. */
    public Address getToAddress() {
        return toAddress;
    }

    public CallLog getCallLog() {
        return callLog;
    }

    /** Whole seconds since the call was connected; 0 before that. */
    public int getDuration() {
        if (connectedAtMillis == 0) return 0;
        long end = endedAtMillis != 0 ? endedAtMillis : System.currentTimeMillis();
        return (int) ((end - connectedAtMillis) / 1000);
    }

    public boolean getMicrophoneMuted() {
        return microphoneMuted;
    }

    public void setMicrophoneMuted(boolean muted) {
        microphoneMuted = muted;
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

    // ---- what the app does; each returns 0 on success, -1 when the call is in the wrong state

    /** Answers a ringing incoming call: Connected, and it becomes the current call. */
    public int accept() {
        if (!isRingingIn()) return -1;
        connect("Connected");
        return 0;
    }

    public int acceptWithParams(CallParams params) {
        if (params != null && isRingingIn()) this.params = params;
        return accept();
    }

    /** Refuses a ringing incoming call with the given reason: End, then Released. */
    public int decline(Reason reason) {
        if (!isRingingIn()) return -1;
        end(Status.Declined, reason, "Call declined");
        return 0;
    }

    /** Hangs up: End, then Released. The log says Success if it was talked on, else Aborted/Declined. */
    public int terminate() {
        if (isEnded()) return -1;
        if (connectedAtMillis != 0) {
            end(Status.Success, Reason.None, "Call terminated");
        } else if (dir == Dir.Outgoing) {
            end(Status.Aborted, Reason.None, "Call aborted");
        } else {
            end(Status.Declined, Reason.Declined, "Call declined");
        }
        return 0;
    }

    /** Holds a connected call: Paused; the core then has no current call. */
    public int pause() {
        if (state != State.Connected && state != State.StreamsRunning) return -1;
        if (core.getCurrentCall() == this) core.setCurrentCall(null);
        // Goes straight to Paused in this stub, while Linphone passes through Pausing first and
        // reaches Paused once the far side acknowledges.
        core.changeCallState(this, State.Paused, "Call paused");
        return 0;
    }

    /** Takes a paused call back: StreamsRunning, and it becomes the current call again. */
    public int resume() {
        if (state != State.Paused) return -1;
        core.setCurrentCall(this);
        // Goes straight to StreamsRunning here, while Linphone passes through Resuming first.
        core.changeCallState(this, State.StreamsRunning, "Call resumed");
        return 0;
    }

    /** Sends one DTMF digit to the far side (see RemoteParty.receivedDtmfs); no state change. */
    public int sendDtmf(char dtmf) {
        if (state != State.Connected && state != State.StreamsRunning) return -1;
        // Only records the digit for RemoteParty in this stub, while Linphone sends it to the far
        // side over the call.
        sentDtmfs.append(dtmf);
        return 0;
    }

    // ---- used by Core and RemoteParty

    CallParams getParamsCopy() {
        return params.copy();
    }

    void setStateInternal(State state) {
        this.state = state;
    }

    String getSentDtmfs() {
        return sentDtmfs.toString();
    }

    void remoteAnswer() {
        if (dir == Dir.Outgoing && (state == State.OutgoingInit
                || state == State.OutgoingProgress || state == State.OutgoingRinging)) {
            connect("Connected");
        }
    }

    void remoteHangUp() {
        if (isEnded()) return;
        if (connectedAtMillis != 0) {
            end(Status.Success, Reason.None, "Call ended by remote");
        } else if (dir == Dir.Outgoing) {
            end(Status.Declined, Reason.Declined, "Call declined by remote");
        } else {
            end(Status.Missed, Reason.None, "Call cancelled by remote");
        }
    }

    private boolean isRingingIn() {
        return dir == Dir.Incoming
                && (state == State.IncomingReceived || state == State.IncomingEarlyMedia);
    }

    private boolean isEnded() {
        return state == State.End || state == State.Released || state == State.Error;
    }

    private void connect(String message) {
        connectedAtMillis = System.currentTimeMillis();
        core.setCurrentCall(this);
        // The call stops at Connected in this stub, while Linphone moves on to StreamsRunning once
        // media flows, so here StreamsRunning is seen only after a resume.
        core.changeCallState(this, State.Connected, message);
    }

    private void end(Status status, Reason endReason, String message) {
        endedAtMillis = System.currentTimeMillis();
        reason = endReason;
        callLog.finish(status, getDuration());
        core.removeEndedCall(this);
        core.changeCallState(this, State.End, message);
        // Released follows End at once on the same thread here, while Linphone reports it later.
        core.changeCallState(this, State.Released, "Call released");
    }
}
