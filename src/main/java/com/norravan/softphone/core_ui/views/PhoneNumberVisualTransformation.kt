/*
 * Builds the displayed number one digit at a time, inserting separators before fixed digit
 * positions. It then builds two lookup tables, so the cursor and selection map between positions
 * in the bare digits and positions in the formatted text.
 */
package com.norravan.softphone.core_ui.views

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows a digits-only phone number in international form while it is typed: "79991234567"
 * reads "+7 (999) 123-45-67". Separators appear only once the digit after them is typed, and
 * digits past the eleventh are appended without separators. The field's value keeps the bare
 * digits.
 */
class PhoneNumberVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val out = StringBuilder()
        // originalToTransformed[i] is where the i-th digit lands; the last entry is the end.
        val originalToTransformed = IntArray(digits.length + 1)
        // For "7999", "+" is added and the 7 lands at 1. Then " (" is added and the first 9 lands
        // at 4, the next ones at 5 and 6. The end entry is 7 and the text reads "+7 (999".
        digits.forEachIndexed { index, char ->
            out.append(separatorBefore(index))
            originalToTransformed[index] = out.length
            out.append(char)
        }
        originalToTransformed[digits.length] = out.length

        // transformedToOriginal[t] is the number of digits in the first t transformed characters.
        val transformedToOriginal = IntArray(out.length + 1)
        // count rises only when t reaches the next digit's position, so separator positions map to
        // the number of digits before them. For "+7 (999", offsets 2 and 3 (the space and the
        // bracket) both map back to 1.
        var count = 0
        for (t in 0 until out.length) {
            transformedToOriginal[t] = count
            // The bound stops count from going past the digit total.
            if (count < digits.length && originalToTransformed[count] == t) count++
        }
        transformedToOriginal[out.length] = digits.length

        // Both lookups clamp offsets that fall outside their table, so they never throw for
        // out-of-range positions.
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                originalToTransformed[offset.coerceIn(0, digits.length)]

            override fun transformedToOriginal(offset: Int): Int =
                transformedToOriginal[offset.coerceIn(0, out.length)]
        }
        return TransformedText(AnnotatedString(out.toString()), offsetMapping)
    }

    /**
     * Maps a digit index to the text placed before it: "+" before the first digit, " (" before the
     * second, ") " before the fifth, "-" before the eighth and tenth. Every other index, including
     * 11 and above, adds nothing.
     */
    private fun separatorBefore(index: Int): String = when (index) {
        0 -> "+"
        1 -> " ("
        4 -> ") "
        7, 9 -> "-"
        else -> ""
    }

    /**
     * The class holds no state, so any two instances compare equal and share one hash code. A new
     * instance made on recomposition therefore counts as the same transformation.
     */
    override fun equals(other: Any?): Boolean = other is PhoneNumberVisualTransformation

    override fun hashCode(): Int = PhoneNumberVisualTransformation::class.hashCode()
}
