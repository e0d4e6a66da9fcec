// Stand-in for the Linphone SDK's org.linphone.core.CallLog: the record a call leaves in the
// in-memory core's history, used because the SDK is not served by any registry here.
package org.linphone.core;

public final class CallLog {
    private final String callId;
    private final Call.Dir dir;
    private final Address fromAddress;
    private final Address toAddress;
    private final Address localAddress;
    private final long startDate = System.currentTimeMillis() / 1000;
    private Call.Status status = Call.Status.Success;
    private int duration;

    CallLog(String callId, Call.Dir dir, Address fromAddress, Address toAddress, Address localAddress) {
        this.callId = callId;
        this.dir = dir;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.localAddress = localAddress;
    }

    public String getCallId() {
        return callId;
    }

    public Call.Dir getDir() {
        return dir;
    }

    public Address getFromAddress() {
        return fromAddress;
    }

    public Address getToAddress() {
        return toAddress;
    }

    /** The app's own account address, on either side of the call. */
    public Address getLocalAddress() {
        return localAddress;
    }

    /** Seconds since the epoch at which the call was created. */
    public long getStartDate() {
        return startDate;
    }

    /** Talk time in seconds; final once the call has ended. */
    public int getDuration() {
        return duration;
    }

    /** Final once the call has ended. */
    public Call.Status getStatus() {
        return status;
    }

    void finish(Call.Status status, int duration) {
        this.status = status;
        this.duration = duration;
    }
}
