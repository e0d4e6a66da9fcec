/*
 * Lays out the beta warning as a header, a scrolling body of paragraphs from string-array
 * resources and a fixed row of two buttons at the bottom. The buttons pass their events to
 * BetaWarningViewModel, and Continue also navigates on the root controller. Paragraphs with a bold
 * part are built by withBoldPart, which finds the bold substring inside the paragraph and styles
 * only that range.
 */
package com.norravan.softphone.presentation.screens.betaWarning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.navigation.rootNavHost.RootScreens

/**
 * Shown once for beta builds. Continue remembers the acceptance and moves on to the main host or
 * the auth graph, chosen by isAuth; Decline closes the app.
 */
@Composable
fun BetaWarning(
    navController: NavController,
    isAuth: Boolean,
    viewModel: BetaWarningViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val regularTexts = stringArrayResource(R.array.warning_screen_text_regular)
    // Each regular item is a paragraph of its own, while each bold array is a single paragraph. A
    // bold array must hold at least two items, because items 0 and 1 are indexed below.
    val boldText1 = stringArrayResource(R.array.warning_screen_text_with_bold_1)
    val boldText2 = stringArrayResource(R.array.warning_screen_text_with_bold_2)

    DefaultScreen(
        isNeedBottomInset = true,
        header = {
            DefaultHeader(
                title = stringResource(R.string.warning_screen_alert_text),
                isDarkTheme = viewModel.isDarkTheme,
            )
        },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = Defaults.primaryScreenHorizontalPadding,
                    vertical = Defaults.primaryScreenVerticalPadding,
                ),
        ) {
            // The text column takes the remaining height through weight and scrolls by itself, so
            // long text never pushes the buttons off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                regularTexts.forEach {
                    Text(
                        text = it,
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular16,
                    )
                }
                // Item [0] is the paragraph and item [1] the part of it shown in bold.
                listOf(boldText1, boldText2).forEach {
                    Text(
                        text = withBoldPart(it[0], it[1]),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular16,
                    )
                }
            }

            DefaultSpacer()

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Decline passes the context captured at composition inside the CloseApp event for
                // the view model to act on.
                DefaultOutlineButton(
                    modifier = Modifier.weight(1f),
                    buttonSize = ButtonSizes.SECONDARY,
                    onClick = {
                        viewModel.obtainEvent(BetaWarningViewModelEvent.CloseApp(context))
                    },
                    content = BetaWarningComposableSingletons.declineLabel,
                )
                // The acceptance event is sent before navigating, so it reaches the view model
                // before this destination leaves the back stack.
                DefaultButton(
                    modifier = Modifier.weight(1f),
                    buttonSize = ButtonSizes.SECONDARY,
                    onClick = {
                        viewModel.obtainEvent(BetaWarningViewModelEvent.AcceptBetaWarning)
                        navController.navigate(
                            route = if (isAuth) {
                                // A true isAuth opens the bottom navigation host; a false one
                                // opens the auth graph.
                                RootScreens.BottomNavigationHost.route.key
                            } else {
                                RootScreens.AuthGraph.route.key
                            },
                            builder = {
                                // The warning leaves the back stack, so Back cannot return to it.
                                popUpTo(
                                    route = RootScreens.BetaWarning.route.key + "/{isAuth}",
                                    popUpToBuilder = {
                                        inclusive = true
                                    }
                                )
                            }
                        )
                    },
                    content = BetaWarningComposableSingletons.continueLabel,
                )
            }
        }
    }
}

/**
 * Appends the whole text and bolds only the first occurrence of boldPart; if it is not found, the
 * paragraph stays plain. For example, "Do not share data" with "not" bolds the range 3 to 6.
 */
private fun withBoldPart(text: String, boldPart: String): AnnotatedString = buildAnnotatedString {
    append(text)
    val start = text.indexOf(boldPart)
    if (start >= 0) {
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + boldPart.length)
    }
}
