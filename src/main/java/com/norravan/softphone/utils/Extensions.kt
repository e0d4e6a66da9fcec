/*
 * Small extension helpers: one walks a Context's wrapper chain to find its Activity, two format
 * numbers with two decimals and a dot separator whatever the locale, and one formats a numeric
 * phone number in international style for a country dialing code.
 */
package com.norravan.softphone.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.blongho.country_data.World
import com.google.i18n.phonenumbers.PhoneNumberUtil

fun Context.findActivity(): Activity {
    var context = this
    // Each pass unwraps one ContextWrapper layer; reaching a context that is not a wrapper ends
    // the loop and leads to the exception.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("Permissions should be called in the context of an Activity")
}

fun String.toDecimal(): String =
    String.format("%.2f", this.toDouble()).replace(',', '.')

fun Double.toDecimal(): String =
    String.format("%.2f", this).replace(',', '.')

fun Long.toFormattedPhoneNumber(countryCode: Int): String {
    val util = PhoneNumberUtil.getInstance()

    val country = World.getCountryFrom(countryCode)
    val region = country.alpha2

    // If parsing or formatting throws, the plain digits are returned unchanged.
    return try {
        val phone = util.parse(this.toString(), region)
        util.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
    } catch (e: Exception) {
        this.toString()
    }
}
