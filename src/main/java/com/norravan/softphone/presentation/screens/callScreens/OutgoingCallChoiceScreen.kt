/*
 * Renders a full-screen outgoing-call view with the contact name, the phone number, a square
 * picture and a single end-call button. When it first enters composition it hides the status and
 * navigation bars and picks their icon appearance from isDarkTheme. All content comes from the
 * parameters, and the only action it reports back is a tap on the button through onRejectCall. The
 * file-wide suppression lets error-level deprecated APIs used here, such as the ripple-theme
 * local, compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.norravan.softphone.presentation.screens.callScreens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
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
import com.norravan.softphone.core_ui.theme.OnBackgroundRipple
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun OutgoingCallChoiceScreen(
    thumbnailPath: String?,
    fromContact: String,
    phoneNumber: String,
    onRejectCall: () -> Unit,
    isDarkTheme: Boolean
) {
    val view = LocalView.current
    // Hide the system bars while this full-screen call view is shown
    LaunchedEffect(null) {
        // The cast requires the view's context to be a ComponentActivity and throws if it is some
        // other context.
        val window = (view.context as ComponentActivity).window
        val insetsController = WindowCompat.getInsetsController(window, view)
        // The flags are the inverse of isDarkTheme, so a light theme gets dark bar icons. The
        // constant null key means this block runs once per entry into composition, and a later
        // change of isDarkTheme does not run it again.
        insetsController.isAppearanceLightStatusBars = !isDarkTheme
        insetsController.isAppearanceLightNavigationBars = !isDarkTheme
        // With this behaviour, a swipe from the edge shows the hidden bars only for a moment.
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(
            WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.primaryBackgroundColor)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The top padding is applied outside the scroll, so the 48dp gap stays fixed. The
        // horizontal padding is applied inside the scroll, so the scrolled content is inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 48.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Text(
                    text = fromContact,
                    color = Theme.colors.primaryTextColor,
                    textAlign = TextAlign.Center,
                    style =  Theme.typography.medium24
                )
                Text(
                    text = phoneNumber,
                    color =Theme.colors.secondaryTextColor,
                    textAlign = TextAlign.Center,
                    style =   Theme.typography.regular20
                )
                Text(
                    text = stringResource(R.string.Incoming_call),
                    color = Theme.colors.secondaryTextColor,
                    style =   Theme.typography.regular14
                )
            }

            // Taking 80% of the width with a 1:1 aspect ratio keeps the picture area square at any
            // screen width.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .aspectRatio(1f)
                    .background(Theme.colors.primaryBackgroundColor),
                contentAlignment = Alignment.TopStart
            ) {
                // A null path selects the bundled placeholder. Any non-null string is passed to
                // Coil as the model.
                if (thumbnailPath != null) {
                    AsyncImage(
                        model = thumbnailPath,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(35.dp))
                    )
                } else {
                    // The placeholder drawable is chosen by theme, and it is clipped to a circle,
                    // while a loaded thumbnail gets 35dp rounded corners instead.
                    Image(
                        painter = painterResource(id = if (isDarkTheme) R.drawable.person_contact_dark else R.drawable.person_contact),
                        contentDescription = "Profile picture",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                    )
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            // Supplying OnBackgroundRipple here changes the press ripple only for clickables
            // inside this block, which is just the end-call button.
            CompositionLocalProvider(LocalRippleTheme provides OnBackgroundRipple) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),

                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The theme decides the style: a light theme gives a solid red fill with a
                    // transparent border, and a dark theme gives a transparent fill with a 1dp red
                    // border. A 28dp corner radius is half of the 56dp height, so the ends are
                    // fully round. The clip comes before clickable, which keeps the ripple inside
                    // the pill shape. Being the only weighted child in the row, the button takes
                    // the full width.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp)
                            .background(
                                color = if (isDarkTheme) Color.Transparent else Color(
                                    0xFFEB5757
                                ),
                                shape = RoundedCornerShape(28.dp)
                            )
                            .clip(RoundedCornerShape(28.dp))
                            .clickable { onRejectCall() }
                            .border(
                                BorderStroke(
                                    1.dp,
                                    color = if (isDarkTheme) Color(0xFFEB5757) else Color.Transparent
                                ),
                                RoundedCornerShape(28.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon is always tinted white in both themes. The decline string
                        // serves as its accessibility description.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_call_end),
                            contentDescription = stringResource(R.string.notification_action_decline),
                            modifier = Modifier.size(24.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}
