/*
 * Turns a raw field value into display text chosen by its field type, adding the currency symbol
 * and, for per-period values, a localized period name; it must be called from a composable because
 * it reads string resources.
 */
package com.norravan.softphone.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norravan.softphone.domain.model.Periods
import com.norravan.softphone.domain.repository.showcaseRepository.models.FieldTypes

@Composable
fun getValueByType(o: Any?, type: FieldTypes, currencySymbol: String, period: Periods): String {
    return when (type) {
        FieldTypes.PRICE -> {
            // A Double is truncated toward zero, so 12.9 shows as "12"; other values print as they
            // are, and null prints as "null".
            val value = if (o is Double) o.toInt() else o
            "$value $currencySymbol"
        }

        FieldTypes.TEXT -> {
            o.toString()
        }

        FieldTypes.UNIT -> {
            val value = if (o is Double) o.toInt() else o
            "$value"
        }

        FieldTypes.PER_PERIOD -> {
            if (o is Double) {
                "${o.toInt()} $currencySymbol/${stringResource(period.stringResId)}"
            } else {
                "$o $currencySymbol/${stringResource(period.stringResId)}"
            }
        }
    }
}
