/*
 * Draws a tappable payment button whose picture depends on a currency code and on the theme. The
 * single composable matches the code against six supported values. Each branch builds the same
 * clipped, clickable box around a 48 dp icon, differing only in the drawable and the accessibility
 * label. Any other code, including an empty one, gets the unknown-currency artwork. The click
 * callback is passed straight through and the composable holds no state, so it recomposes from its
 * arguments alone.
 */
package com.norravan.softphone.presentation.screens.home.softphone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R

/**
 * The caller owns the currency and theme values and decides what a tap does, while the button only
 * forwards the tap through onClick. The modifier is optional, but currency, isDarkTheme and
 * onClick must be given, so named arguments are the easiest way to call it.
 */
@Composable
fun PaymentIconBtn (
    modifier: Modifier = Modifier,
    currency: String,
    isDarkTheme: Boolean,
    onClick: () -> Unit
) {
    // Matching is exact and case-sensitive, so "usd" or " USD" falls through to the else branch.
    // For example, currency = "EUR" with isDarkTheme = false selects ic_payment_btn_eur_light.
    when (currency) {
        "CHF" -> {
            // Clip comes before clickable so the press ripple is bounded by the 8 dp rounded
            // corners. Swapping them would let the ripple draw as a square past the corners.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart
            ) {
                // The theme picks between two separate drawables rather than tinting one, because
                // the artwork keeps its own colors.
                if (isDarkTheme) {
                    // Color.Unspecified tells Icon to apply no tint, so the multicolor drawable is
                    // shown as drawn; the default tint would flatten it to the single content
                    // color.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_chf_dark),
                        contentDescription = "CHF",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    // In the light variant the content description matches the dark one, so screen
                    // readers announce the same currency code in either theme.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_chf_light),
                        contentDescription = "CHF",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        "EUR" -> {
            // This branch has the same layout as the CHF branch, so changing the clip radius,
            // alignment or icon size means editing every branch, including the fallback, to keep
            // the buttons consistent.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart
            ) {
                if (isDarkTheme) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_eur_dark),
                        contentDescription = "EUR",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_eur_light),
                        contentDescription = "EUR",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        "GBP" -> {
            // Each added currency needs a matching pair of dark and light drawables named as in
            // this branch, since a missing R.drawable entry stops the code from compiling.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart
            ) {
                if (isDarkTheme) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_gbp_dark),
                        contentDescription = "GBP",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_gbp_light),
                        contentDescription = "GBP",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        "HUF" -> {
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart
            ) {
                if (isDarkTheme) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_huf_dark),
                        contentDescription = "HUF",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_huf_light),
                        contentDescription = "HUF",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        "RUB" -> {
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart
            ) {
                if (isDarkTheme) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_rub_dark),
                        contentDescription = "RUB",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_rub_light),
                        contentDescription = "RUB",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        "USD" -> {
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart
            ) {
                if (isDarkTheme) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_usd_dark),
                        contentDescription = "USD",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_usd_light),
                        contentDescription = "USD",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        else -> {
            // This fallback covers any code not listed above, including an empty string. It keeps
            // the same shape and click handling, so an unsupported currency still produces a
            // working button.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.TopStart
            ) {
                if (isDarkTheme) {
                    // The accessibility label here is the literal UNKNOWN_CURRENCY rather than the
                    // code passed in, so the actual currency string is not announced.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_unknown_dark),
                        contentDescription = "UNKNOWN_CURRENCY",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_payment_btn_unknown_light),
                        contentDescription = "UNKNOWN_CURRENCY",
                        modifier = modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                }
            }

        }
    }
}
