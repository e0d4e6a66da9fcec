/*
 * Renders one support issue as a collapsible card: a tappable header with a status icon, ticket
 * name, summary and a rotating arrow, and a body that is composed only while expanded. The body
 * lists the description, an optional support reply and the created and updated stamps, followed by
 * action buttons chosen by issue status. The card keeps only its own expanded flag. Loading state,
 * theme choice and the two action callbacks come from the caller, so the card never changes the
 * issue itself.
 */
package com.norravan.softphone.presentation.screens.more.screens.support.views

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.ButtonSizes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.domain.model.Issue
import com.norravan.softphone.domain.model.IssueStatuses
import unnamed.getAnnotateString

private const val TAG = "IssueCard"

/**
 * Sample Issue for the preview below. Its status is UNDEFINED, so the preview shows the tinted
 * success icon and, when expanded, no action buttons.
 */
private val mockIssue = Issue(
    ticketName = "Ticket-001",
    summary = "Unexpected app crash",
    status = IssueStatuses.UNDEFINED,
    description = "The app crashes when attempting to open the settings page.",
    responseFromSupport = "We're looking into this issue now.",
    createdAt = "2023-03-14T12:34:56Z",
    updatedAt = "2023-03-14T13:45:23Z",
    isEditable = true
)

/**
 * Stateless apart from the expanded flag: button clicks are only forwarded to getBackToWork or
 * onProblemSolved, and isLoading plus issue.isEditable decide whether those buttons are enabled.
 */
@Composable
fun IssueCard(
    issue: Issue,
    isLoading: Boolean,
    isDarkTheme: Boolean,
    getBackToWork: () -> Unit,
    onProblemSolved: () -> Unit,
) {
    // The card starts collapsed. rememberSaveable keeps the open or closed state through
    // recomposition and through restores of saved instance state, such as a configuration change.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // The arrow sits at -90 degrees when collapsed and 90 when expanded, a 180 degree turn. Its
    // 300 ms linear tween matches the animateContentSize spec below, so the arrow and the card
    // height move together.
    val rotationState by animateFloatAsState(
        targetValue = if (expanded) 90f else -90f,
        label = "animated arrow",
        animationSpec = tween(300, easing = LinearEasing)
    )

    // animateContentSize animates the height change when the body below is added to or removed
    // from composition. Without it the card would jump between its collapsed and expanded sizes.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(tween(300, easing = LinearEasing)),
        shape = RoundedCornerShape(Defaults.primaryShape),
        colors = CardDefaults.cardColors(
            containerColor = Theme.colors.cardBackgroundColor,
        )
    ) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this header column toggles expansion, so taps on the expanded body, including
            // its buttons, do not collapse the card. clip comes before clickable so the ripple
            // stays inside the rounded shape.
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Defaults.primaryShape))
                    .clickable { expanded = !expanded }
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the icon and ticket name all the width the arrow does not
                    // need, which keeps the arrow at the right edge whatever the ticket name
                    // length.
                    Row(
                        modifier = Modifier
                            .weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both waiting statuses share the clock icon, CANCEL gets the denied icon,
                        // and SOLVED, CLOSED and UNDEFINED share the success icon. The when has no
                        // else branch, so adding a status value means adding a branch here before
                        // the code compiles.
                        Icon(
                            painter = painterResource(
                                when (issue.status) {
                                    IssueStatuses.WAITING_FOR_SUPPORT -> R.drawable.ic_clock
                                    IssueStatuses.WAITING_FOR_CUSTOMER -> R.drawable.ic_clock
                                    IssueStatuses.SOLVED -> R.drawable.ic_success
                                    IssueStatuses.CLOSED -> R.drawable.ic_success
                                    IssueStatuses.CANCEL -> R.drawable.ic_denied
                                    IssueStatuses.UNDEFINED -> R.drawable.ic_success
                                }
                            ),
                            tint = if (issue.status == IssueStatuses.UNDEFINED) Theme.colors.unFocusAccentColor else Color.Unspecified,
                            modifier = Modifier.size(20.dp),
                            contentDescription = "icon"
                        )

                        DefaultSpacer(Modifier, false, SpacerSizes.SECONDARY)

                        Text(
                            text = issue.ticketName,
                            style = Theme.typography.medium16,
                            color = Theme.colors.primaryTextColor,
                        )
                    }

                    // This is the only element driven by rotationState. The drawable itself is
                    // never swapped; the rotation alone shows whether the card is open.
                    Icon(
                        modifier = Modifier
                            .size(20.dp)
                            .rotate(rotationState),
                        painter = painterResource(R.drawable.ic_arrow),
                        contentDescription = "arrow icon",
                        tint = Theme.colors.primaryIconColor
                    )
                }


                DefaultSpacer(
                    size = SpacerSizes.TERTIARY
                )
                // The summary is part of the header, so it stays visible while the card is
                // collapsed.
                Text(
                    text = issue.summary,
                    style = Theme.typography.regular14,
                    color = Theme.colors.primaryTextColor,
                )
            }

            // The body is composed only while expanded. Collapsing removes it from composition
            // instead of hiding it, so nothing in it, buttons included, exists while the card is
            // closed.
            if (expanded) {
                Column(
                    Modifier
                        .padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 20.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HorizontalDivider(color = Theme.colors.borderColorSecondary)
                    DefaultSpacer()
                    Text(
                        text = stringResource(R.string.support_screen_description_label),
                        style = Theme.typography.medium14
                    )
                    DefaultSpacer(
                        size = SpacerSizes.TERTIARY
                    )
                    Text(
                        text = issue.description,
                        style = Theme.typography.regular14
                    )

                    // The reply section, with its spacer and label, appears only when
                    // responseFromSupport is non-null. An empty string still shows the label above
                    // an empty text.
                    issue.responseFromSupport?.let { support ->
                        DefaultSpacer(
                            size = SpacerSizes.SECONDARY
                        )
                        Text(
                            text = stringResource(R.string.support_screen_support_answer_label),
                            style = Theme.typography.medium14
                        )
                        DefaultSpacer(
                            size = SpacerSizes.TERTIARY
                        )
                        Text(
                            text = support,
                            style = Theme.typography.regular14
                        )
                    }

                    DefaultSpacer(
                        size = SpacerSizes.SECONDARY
                    )
                    // Built as label, one space, then the raw createdAt string with no date
                    // formatting. For example, label L and createdAt T give "L T". The label is
                    // passed again to getAnnotateString with isBold = true alongside the full
                    // text.
                    val txtCreated = buildString {
                        append(stringResource(R.string.support_screen_created_label))
                        append(" ")
                        append(issue.createdAt)
                    }
                    Text(
                        text = getAnnotateString(
                            txtCreated,
                            stringResource(R.string.support_screen_created_label),
                            isBold = true
                        ),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular14
                    )
                    DefaultSpacer(
                        size = SpacerSizes.TERTIARY
                    )
                    // Same layout as the created line, using the updated label and the raw
                    // updatedAt string.
                    val txtUpdated = buildString {
                        append(stringResource(R.string.support_screen_updated_label))
                        append(" ")
                        append(issue.updatedAt)
                    }
                    Text(
                        text = getAnnotateString(
                            txtUpdated,
                            stringResource(R.string.support_screen_updated_label),
                            isBold = true
                        ),
                        color = Theme.colors.primaryTextColor,
                        style = Theme.typography.regular14
                    )

                    // Action buttons depend on status. WAITING_FOR_CUSTOMER shows two buttons,
                    // CANCEL and CLOSED show one reopen button, and every other status shows none.
                    when (issue.status) {
                        IssueStatuses.WAITING_FOR_CUSTOMER -> {
                            DefaultSpacer(
                                size = SpacerSizes.PRIMARY
                            )

                            // isDarkTheme only chooses outlined over filled buttons. Labels,
                            // sizes, callbacks and the enabled rule are the same in both branches.
                            if (isDarkTheme) {
                                // Every button here is enabled only when isLoading is false and
                                // issue.isEditable is true. While the caller reports loading, no
                                // button can send a second call.
                                DefaultOutlineButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonSize = ButtonSizes.SECONDARY,
                                    enabled = !isLoading && issue.isEditable,
                                    onClick = onProblemSolved,
                                    content = {
                                        Text(
                                            text = stringResource(R.string.support_screen_problem_solved_button),
                                        )
                                    }
                                )

                                DefaultSpacer(size = SpacerSizes.SECONDARY)

                                // Second button: back to work, wired to getBackToWork.
                                DefaultOutlineButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonSize = ButtonSizes.SECONDARY,
                                    enabled = !isLoading && issue.isEditable,
                                    onClick = getBackToWork,
                                    content = {
                                        Text(
                                            text = stringResource(R.string.support_screen_back_to_work_button),
                                        )
                                    }
                                )
                            } else {
                                // Filled versions of the same two buttons: problem solved calls
                                // onProblemSolved, and back to work calls getBackToWork.
                                DefaultButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonSize = ButtonSizes.SECONDARY,
                                    enabled = !isLoading && issue.isEditable,
                                    onClick = onProblemSolved,
                                    content = {
                                        Text(
                                            text = stringResource(R.string.support_screen_problem_solved_button),
                                        )
                                    }
                                )

                                DefaultSpacer(size = SpacerSizes.SECONDARY)

                                DefaultButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonSize = ButtonSizes.SECONDARY,
                                    enabled = !isLoading && issue.isEditable,
                                    onClick = getBackToWork,
                                    content = {
                                        Text(
                                            text = stringResource(R.string.support_screen_back_to_work_button),
                                        )
                                    }
                                )
                            }
                        }

                        // The reopen button reuses getBackToWork. The same callback therefore runs
                        // for both the waiting and the cancelled or closed states, and the caller
                        // can tell them apart only through the issue's status.
                        IssueStatuses.CANCEL, IssueStatuses.CLOSED -> {
                            DefaultSpacer(
                                size = SpacerSizes.PRIMARY
                            )

                            if (isDarkTheme) {
                                DefaultOutlineButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonSize = ButtonSizes.SECONDARY,
                                    enabled = !isLoading && issue.isEditable,
                                    onClick = getBackToWork,
                                    content = {
                                        Text(
                                            text = stringResource(R.string.support_screen_click_to_reopen),
                                        )
                                    }
                                )
                            } else {
                                DefaultButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonSize = ButtonSizes.SECONDARY,
                                    enabled = !isLoading && issue.isEditable,
                                    onClick = getBackToWork,
                                    content = {
                                        Text(
                                            text = stringResource(R.string.support_screen_click_to_reopen),
                                        )
                                    }
                                )
                            }
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}

/**
 * Preview with a no-op callback for each action and the light-theme branch, so the filled button
 * variants would be used.
 */
@Composable
@Preview
fun PreviewIssueCard() {

    IssueCard(
        issue = mockIssue,
        isLoading = false,
        isDarkTheme = false,
        getBackToWork = {},
        onProblemSolved = {}
    )
}
