/*
 * Shows a bottom sheet with a row of preset range tabs above a date range picker, and keeps both
 * in step with the fetch range the caller holds. An incoming range flows one way: an effect keyed
 * on it selects the matching tab, marks its days in the picker, then sets a flag. The other way,
 * an effect keyed on the picked days reports a complete manual pick as the custom range through
 * the callback. Tab taps only report a preset, and the picker follows once the caller passes it
 * back. Picker days are UTC midnights while ranges use the device's zone, so two helpers convert
 * between them.
 */
package com.norravan.softphone.presentation.screens.newSms.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultBottomSheetContent
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.presentation.screens.newSms.Range
import com.norravan.softphone.presentation.screens.newSms.SmsFetchRanges
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

@Composable
fun DateRangePickerContent(
    modifier: Modifier = Modifier,
    range: SmsFetchRanges,
    onChangeRange: (ranges: SmsFetchRanges) -> Unit,
) {
    // Null means a manual pick is under way, and a preset value means the picker shows that
    // preset. It starts as UNSPECIFIED rather than null, so the selection applied for an incoming
    // custom range is not reported back as a new custom pick.
    var selectedTab by remember { mutableStateOf<DatePickerTabs?>(DatePickerTabs.UNSPECIFIED) }
    // Stays false until the range effect has applied the incoming range, so the picker's first
    // selection is not mistaken for a user pick.
    var initialized by remember { mutableStateOf(false) }

    // Only years from 2022 up to the current year can be shown; which days are enabled is left to
    // PastOrPresentSelectableDates.
    val dateRangeState = rememberDateRangePickerState(
        yearRange = (2022..LocalDate.now().year),
        initialDisplayMode = DisplayMode.Picker,
        selectableDates = PastOrPresentSelectableDates
    )

    // A manual selection in the picker clears the preset tab and becomes a custom range
    LaunchedEffect(dateRangeState.selectedEndDateMillis, dateRangeState.selectedStartDateMillis) {
        if (!initialized) return@LaunchedEffect

        // Once either end is empty, as when a new start day is picked over a full range, the tab
        // is dropped. The next complete pair then counts as custom, even if a preset was shown
        // before.
        if (dateRangeState.selectedEndDateMillis == null || dateRangeState.selectedStartDateMillis == null) {
            selectedTab = null
        }

        if (
            dateRangeState.selectedEndDateMillis != null &&
            dateRangeState.selectedStartDateMillis != null &&
            selectedTab == null
        ) {
            // The range is written onto the CUSTOM constant itself, so every reader of that
            // constant shares it. Both ends are the local start of their day, so a one-day pick
            // has start equal to end.
            SmsFetchRanges.CUSTOM.range = Range(
                start = pickerDayToLocalMillis(dateRangeState.selectedStartDateMillis),
                end = pickerDayToLocalMillis(dateRangeState.selectedEndDateMillis)
            )

            // Sent only when both ends exist, so a half-finished pick is never reported.
            onChangeRange(SmsFetchRanges.CUSTOM)
        }
    }

    LaunchedEffect(range) {

        // Each preset must already hold a range, or the !! throws. Selecting its days changes the
        // picked days, but the tab is set in the same run, so the other effect finds a tab and
        // reports nothing.
        when (range) {
            SmsFetchRanges.FOR_YESTERDAY -> {
                selectedTab = DatePickerTabs.FOR_YESTERDAY
                dateRangeState.setSelection(
                    localMillisToPickerDay(SmsFetchRanges.FOR_YESTERDAY.range!!.start),
                    localMillisToPickerDay(SmsFetchRanges.FOR_YESTERDAY.range!!.end)
                )
            }

            SmsFetchRanges.FOR_A_WEEK -> {
                selectedTab = DatePickerTabs.FOR_A_WEEK
                dateRangeState.setSelection(
                    localMillisToPickerDay(SmsFetchRanges.FOR_A_WEEK.range!!.start),
                    localMillisToPickerDay(SmsFetchRanges.FOR_A_WEEK.range!!.end)
                )
            }

            SmsFetchRanges.FOR_THE_MONTH -> {
                dateRangeState.setSelection(
                    localMillisToPickerDay(SmsFetchRanges.FOR_THE_MONTH.range!!.start),
                    localMillisToPickerDay(SmsFetchRanges.FOR_THE_MONTH.range!!.end)
                )
                selectedTab = DatePickerTabs.FOR_THE_MONTH
            }

            // The tab is left as it was: UNSPECIFIED on first show, null after a manual pick. A
            // null range clears the picker, and a stored range converts back to the same days the
            // user picked.
            SmsFetchRanges.CUSTOM -> {
                dateRangeState.setSelection(
                    localMillisToPickerDay(SmsFetchRanges.CUSTOM.range?.start),
                    localMillisToPickerDay(SmsFetchRanges.CUSTOM.range?.end)
                )
            }

            else -> {}
        }

        // Set last, so the picked-days effect ignores changes until the first incoming range has
        // been applied.
        initialized = true
    }

    DefaultBottomSheetContent(
        title = stringResource(R.string.sms_screen_all_sms_bottom_sheet_date_picker_title)
    ) {
        Box(
            modifier = modifier
                .background(Theme.colors.primaryBackgroundColor)
                .padding(
                    horizontal = Defaults.secondaryScreenHorizontalPadding,
                    vertical = 0.dp
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DefaultSpacer(size = SpacerSizes.SECONDARY)
                TabRow(
                    // Without a selected tab the index points past the last tab
                    selectedTabIndex = selectedTab?.ordinal ?: DatePickerTabs.entries.size,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = Theme.colors.primaryBackgroundColor,
                    indicator = { tabIndicator(selectedTab) },
                    divider = DateRangePickerContentComposableSingletons.emptyContent,
                    tabs = { tabItems(selectedTab, onChangeRange) }
                )
                DefaultSpacer()
                // With the mode toggle hidden, the picker stays in calendar mode. Title and
                // headline are left out because the sheet supplies its own title.
                DateRangePicker(
                    state = dateRangeState,
                    title = null,
                    headline = null,
                    showModeToggle = false,
                    colors = DatePickerDefaults.colors().copy(
                        weekdayContentColor = Theme.colors.primaryTextColor,
                        subheadContentColor = Theme.colors.secondaryTextColor,
                        dayContentColor = Theme.colors.primaryTextColor,
                        todayContentColor = Theme.colors.tertiaryTextColor,
                        todayDateBorderColor = Theme.colors.tertiaryTextColor.copy(alpha = 0.7f),
                        disabledDayContentColor = Theme.colors.secondaryTextColor,
                        dayInSelectionRangeContentColor = Theme.colors.buttonFilledContentColor,
                        dayInSelectionRangeContainerColor =
                            Theme.colors.buttonFilledContainerColor.copy(alpha = 0.4f),
                        selectedDayContainerColor =
                            Theme.colors.buttonFilledContainerColor
                    )
                )
            }
        }
    }
}

/**
 * The picker marks a day by its midnight in UTC, while a fetch range holds instants whose day is
 * taken in the device's time zone. A picked day becomes the start of that day in the device's
 * zone, so west of UTC it is not read as the day before.
 */
private fun pickerDayToLocalMillis(pickerMillis: Long?): Long? = pickerMillis?.let {
    // Example: in a zone five hours west of UTC, a picker value of 0 becomes 18000000, that zone's
    // midnight of the same day.
    Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()
        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

/**
 * The other way: the day of an instant in the device's time zone, as the picker marks it.
 */
private fun localMillisToPickerDay(millis: Long?): Long? = millis?.let {
    // Example: in a zone five hours west of UTC, 100000000 falls on local day 0 and becomes 0. In
    // UTC the same instant falls on the next day and becomes 86400000.
    Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate()
        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
}

/**
 * The preset tabs: yesterday, week and month. UNSPECIFIED has no label and is no tab.
 */
private val presetTabs = DatePickerTabs.entries.filter { it != DatePickerTabs.UNSPECIFIED }

/**
 * Underlines the selected preset tab. The tabs share the row's width equally, so the line sits
 * under the selected one's share. With no preset selected nothing is underlined.
 */
@Composable
private fun tabIndicator(selectedTab: DatePickerTabs?) {
    // Null and UNSPECIFIED have no tab to sit under.
    if (selectedTab == null || selectedTab !in presetTabs) return
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // With three presets on a 300 dp row, each share is 100 dp, and the third preset's line is
        // offset by 200 dp.
        val tabWidth = maxWidth / presetTabs.size
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = tabWidth * presetTabs.indexOf(selectedTab))
                .width(tabWidth),
            color = Theme.colors.tertiaryTextColor
        )
    }
}

/**
 * One tab per preset. A tap reports the preset's range; the picker then shows it through the
 * range passed back in.
 */
@Composable
private fun tabItems(
    selectedTab: DatePickerTabs?,
    onChangeRange: (ranges: SmsFetchRanges) -> Unit,
) {
    // Each preset needs an SmsFetchRanges constant of the same name, or valueOf throws when the
    // tab is tapped.
    presetTabs.forEach { tab ->
        Tab(
            selected = tab == selectedTab,
            onClick = { onChangeRange(SmsFetchRanges.valueOf(tab.name)) },
            text = {
                Text(
                    text = stringResource(tab.labelResourceId),
                    style = Theme.typography.medium14
                )
            },
            selectedContentColor = Theme.colors.tertiaryTextColor,
            unselectedContentColor = Theme.colors.secondaryTextColor
        )
    }
}

@Preview
@Composable
fun PreviewDateRangePickerContent() {
    // Shows whatever range the CUSTOM constant currently holds, or an empty picker if it holds
    // none.
    DateRangePickerContent(
        range = SmsFetchRanges.CUSTOM,
        onChangeRange = {}
    )
}
