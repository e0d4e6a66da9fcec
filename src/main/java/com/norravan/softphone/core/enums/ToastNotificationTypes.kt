/*
 * Ties each toast notification type to the string resource ID that its message text comes from, so
 * a caller can turn a constant into text through Android resources.
 */
package com.norravan.softphone.core.enums

import androidx.annotation.StringRes
import com.norravan.softphone.R

enum class ToastNotificationTypes(
    @StringRes val toastStringResId: Int,
) {
    SERVER_ERROR(R.string.server_error),
    FETCH_SMS_ERROR(R.string.fetch_sms_error),
    HAVE_NO_MCN_SIM(R.string.have_no_sim_card),
    LOAD_SIP_ACCOUNTS_ERROR(R.string.load_sip_accounts_error),
    APP_NOT_ALLOW_ON_DEVICE(R.string.app_not_allow_on_device),
    DEVICE_REGISTRATION_ERROR(R.string.registration_device_error),
    UNKNOWN_ERROR(R.string.default_error),
    INIT_ERROR(R.string.init_error),
    APP_NOT_REGISTERED_ERROR(R.string.app_version_not_found_error),
    SAVED(R.string.saved),
    SUCCESS_DELETED(R.string.ok_btn)
}
