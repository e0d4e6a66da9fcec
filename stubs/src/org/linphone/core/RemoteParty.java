// Part of the stand-in for the Linphone SDK (org.linphone.core), which no registry here serves:
// the far side of the in-memory SIP stack. It is the only way calls get answered, hung up from
// the other end or come in. The app never calls it; it is for tests and demos only. Its effects
// reach the core's listeners synchronously on the calling thread, so call it from the main
// thread when activities or services are listening.
package org.linphone.core;

/**
 * The SDK has no such class; there, answers, remote hang-ups and incoming calls arrive over the
 * network.
 */
public final class RemoteParty {
    private RemoteParty() {
    }

    /**
     * A call comes in from the given number (e.g. "+79001234567", as "sip:<number>@<account's
     * domain>") to the core's default account, or its first account. It is reported as
     * IncomingReceived, becomes the current call if there is none, and is returned.
     */
    public static Call ringIn(Core core, String fromNumber) {
        return core.receiveCall(fromNumber);
    }

    /** The far side picks up an outgoing call that is still ringing: it becomes Connected. */
    public static void answer(Call call) {
        call.remoteAnswer();
    }

    /**
     * The far side hangs up: End, then Released. A talked-on call is logged as Success, an
     * unanswered outgoing one as Declined (reason Declined), an unanswered incoming one as Missed.
     */
    public static void hangUp(Call call) {
        call.remoteHangUp();
    }

    /** The DTMF digits the far side has received on this call, in order. */
    public static String receivedDtmfs(Call call) {
        return call.getSentDtmfs();
    }
}
