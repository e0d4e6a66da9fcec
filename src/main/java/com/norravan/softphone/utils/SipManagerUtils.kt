/*
 * Static helpers for the linphone SIP layer. They derive display names and phone numbers from SIP
 * addresses, match a number against device contacts, set the user agent and default account on a
 * Core, build a server address, and check connectivity. getDisplayName reads the shared core
 * through MainApplication.sipCoreManager; the other helpers use only their arguments or Android
 * system services. None keep state between calls.
 */
package com.norravan.softphone.utils

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.norravan.softphone.MainApplication
import com.norravan.softphone.core.DeviceInfo
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core.enums.Flavors
import com.norravan.softphone.domain.repository.contactsRepository.ContactRepository
import java.io.IOException
import org.linphone.core.Address
import org.linphone.core.Core
import org.linphone.core.Factory

class SipManagerUtils {
    companion object {
        fun getDisplayName(address: Address?): String {
            if (address == null) return "[null]"

            val original = address.asStringUriOnly()
            // Everything from the first '*' on is dropped, so "sip:100*2@host" is compared as
            // "sip:100".
            val cleaned = original.substringBefore("*")

            val displayName = address.displayName
            // When the address has no display name, the name is taken from the registered account
            // whose identity reduces to the same cleaned URI, provided that name is non-empty.
            if (displayName == null) {
                val account = MainApplication.sipCoreManager.core.accountList.find { account ->
                    account.params.identityAddress?.asStringUriOnly()?.substringBefore("*") == cleaned
                }
                if (account != null) {
                    val identity = account.params?.identityAddress?.displayName
                    if (!identity.isNullOrEmpty()) {
                        return identity
                    }
                }
            }

            // Fallback order is display name, then user part, then the cleaned URI.
            return address.displayName ?: address.username ?: cleaned
        }

        @Throws(IOException::class)
        suspend fun isPhoneNumberInContacts(
            phoneNumber: String,
            contactRepository: ContactRepository,
        ): Boolean {

            // Without contacts permission no lookup is made and the answer is false.
            if (!contactRepository.checkContactPermission()) return false

            val contacts = contactRepository.getContacts()
            // Purely alphabetic input, such as a name, counts as found without comparing numbers.
            if (containsOnlyLetters(phoneNumber)) return true
            val cleanedNumber = phoneNumber.filter { it.isDigit() }
            return contacts.any { contact ->
                if (cleanedNumber.startsWith("+8")) {
                    contact.phones.any { phone ->
                        val cleanedContactNumber: String =
                            phone.replace(Regex("[^0-9]"), "")

                        cleanedContactNumber == cleanedNumber
                    }
                } else {
                    val plusPrefixedNumber = if (cleanedNumber.startsWith("7")) {
                        "+$cleanedNumber"
                    } else {
                        cleanedNumber
                    }

                    // For a number starting with 7, a contact stored with a leading 8 also
                    // matches, e.g. 79161234567 matches 89161234567.
                    val eightPrefixedNumber = if (cleanedNumber.startsWith("7")) {
                        "8" + cleanedNumber.substring(1)
                    } else {
                        cleanedNumber
                    }

                    val plusSevenAsEight = if (cleanedNumber.startsWith("+7")) {
                        "8" + cleanedNumber.substring(2)
                    } else {
                        cleanedNumber
                    }

                    // A contact matches when any of its phones, reduced to digits, equals one of
                    // the candidate forms built above.
                    contact.phones.any { phone ->
                        val cleanedContactNumber: String =
                            phone.replace(Regex("[^0-9]"), "")

                        cleanedContactNumber == plusSevenAsEight || cleanedContactNumber == eightPrefixedNumber || cleanedContactNumber == plusPrefixedNumber
                    }
                }
            }
        }

        /**
         * Returns true for an empty string as well, because all() holds when there are no
         * characters.
         */
        private fun containsOnlyLetters(input: String): Boolean {
            return input.all { it.isLetter() }
        }

        fun getFormattedPhoneNumber(address: Address): String {
            val original = address.asStringUriOnly()
            // For example, "sip:100*5@host" yields "100": take the text after the last "sip:", cut
            // it before the last "@", then cut it before any "*".
            val contactNumber =
                original.substringAfterLast("sip:").substringBeforeLast("@").substringBefore("*")
            return Utils.formatPhoneNumber(contactNumber)
        }

        fun getCleanedAddress(address: Address): Address {
            // clean() is applied to the result of clone(), not to the address passed in.
            val cleanAddress = address.clone()
            cleanAddress.clean()
            return cleanAddress
        }

        fun userAgent(core: Core, enterPushMode: Boolean = false) {
            val appName =
                if ("mcnBetaRustore".contains(Apps.MCN.key) || "mcnBetaRustore" == Flavors.STAGE.flavorsName)
                    "MCN Softphone" else "KOMPaaS Softphone"
            val versionName = DeviceInfo().versionName
            val device = DeviceInfo().device
            val osVersion = DeviceInfo().osVersion

            // The two strings differ only in the "(push)" or "(foreground)" marker, followed by
            // the device and OS version.
            val userAgentPush = "$appName.$versionName (push) / $device / $osVersion"
            val userAgent = "$appName.$versionName (foreground) / $device / $osVersion"

            val finalUserAgent = if (enterPushMode) userAgentPush else userAgent

            core.setUserAgent(finalUserAgent, null)
        }

        fun getAccountSip(core: Core, username: String) {
            // Makes the account whose identity user part equals username the default; if none
            // matches, the default account stays as it was.
            core.accountList.find { it.params.identityAddress?.username == username }?.let {
                core.defaultAccount = it
            }
        }

        fun createSipAddress(domain: String): Address? {
            // One specific domain gets port 50600, and every other domain uses the standard SIP
            // port 5060.
            val port = if (domain == "sip.provider.example") 50600 else 5060
            val address = Factory.instance().createAddress("sip:$domain")
            // If createAddress gives null, setting the port is skipped and null is returned.
            address?.port = port

            return address
        }

        fun checkIfNetworkHasLowBandwidth(context: Context): Boolean {
            val cm =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            var isLowBandwidth = false
            if (networkInfo != null && networkInfo.isConnected) {
                // Only a connected mobile network on GPRS, EDGE or iDEN counts as low bandwidth;
                // Wi-Fi, other mobile subtypes and having no network all give false.
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    when (networkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                            -> {
                            isLowBandwidth = true
                        }
                    }
                }
            }
            return isLowBandwidth
        }

        fun isInternetConnectionLost(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // True when there is no active network or when that network is not connected.
            return activeNetwork == null || !activeNetwork.isConnected // Проверяем активность сети
        }

    }
}
