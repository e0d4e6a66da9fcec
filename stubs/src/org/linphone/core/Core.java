// Stand-in for the Linphone SDK's org.linphone.core.Core: an in-memory SIP stack used because the
// SDK is not served by any registry here. Nothing goes over the network: accounts "register" by
// checking what they carry, calls move through their states when the app acts on them or when
// RemoteParty (the far side, for tests and demos) does. Listeners are told synchronously, on the
// thread that caused the change.
package org.linphone.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Core {
    private final List<CoreListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<CallLog> callLogs = new CopyOnWriteArrayList<>();
    private final AudioDevice earpiece = new AudioDevice("Earpiece", AudioDevice.Type.Earpiece, true);
    private final AudioDevice speaker = new AudioDevice("Speaker", AudioDevice.Type.Speaker, false);

    private volatile boolean started;
    private volatile Account defaultAccount;
    private volatile Call currentCall;
    private boolean pushNotificationEnabled;
    private boolean sessionExpiresEnabled;
    private int sessionExpiresValue;
    private SessionExpiresRefresher sessionExpiresRefresherValue = SessionExpiresRefresher.Unspecified;
    private boolean audioAdaptiveJittcompEnabled;
    private boolean adaptiveRateControlEnabled;
    private boolean echoCancellationEnabled;
    private boolean nativeRingingEnabled;
    private boolean ringDuringIncomingEarlyMedia;
    private String ring;
    private String limeX3DhServerUrl;
    private String userAgent;
    private AudioDevice outputAudioDevice = earpiece;
    private AudioDevice inputAudioDevice = earpiece;

    Core() {
    }

    // ---- life cycle and listeners

    /** Starts the core: accounts added so far (and later) register right away. */
    public int start() {
        started = true;
        for (Account account : accounts) {
            if (account.getState() == RegistrationState.None) register(account);
        }
        return 0;
    }

    public void addListener(CoreListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(CoreListener listener) {
        listeners.remove(listener);
    }

    // ---- accounts and registration

    public AccountCreator createAccountCreator(String xmlrpcUrl) {
        // The URL is ignored here, while Linphone's creator sends its server requests to it.
        return new AccountCreator(this);
    }

    public Account createAccount(AccountParams params) {
        return new Account(this, params);
    }

    public void addAuthInfo(AuthInfo authInfo) {
        authInfos.add(authInfo);
    }

    /** Adds the account; in a started core it registers at once (Progress, then Ok or Failed). */
    public int addAccount(Account account) {
        accounts.add(account);
        if (started) register(account);
        return 0;
    }

    public Account[] getAccountList() {
        return accounts.toArray(new Account[0]);
    }

    public Account getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(Account account) {
        defaultAccount = account;
    }

    /** Removes every account. No registration state is reported for them. */
    public void clearAccounts() {
        accounts.clear();
        defaultAccount = null;
    }

    /** Registers every account again. */
    public void refreshRegisters() {
        if (!started) return;
        for (Account account : accounts) register(account);
    }

    void onAccountParamsChanged(Account account) {
        if (started && accounts.contains(account)) register(account);
    }

    private void register(Account account) {
        // Progress and the outcome are reported back to back on the calling thread here, while
        // Linphone reports the outcome later, when the registrar answers.
        notifyRegistration(account, RegistrationState.Progress, "Registration in progress");
        String problem = registrationProblem(account.getParams());
        if (problem == null) {
            notifyRegistration(account, RegistrationState.Ok, "Registration successful");
        } else {
            notifyRegistration(account, RegistrationState.Failed, problem);
        }
    }

    /** Null when the account can register, otherwise why it cannot. */
    private String registrationProblem(AccountParams params) {
        Address identity = params == null ? null : params.getIdentityAddress();
        if (identity == null || isEmpty(identity.getUsername())) return "No identity address";
        if (params.getServerAddress() == null) return "No server address";
        for (AuthInfo info : authInfos) {
            boolean sameUser = identity.getUsername().equals(info.getUsername());
            boolean sameDomain = info.getDomain() == null || info.getDomain().equals(identity.getDomain());
            if (sameUser && sameDomain && !isEmpty(info.getPassword())) return null;
        }
        return "Unauthorized";
    }

    private void notifyRegistration(Account account, RegistrationState state, String message) {
        account.changeState(state, message);
        for (CoreListener listener : listeners) {
            listener.onAccountRegistrationStateChanged(this, account, state, message);
        }
    }

    // ---- calls

    public Call inviteAddressWithParams(Address address, CallParams params) {
        CallParams used = params == null ? new CallParams() : params;
        Address local = localIdentity();
        String callId = used.getCustomHeader("Call-ID");
        if (callId == null) callId = newCallId(address);
        CallLog log = new CallLog(callId, Call.Dir.Outgoing, local, address, local);
        Call call = new Call(this, Call.Dir.Outgoing, address, address, log, used);
        calls.add(call);
        currentCall = call;
        // All three outgoing states are reported before this method returns here, while Linphone
        // reports Progress and Ringing later, as the far side answers the INVITE.
        changeCallState(call, Call.State.OutgoingInit, "Starting outgoing call");
        changeCallState(call, Call.State.OutgoingProgress, "Outgoing call in progress");
        changeCallState(call, Call.State.OutgoingRinging, "Remote ringing");
        return call;
    }

    Call receiveCall(String fromNumber) {
        Address local = localIdentity();
        Address from = Address.parse("sip:" + fromNumber + "@" + local.getDomain());
        if (from == null) throw new IllegalArgumentException("Not a usable number: " + fromNumber);
        CallLog log = new CallLog(newCallId(local), Call.Dir.Incoming, from, local, local);
        Call call = new Call(this, Call.Dir.Incoming, from, local, log, new CallParams());
        calls.add(call);
        if (currentCall == null) currentCall = call;
        changeCallState(call, Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    public CallParams createCallParams(Call call) {
        return call == null ? new CallParams() : call.getParamsCopy();
    }

    public int getCallsNb() {
        return calls.size();
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    /** The call being talked on or just placed; null while every call is paused. */
    public Call getCurrentCall() {
        return currentCall;
    }

    void setCurrentCall(Call call) {
        currentCall = call;
    }

    /** Takes an ended call out of the list and keeps its log, before End is reported. */
    void removeEndedCall(Call call) {
        calls.remove(call);
        callLogs.add(0, call.getCallLog());
        if (currentCall == call) {
            currentCall = null;
            for (Call other : calls) {
                if (other.getState() != Call.State.Paused) {
                    currentCall = other;
                    break;
                }
            }
        }
    }

    void changeCallState(Call call, Call.State state, String message) {
        call.setStateInternal(state);
        for (CoreListener listener : listeners) {
            listener.onCallStateChanged(this, call, state, message);
        }
    }

    /** Newest first. */
    public CallLog[] getCallLogs() {
        return callLogs.toArray(new CallLog[0]);
    }

    public void clearCallLogs() {
        callLogs.clear();
    }

    public Conference getConference() {
        // Always null in this stub, which has no conferences, while Linphone gives the current
        // conference.
        return null;
    }

    public boolean isNetworkReachable() {
        // Always true here, while Linphone reports the reachability it last detected or was given.
        return true;
    }

    private Address localIdentity() {
        Account account = defaultAccount;
        if (account == null && !accounts.isEmpty()) account = accounts.get(0);
        Address identity = account == null ? null : account.getParams().getIdentityAddress();
        return identity != null ? identity.clone() : Address.parse("sip:anonymous@localhost");
    }

    private static String newCallId(Address address) {
        String host = address == null ? "localhost" : address.getDomain();
        return java.util.UUID.randomUUID().toString().replace("-", "") + "@" + host;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- audio

    public AudioDevice[] getAudioDevices() {
        // Always the same two devices here, while Linphone lists the ones the phone has, such as
        // Bluetooth or a headset.
        return new AudioDevice[] {earpiece, speaker};
    }

    public AudioDevice[] getExtendedAudioDevices() {
        return new AudioDevice[] {earpiece, speaker};
    }

    public AudioDevice getDefaultOutputAudioDevice() {
        return earpiece;
    }

    public AudioDevice getDefaultInputAudioDevice() {
        return earpiece;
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

    /** The device list is fixed, so there is nothing to reload. */
    public void reloadSoundDevices() {
    }

    /** Plays nothing: there is no sound output in the stand-in. */
    public int playDtmf(char dtmf, int durationMs) {
        return 0;
    }

    // ---- plain settings, stored and returned as they are

    public void setPushNotificationEnabled(boolean enable) {
        pushNotificationEnabled = enable;
    }

    public void setUserAgent(String name, String version) {
        userAgent = version == null ? name : name + "/" + version;
    }

    public boolean isSessionExpiresEnabled() {
        return sessionExpiresEnabled;
    }

    public void setSessionExpiresEnabled(boolean enabled) {
        sessionExpiresEnabled = enabled;
    }

    public int getSessionExpiresValue() {
        return sessionExpiresValue;
    }

    public void setSessionExpiresValue(int value) {
        sessionExpiresValue = value;
    }

    public SessionExpiresRefresher getSessionExpiresRefresherValue() {
        return sessionExpiresRefresherValue;
    }

    public void setSessionExpiresRefresherValue(SessionExpiresRefresher value) {
        sessionExpiresRefresherValue = value;
    }

    public boolean isAudioAdaptiveJittcompEnabled() {
        return audioAdaptiveJittcompEnabled;
    }

    public void setAudioAdaptiveJittcompEnabled(boolean enabled) {
        audioAdaptiveJittcompEnabled = enabled;
    }

    public boolean isAdaptiveRateControlEnabled() {
        return adaptiveRateControlEnabled;
    }

    public void setAdaptiveRateControlEnabled(boolean enabled) {
        adaptiveRateControlEnabled = enabled;
    }

    public boolean isEchoCancellationEnabled() {
        return echoCancellationEnabled;
    }

    public void setEchoCancellationEnabled(boolean enabled) {
        echoCancellationEnabled = enabled;
    }

    public boolean isNativeRingingEnabled() {
        return nativeRingingEnabled;
    }

    public void setNativeRingingEnabled(boolean enabled) {
        nativeRingingEnabled = enabled;
    }

    public boolean getRingDuringIncomingEarlyMedia() {
        return ringDuringIncomingEarlyMedia;
    }

    public void setRingDuringIncomingEarlyMedia(boolean enabled) {
        ringDuringIncomingEarlyMedia = enabled;
    }

    public String getRing() {
        return ring;
    }

    public void setRing(String ring) {
        this.ring = ring;
    }

    public String getLimeX3DhServerUrl() {
        return limeX3DhServerUrl;
    }

    public void setLimeX3DhServerUrl(String url) {
        limeX3DhServerUrl = url;
    }
}
