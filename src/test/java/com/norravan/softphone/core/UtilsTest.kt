/*
 * Pins down how Utils formats and normalizes phone numbers, matches search words against names,
 * and reads a country and number type from an international number. Inputs it cannot handle are
 * checked to come back unchanged or as null.
 */
package com.norravan.softphone.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {
    @Test
    fun formatPhoneNumber_formatsRussianTrunkPrefixAndInternationalNumbers() {
        assertEquals("8 (912) 345-67-89", Utils.formatPhoneNumber("89123456789"))
        // Too short to split into groups, so it is returned as given; non-digit text at the end of
        // this test behaves the same way.
        assertEquals("8912", Utils.formatPhoneNumber("8912"))
        assertEquals("+7 (912) 345-67-89", Utils.formatPhoneNumber("79123456789"))
        assertEquals("+44 (20) 7946 0018", Utils.formatPhoneNumber("+442079460018"))
        assertEquals("abc", Utils.formatPhoneNumber("abc"))
    }

    @Test
    fun toShortPhoneNumber_stripsPunctuationAndTurnsTrunkEightIntoSeven() {
        assertEquals("79123456789", Utils.toShortPhoneNumber("+7 (912) 345-67-89"))
        assertEquals("79123456789", Utils.toShortPhoneNumber("8 912 345-67-89"))
        // The leading 8 is kept when the rest is not digits.
        assertEquals("8abc", Utils.toShortPhoneNumber("8abc"))
    }

    @Test
    fun textMatch_needsEveryWordToStartAWordOfTheText() {
        // "jo" starts "John" and "sm" starts "Smith", so this matches; "ann" starts no word of
        // "John Smith", so that one fails.
        assertTrue(Utils.textMatch("jo sm", "John Smith"))
        assertTrue(Utils.textMatch("jo", "John Jones"))
        assertFalse(Utils.textMatch("ann", "John Smith"))
    }

    @Test
    fun getCountryAndNumberType_readsInternationalPrefixesAndRefusesShortNumbers() {
        assertNull(Utils.getCountryAndNumberType("12345"))
        // A leading 00 must be read exactly like a leading +.
        val viaZeros = Utils.getCountryAndNumberType("0079123456789")
        assertEquals(Utils.getCountryAndNumberType("+79123456789"), viaZeros)
        assertEquals(com.norravan.softphone.R.string.type_mobile, viaZeros?.second)
    }
}
