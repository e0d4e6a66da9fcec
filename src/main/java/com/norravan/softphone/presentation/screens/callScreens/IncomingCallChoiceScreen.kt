/*
 * Shows a full-screen incoming-call prompt with the caller's name, number and avatar above a
 * two-part decline/accept button. When the screen is first composed, a LaunchedEffect takes the
 * host activity's window, sets the bar icon appearance from isDarkTheme and hides the status and
 * navigation bars. The content is a scrollable column inside a themed Box. The avatar comes from
 * thumbnailPath when it is non-null and from a placeholder drawable otherwise. Tapping the left or
 * right half of the button row calls onRejectCall or onAcceptCall; the screen keeps no state of
 * its own.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.screens.callScreens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import coil.compose.AsyncImage
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes

/**
 * isDarkTheme is passed in rather than read from the theme, and it drives the system bar setup,
 * the placeholder drawable and both button styles.
 */
@Composable
fun IncomingCallChoiceScreen(
    thumbnailPath: String?,
    fromContact: String,
    phoneNumber: String,
    onAcceptCall: () -> Unit,
    onRejectCall: () -> Unit,
    isDarkTheme: Boolean
) {
    // The view is needed only to reach its context and the activity window.
    val view = LocalView.current
    val rippleTheme = OnBackgroundRipple
    // Keyed on null, the effect runs once each time the screen enters composition, so a later
    // change to isDarkTheme does not update the bars. The cast on the next line throws if the
    // view's context is not a ComponentActivity.
    LaunchedEffect(null) {
        val window = (view.context as ComponentActivity).window
        val insetsController = WindowCompat.getInsetsController(window, view)
        // A light appearance draws dark bar icons, so the flag is the inverse of the dark theme to
        // keep the icons readable on the background.
        insetsController.isAppearanceLightStatusBars = !isDarkTheme
        insetsController.isAppearanceLightNavigationBars = !isDarkTheme
        // The bars stay hidden, but a swipe from the edge shows them for a moment before they hide
        // again.
        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
        )
    }

    // systemBarsPadding keeps the content clear of the bar areas for the times when the bars are
    // shown by a swipe.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.primaryBackgroundColor)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding comes before verticalScroll, so it sits outside the scrolled area and
        // stays fixed. The horizontal padding comes after, so it applies to the scrolled content.
        // Children are spaced 16dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 48.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer adds to the 16dp spacing, so the header starts 40dp below the column's
            // top padding.
            Spacer(modifier = Modifier.height(24.dp))
            // Header with caller name and number
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The text is centred so that long contact names wrap around the middle.
                Text(
                    text = fromContact,
                    color = Theme.colors.primaryTextColor,
                    style = Theme.typography.medium24,
                    textAlign = TextAlign.Center
                )
                // The number is shown even when it is the same as fromContact, because neither
                // text is ever hidden.
                Text(
                    text = phoneNumber,
                    color = Theme.colors.secondaryTextColor,
                    style = Theme.typography.regular20,
                    textAlign = TextAlign.Center
                )
                // This label takes its text from a localized resource rather than a hard-coded
                // string.
                Text(
                    text = stringResource(R.string.Incoming_call),
                    color = Theme.colors.secondaryTextColor,
                    style = Theme.typography.regular14
                )

            }


            // The avatar area is a square 80% of the column's inner width. For example, on a
            // 360dp-wide screen the width is 360 − 32 = 328dp, so the square is about 262dp per
            // side.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .aspectRatio(1f) // keep it square
                    .background(Theme.colors.primaryBackgroundColor),
                contentAlignment = Alignment.TopStart
            ) {
                // Main avatar
                if (thumbnailPath != null) {
                    // The remote thumbnail fills the square with 35dp rounded corners. It has no
                    // content description, so screen readers skip it.
                    AsyncImage(
                        model = thumbnailPath,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(35.dp))
                    )

                } else {
                    // The placeholder is clipped to a circle, unlike the rounded square used for a
                    // loaded thumbnail. Its drawable switches with the theme.
                    Image(
                        painter = painterResource(
                            if (isDarkTheme) R.drawable.person_contact_dark else R.drawable.person_contact
                        ),
                        contentDescription = "Profile picture",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                    )
                }
            }

            // Spacer to push bottom content down
            Spacer(Modifier.weight(1f))

            // Bottom buttons
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 48.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                // The custom ripple applies only to the two button halves inside this provider.
                CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        // Decline
                        val declineColor =
                            if (isDarkTheme) Color.Transparent else Color(0xFFEB5757)
                        // Only the left corners are rounded, so the decline half and the accept
                        // half together form a pill split down the middle.
                        val declineShape = RoundedCornerShape(
                            topStart = 40.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 40.dp
                        )
                        // Modifier order matters here. The background is drawn with the shape, the
                        // clip keeps the clickable ripple inside that shape, and the border is
                        // drawn on top. In the dark theme the fill is transparent with a red 1dp
                        // outline; in the light theme the fill is red and the outline is
                        // transparent. Each half takes an equal share of the row width.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(ButtonSizes.PRIMARY.height)
                                .background(color = declineColor, shape = declineShape)
                                .clip(shape = declineShape)
                                .clickable(onClick = onRejectCall)
                                .border(
                                    border = BorderStroke(
                                        1.dp,
                                        if (isDarkTheme) Color(0xFFEB5757) else Color.Transparent
                                    ),
                                    shape = declineShape,
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon stays white in both themes, so in the dark theme it sits
                            // directly on the screen background.
                            Icon(
                                painter = painterResource(R.drawable.ic_call_end),
                                contentDescription = stringResource(R.string.notification_action_decline),
                                modifier = Modifier.size(32.dp),
                                tint = Color.White
                            )
                        }

                        // This spacer is the horizontal gap between the two halves.
                        DefaultSpacer(isVertical = false, size = SpacerSizes.TERTIARY)

                        // Accept
                        val acceptColor = if (isDarkTheme) Color.Transparent else Color(0xFF47A992)
                        // This shape mirrors declineShape, with only the right corners rounded.
                        val acceptShape = RoundedCornerShape(
                            topStart = 0.dp, topEnd = 40.dp, bottomEnd = 40.dp, bottomStart = 0.dp
                        )
                        // This half uses the same modifier order and the same dark/light
                        // fill-versus-outline rule as the decline half, in green, and calls
                        // onAcceptCall.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(ButtonSizes.PRIMARY.height)
                                .background(color = acceptColor, shape = acceptShape)
                                .clip(shape = acceptShape)
                                .clickable(onClick = onAcceptCall)
                                .border(
                                    shape = acceptShape,
                                    border = BorderStroke(
                                        1.dp,
                                        if (isDarkTheme) Color(0xFF47A992) else Color.Transparent
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The accept description comes from the same resource group as the
                            // decline label, so both buttons announce their action to
                            // accessibility services.
                            Icon(
                                painter = painterResource(R.drawable.ic_call_on),
                                contentDescription = stringResource(R.string.notification_action_accept),
                                modifier = Modifier.size(32.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
        }
    }
}
