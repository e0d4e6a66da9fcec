/*
 * Shows a roaming price calculator where the user picks an origin and a destination country and
 * sees the prices for that pair from RoamingCalcViewModel. The screen watches the view model's
 * LiveData state and asks it for prices only when the selected pair of country filters differs
 * from the last pair it requested. A single ModalBottomSheet shows a country list or a
 * description, chosen by a string kind and a saveable open flag. Choosing a country updates the
 * view model, closes the sheet after a short delay, and the new state then triggers a price
 * request.
 */
package com.norravan.softphone.presentation.screens.more.screens.roamingCalc

import android.app.Activity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.data.network.apiMobile.dto.Country
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views.Content
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views.CountryListSheetContent
import com.norravan.softphone.presentation.screens.more.screens.roamingCalc.views.DescriptionSheetContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "RoamingCalc"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RoamingCalc(headerTitle: String?, navController: NavController) {
    val view = LocalView.current
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    val roamingCalcViewModel: RoamingCalcViewModel = hiltViewModel()
    val viewState = roamingCalcViewModel.viewState.observeAsState()

    // Remembers the countryFilter pair last sent to getPrices, starting at 0 to 0, so a
    // recomposition or recreation with the same selection sends no new request.
    val countries = rememberSaveable { mutableStateOf(0 to 0) }
    val locale = LocalConfiguration.current.locales.toLanguageTags()

    // Sheet kind, matched as a literal string by the when block below, so callers must pass
    // exactly "InCountry", "OutCountry" or "Description".
    val bottomSheetType = remember { mutableStateOf("") }
    var openBottomSheet = rememberSaveable { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Runs again each time the sheet opens or closes; in light theme it gives the navigation bar a
    // light appearance while the sheet is open and clears it once the sheet closes, and in dark
    // theme it changes nothing.
    LaunchedEffect(openBottomSheet.value) {
        val window = (view.context as Activity).window
        if (!roamingCalcViewModel.isDarkTheme()) {
            WindowCompat.getInsetsController(
                window,
                view
            ).isAppearanceLightNavigationBars = openBottomSheet.value
        }
    }

    // Keyed on both countries, so it re-runs whenever either one in the state changes.
    LaunchedEffect(
        key1 = viewState.value?.inCountry,
        key2 = viewState.value?.outCountry
    ) {
        if (viewState.value?.inCountry != null && viewState.value?.outCountry != null) {
            val currentInCountry = viewState.value?.inCountry
            val currentOutCountry = viewState.value?.outCountry
            // Requests prices only when the pair differs from the remembered one; for example,
            // remembered 0 to 0 and filters 5 and 7 store 5 to 7 and call getPrices(5, 7), while a
            // later run with the same filters does nothing.
            if (viewState.value == null || currentInCountry == null || countries.value.first != currentInCountry.countryFilter || currentOutCountry == null || countries.value.second != currentOutCountry.countryFilter) {
                countries.value = viewState.value!!.inCountry!!.countryFilter to viewState.value!!.outCountry!!.countryFilter
                roamingCalcViewModel.getPrices(
                    viewState.value!!.inCountry!!.countryFilter,
                    viewState.value!!.outCountry!!.countryFilter
                )
            }
        }
    }

    // A country load shows the full loader, while a price load shows a see-through overlay on top
    // of the content.
    DefaultScreen(
        isLoading = viewState.value?.countryLoading == true,
        isScreenLoadingWithTransparency = viewState.value?.priceLoading == true,
        header = {
            DefaultHeader(
                title = headerTitle,
                showBackButton = true,
                goBack = { navController.popBackStack() },
                isDarkTheme = roamingCalcViewModel.isDarkTheme(),
                headerEnd = {
                    IconButton(
                        onClick = {
                            bottomSheetType.value = "Description"
                            openBottomSheet.value = true
                        }
                    ) {
                        QuestionIcon(
                            iconColor = Theme.colors.primaryIconColor
                        )
                    }
                }
            )
        },
        content = {
            Content(
                inCountry = viewState.value?.inCountry,
                outCountry = viewState.value?.outCountry,
                currentLanguage = locale,
                prices = viewState.value?.prices ?: emptyList(),
                openBottomSheet = { type ->
                    bottomSheetType.value = type
                    openBottomSheet.value = true
                }
            )
        }
    )

    // The sheet is in the composition only while the flag is true; a swipe or a scrim tap clears
    // the flag through onDismissRequest.
    if (openBottomSheet.value) {
        // The sheet is moved down by the status bar height and gets no window insets of its own,
        // so each content below gets the navigation bar and status bar heights added together as
        // bottom padding to keep its last rows visible.
        ModalBottomSheet(
            onDismissRequest = { openBottomSheet.value = false },
            modifier = Modifier
                .offset(y = topPadding),
            sheetState = sheetState,
            shape = RoundedCornerShape(16.dp),
            containerColor = Theme.colors.primaryBackgroundColor,
            tonalElevation = 10.dp,
            scrimColor = Theme.colors.backDropColor,
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {
            // Any other kind, including the empty starting value, opens a sheet with no content.
            when (bottomSheetType.value) {
                "InCountry" -> {
                    // 643 is the numeric country code of Russia
                    CountryListSheetContent(
                        isInCountrySheetType = true,
                        currentLanguage = locale,
                        country = viewState.value?.inCountry,
                        countries = viewState.value?.countries?.filter { it.countryFilter != RUSSIA_COUNTRY_ID } ?: emptyList(),
                        bottomPadding = bottomPadding + topPadding,
                        setCountry = { country, isInCountry ->
                            roamingCalcViewModel.setCountry(country, isInCountry)
                            closeBottomSheet(
                                scope = scope,
                                sheetState = sheetState,
                                openBottomSheet = openBottomSheet
                            )
                        }
                    )
                }
                "OutCountry" -> {
                    // Russia goes first in the list of destination countries
                    val ruCountry = viewState.value?.countries?.find { it.countryFilter == RUSSIA_COUNTRY_ID }
                    // Moves the Russia entry to the front: a list of A, Russia, B becomes Russia,
                    // A, B; without a Russia entry the filtered list stays as it is, and a missing
                    // list becomes empty.
                    val filteredCountries = viewState.value?.countries?.filter { it.countryFilter != RUSSIA_COUNTRY_ID }
                    val countries = if (ruCountry != null) {
                        filteredCountries?.let { currentList ->
                            val mutableList = currentList.toMutableList()
                            mutableList.add(0, ruCountry)
                            mutableList.toList()
                        }
                    } else {
                        filteredCountries
                    }

                    // The chosen country goes to the view model with its in or out flag, and the
                    // state change it causes starts the price effect above.
                    CountryListSheetContent(
                        isInCountrySheetType = false,
                        currentLanguage = locale,
                        country = viewState.value?.outCountry,
                        countries = countries ?: emptyList(),
                        bottomPadding = bottomPadding + topPadding,
                        setCountry = { country, isInCountry ->
                            roamingCalcViewModel.setCountry(country, isInCountry)
                            closeBottomSheet(
                                scope = scope,
                                sheetState = sheetState,
                                openBottomSheet = openBottomSheet
                            )
                        }
                    )
                }
                "Description" -> {
                    // The header's question button opens this kind.
                    DescriptionSheetContent(
                        bottomInsetsPadding = bottomPadding + topPadding
                    )
                }
            }
        }
    }
}

/**
 * Closes a sheet after a selection: it waits 400 ms, then animates the sheet out, and only then
 * removes it from the composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun closeBottomSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    openBottomSheet: MutableState<Boolean>
) {
    // hide suspends until the hide animation ends, or until the coroutine is cancelled.
    scope.launch {
        delay(400)
        sheetState.hide()
    }.invokeOnCompletion {
        // The completion handler runs on success and on cancellation alike, so the open flag is
        // cleared only if the sheet really ended up hidden; otherwise the sheet stays shown.
        if (!sheetState.isVisible) {
            openBottomSheet.value = false
        }
    }
}
