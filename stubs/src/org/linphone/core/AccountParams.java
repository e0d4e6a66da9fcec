// Stand-in for the Linphone SDK's org.linphone.core.AccountParams: an account's settings held in
// memory, used because the SDK is not served by any registry here.
package org.linphone.core;

public final class AccountParams {
    private Address identityAddress;
    private Address serverAddress;
    private int expires = 3600;
    private boolean pushNotificationAllowed;
    private boolean rtpBundleEnabled;

    AccountParams() {
    }

    public AccountParams clone() {
        AccountParams copy = new AccountParams();
        copy.identityAddress = identityAddress == null ? null : identityAddress.clone();
        copy.serverAddress = serverAddress == null ? null : serverAddress.clone();
        copy.expires = expires;
        copy.pushNotificationAllowed = pushNotificationAllowed;
        copy.rtpBundleEnabled = rtpBundleEnabled;
        return copy;
    }

    /** The identity's domain (the SIP domain the account belongs to), or null without identity. */
    public String getDomain() {
        return identityAddress == null ? null : identityAddress.getDomain();
    }

    public Address getIdentityAddress() {
        return identityAddress;
    }

    public void setIdentityAddress(Address identityAddress) {
        this.identityAddress = identityAddress;
    }

    public Address getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(Address serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public boolean getPushNotificationAllowed() {
        return pushNotificationAllowed;
    }

    public void setPushNotificationAllowed(boolean pushNotificationAllowed) {
        this.pushNotificationAllowed = pushNotificationAllowed;
    }

    public boolean isRtpBundleEnabled() {
        return rtpBundleEnabled;
    }

    public void setRtpBundleEnabled(boolean rtpBundleEnabled) {
        this.rtpBundleEnabled = rtpBundleEnabled;
    }
}
