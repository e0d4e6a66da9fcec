/*
 * Static helpers for a softphone UI: they clean and reformat dialled phone numbers, look up a
 * number's country, line type and flag through libphonenumber, map currency codes to symbols, and
 * build a manufacturer-specific autostart intent. Every helper is stateless and takes the shared
 * PhoneNumberUtil singleton where it needs one. getCountryAndNumberType and getFlagResourceId
 * share the same preparation, turning a "00" or bare-digit prefix into "+" before parsing, so both
 * accept the same inputs and reject the same ones. No call order is required.
 */
package com.norravan.softphone.core

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.blongho.country_data.World
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.norravan.softphone.R
import java.util.Locale

class Utils {
    companion object {
        /**
         * Only the six listed codes get a symbol; any other code, for example "JPY", is returned
         * unchanged.
         */
        fun getCurrencySymbol(currencyCode: String): String {
            return when (currencyCode) {
                "USD" -> "$"
                "EUR" -> "€"
                "GBP" -> "£"
                "RUB" -> "₽"
                "CHF" -> "CHF"
                "HUF" -> "Ft"
                else -> {
                    currencyCode
                }
            }
        }

        /**
         * The result is null on any manufacturer other than xiaomi (matched ignoring case), and
         * also if building the intent throws, so callers must handle null.
         */
        fun getAutostartIntent(): Intent? {
            return try {
                when {
                    "xiaomi".equals(Build.MANUFACTURER, ignoreCase = true) -> Intent().apply {
                        component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
                    }
                    else -> null
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Removes whitespace, commas, hyphens, parentheses and plus signs, then applies the 8-to-7
         * rule: "8 (912) 345-67-89" becomes "89123456789" and then "79123456789".
         */
        fun toShortPhoneNumber(phone: String): String {
            return toRussianNumber(Regex("[\\s,\\-,(,),+]").replace(phone, "").trim())
        }

        /**
         * An empty string parses to null, so the && in toRussianNumber stops before phone[0] is
         * read on empty input.
         */
        private fun isNumeric(toCheck: String): Boolean {
            return toCheck.toDoubleOrNull() != null
        }

        /**
         * The leading 8 is swapped for 7 only when the whole string is numeric; "8abc" is returned
         * as it is.
         */
        private fun toRussianNumber(phone: String): String {
            if (isNumeric(phone) && phone[0] == '8') {
                return "7" + phone.substring(1)
            }

            return phone
        }

        /**
         * A search word counts once if any text word starts with it, ignoring case. The result is
         * true only when that count equals the number of search words: "jo sm" against "John
         * Smith" gives 2 == 2, and "jo" against "John Jones" gives 1 == 1.
         */
        fun textMatch(searchVal: String, text: String): Boolean {
            val words = searchVal.split(" ")

            val matches = words.count {
                val searchItem = it
                text.split(" ").indexOfFirst { it.lowercase().startsWith(searchItem.lowercase()) } != -1
            }

            return matches == words.size
        }

        /**
         * A number starting with "8" takes a fixed grouping path, and every other number goes
         * through libphonenumber.
         */
        fun formatPhoneNumber(rawNumber: String): String {
            val digitsOnly = rawNumber.filter { it.isDigit() }
            if (rawNumber.startsWith("8")) {
                // The length test counts digits, but the "8" prefix test looks at the raw text:
                // "89123456789" gives "8 (912) 345-67-89", while "8912" is returned unchanged.
                if (digitsOnly.length >= 11) {
                    val countryCode = digitsOnly[0]
                    val areaCode = digitsOnly.substring(1, 4)
                    val xxx = digitsOnly.substring(4, 7)
                    val yy = digitsOnly.substring(7, 9)
                    val zz = digitsOnly.substring(9, 11)

                    return "$countryCode ($areaCode) $xxx-$yy-$zz"
                } else {
                    return rawNumber
                }
            }
            val phoneUtil = PhoneNumberUtil.getInstance()

            // A single leading plus is removed and then added back, so "49..." and "+49..." both
            // parse as international numbers with no default region.
            val normalized = rawNumber.let {
                if (it.startsWith("+")) it.substring(1) else it
            }

            val phoneNumber = try {
                phoneUtil.parse("+${normalized}", null)
            } catch (e: Exception) {
                // If parsing fails, the method returns the original input instead of a partly
                // formatted string.
                return rawNumber
            }
            val regionCode = phoneUtil.getRegionCodeForNumber(phoneNumber)
            val fullFormatted = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)


            // The INTERNATIONAL string is fed to the region's as-you-type formatter one character
            // at a time, and only the output after the last character is kept.
            val asYouType = phoneUtil.getAsYouTypeFormatter(regionCode)

            var result = ""
            for (char in fullFormatted) {
                result = asYouType.inputDigit(char)
            }


            // The first group after the country code is wrapped in parentheses, for example "+44
            // 20 7946 0958" becomes "+44 (20) 7946 0958".
            return result.replaceFirst(("(\\+\\d{1,3}) (\\d{1,4})").toRegex(), "$1 ($2)")
        }

        /**
         * Returns null for input shorter than six characters, for input that fails to parse, and
         * when no region or type is found. "0049..." is turned into "+49..." before parsing.
         */
        fun getCountryAndNumberType(phoneNumber: String): Pair<String, Int?>? {
            if (phoneNumber.length < 6) return null
            val phoneUtil = PhoneNumberUtil.getInstance()
            var internationalNumber = phoneNumber
            if (internationalNumber.isNotEmpty()) {
                if (internationalNumber.startsWith("00")) {
                    internationalNumber = internationalNumber.substring(2)
                }
                if (!internationalNumber.startsWith("+")) {
                    internationalNumber = "+$internationalNumber"
                }
            }
            val parsedNumber = try {
                phoneUtil.parse(internationalNumber, null)
            } catch (e: Exception) {
                null
            }
            val regionCode = parsedNumber?.let { phoneUtil.getRegionCodeForNumber(it) }
            val numberType = parsedNumber?.let { phoneUtil.getNumberType(it) }
            if (regionCode == null || numberType == null) return null
            // A Locale with an empty language and only a region gives that country's name in the
            // device's default locale.
            val displayCountry = Locale("", regionCode)
                .displayCountry
            // Types without a mapping, such as UNKNOWN, give a null resource id, but the country
            // name is still returned.
            val resId = when (numberType) {
                PhoneNumberUtil.PhoneNumberType.MOBILE -> R.string.type_mobile
                PhoneNumberUtil.PhoneNumberType.FIXED_LINE -> R.string.type_fixed_line
                PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE -> R.string.type_fixed_line_or_mobile
                PhoneNumberUtil.PhoneNumberType.TOLL_FREE -> R.string.type_toll_free
                PhoneNumberUtil.PhoneNumberType.PREMIUM_RATE -> R.string.type_premium_rate
                PhoneNumberUtil.PhoneNumberType.SHARED_COST -> R.string.type_shared_cost
                PhoneNumberUtil.PhoneNumberType.VOIP -> R.string.type_voip
                PhoneNumberUtil.PhoneNumberType.PERSONAL_NUMBER -> R.string.type_personal_number
                PhoneNumberUtil.PhoneNumberType.PAGER -> R.string.type_pager
                PhoneNumberUtil.PhoneNumberType.UAN -> R.string.type_uan
                PhoneNumberUtil.PhoneNumberType.VOICEMAIL -> R.string.type_voicemail
                else -> null
            }
            return Pair(displayCountry, resId)
        }

        /**
         * Uses the same length check and prefix preparation as getCountryAndNumberType; the region
         * code is lowercased before the flag lookup.
         */
        fun getFlagResourceId(phoneNumber: String): Int? {
            if (phoneNumber.length < 6) return null
            val phoneUtil = PhoneNumberUtil.getInstance()
            var internationalNumber = phoneNumber
            if (internationalNumber.isNotEmpty()) {
                if (internationalNumber.startsWith("00")) {
                    internationalNumber = internationalNumber.substring(2)
                }
                if (!internationalNumber.startsWith("+")) {
                    internationalNumber = "+$internationalNumber"
                }
            }
            val parsedNumber = try {
                phoneUtil.parse(internationalNumber, null)
            } catch (e: Exception) {
                null
            }
            val regionCode = parsedNumber?.let { phoneUtil.getRegionCodeForNumber(it) }

            if (regionCode == null) return null

            return World.getFlagOf(regionCode.lowercase())
        }
    }
}
