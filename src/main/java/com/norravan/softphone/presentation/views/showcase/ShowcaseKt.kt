/*
 * Renders a phone-number purchase form. The user picks a country, number type, city, "beauty"
 * category, a specific number and a tariff, each through a modal bottom sheet or a pager, and then
 * presses a buy button. Data comes from ShowcaseViewModel's viewState LiveData, observed as
 * Compose state. Every user choice goes back to the view model as a ShowcaseEvent through
 * obtainEvent. Local remembered flags decide which sheet or alert is open. Effects keyed on
 * purchaseStatus and needRefresh turn view-model outcomes into alerts, toasts and delayed reloads.
 * A caller can pass a shared MutableState to open the description sheet from outside.
 */
package com.norravan.softphone.presentation.views.showcase

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.blongho.country_data.World
import com.norravan.softphone.R
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultFullScreenLoader
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.ServerError
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultCheckbox
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.domain.repository.showcaseRepository.models.Beauties
import com.norravan.softphone.domain.repository.showcaseRepository.models.City
import com.norravan.softphone.domain.repository.showcaseRepository.models.Country
import com.norravan.softphone.domain.repository.showcaseRepository.models.NdcTypes
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumber
import com.norravan.softphone.domain.repository.showcaseRepository.models.PhoneNumbers
import com.norravan.softphone.domain.repository.showcaseRepository.models.Tariff
import com.norravan.softphone.presentation.views.showcase.bottomSheetContent.BeautyTypesBottomSheetContent
import com.norravan.softphone.presentation.views.showcase.bottomSheetContent.CitiesBottomSheetContent
import com.norravan.softphone.presentation.views.showcase.bottomSheetContent.CountriesBottomSheetContent
import com.norravan.softphone.presentation.views.showcase.bottomSheetContent.NumberTypesBottomSheetContent
import com.norravan.softphone.presentation.views.showcase.bottomSheetContent.NumbersBottomSheetContent
import com.norravan.softphone.presentation.views.showcase.bottomSheetContent.ShowcaseDescriptionBottomSheetContent
import com.norravan.softphone.presentation.views.showcase.bottomSheetContent.TariffDetailsBottomSheetContent
import com.norravan.softphone.presentation.views.showcase.models.AlertTypes
import com.norravan.softphone.presentation.views.showcase.models.BottomSheetContentTypes
import com.norravan.softphone.presentation.views.showcase.models.PurchaseStatuses
import com.norravan.softphone.presentation.views.showcase.models.ShowcaseEvent
import com.norravan.softphone.presentation.views.showcase.models.ShowcaseViewState
import com.norravan.softphone.presentation.views.showcase.models.TypesOfRefresh
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * availableBalance is compared with the cart total to decide whether buying is allowed. withTitle
 * adds a heading row with a description button. descriptionBottomSheetState is shared with the
 * caller: it opens the description sheet when set to true, and this screen sets it back to false
 * when the sheet is dismissed.
 */
@Composable
fun Showcase(
    modifier: Modifier = Modifier,
    availableBalance: Double = 0.0,
    withTitle: Boolean = false,
    descriptionBottomSheetState: MutableState<Boolean>? = null,
    viewModel: ShowcaseViewModel = hiltViewModel()
) {
    // viewState stays null until the LiveData first emits, so every read below uses safe calls,
    // and missing values fall back to defaults or disable controls.
    val viewState by viewModel.viewState.observeAsState()

    val context = LocalContext.current
    // The status-bar and navigation-bar heights are read once per composition; the sheet is
    // shifted down by the first, and its content is padded by the sum of both.
    val statusBar = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val navigationBottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    // Only one sheet exists, and its content is chosen by this type. The visibility flag uses
    // rememberSaveable, while the type uses plain remember, so the two are kept differently across
    // recreation.
    val bottomSheetType = remember { mutableStateOf<BottomSheetContentTypes?>(null) }
    val isShowBottomSheet = rememberSaveable { mutableStateOf(false) }

    // Same pattern for dialogs: alertTypes selects which DefaultAlert to draw, and isShowAlert
    // decides whether any is drawn.
    val alertTypes = remember { mutableStateOf<AlertTypes?>(null) }
    val isShowAlert = rememberSaveable { mutableStateOf(false) }

    // Agreement with the terms is one of the buy button's required conditions; it is held only
    // with remember and starts unchecked whenever the screen enters composition.
    val isAgreeWithTerms = remember { mutableStateOf(false) }

    // Keyed on the caller's value, so it reruns each time the caller toggles it; only true opens
    // the description sheet, and false does nothing here because closing is handled by
    // onDismissRequest.
    LaunchedEffect(descriptionBottomSheetState?.value) {
        if (descriptionBottomSheetState?.value == true) {
            bottomSheetType.value = BottomSheetContentTypes.DESCRIPTION
            isShowBottomSheet.value = true
        }
    }

    // Sum of connection and subscription prices from the cart, for example 100.0 + 250.0 = 350.0.
    // If either price or the cart is null, the chain yields null and the total becomes 0.0.
    // Because viewState is read inside derivedStateOf, the value updates whenever the observed
    // state changes.
    val totalSum by remember {
        derivedStateOf { viewState?.cart?.totalConnectionPrice?.let { connectionPrice -> viewState?.cart?.totalAbonentPrice?.plus(connectionPrice) } ?: 0.0 }
    }

    // Hides the sheet after a short pause and removes it once it is no longer visible
    fun closeBottomSheet() {
        // Waits 400 ms, then animates the sheet closed with the shared sheetState; the flag is
        // changed only afterwards, so the hide animation plays before the sheet leaves
        // composition.
        scope.launch {
            delay(400L)
            sheetState.hide()
        }.invokeOnCompletion {
            // The completion handler runs both when hide finishes and when the job is cancelled;
            // the sheet is removed only if it is actually no longer visible, so an interrupted
            // hide leaves it shown.
            if (!sheetState.isVisible) isShowBottomSheet.value = false
        }
    }

    // Tariff changes come from the pager on the main form rather than from a sheet, so nothing is
    // closed here.
    val onTariffChange:(Tariff) -> Unit = { tariff ->
        viewModel.obtainEvent(ShowcaseEvent.SetTariff(tariff))
    }
    // Each sheet selection handler follows the same order: report the choice to the view model
    // first, then start the delayed sheet close.
    val onBeautyChange:(Beauties) -> Unit = { beauty ->
        viewModel.obtainEvent(ShowcaseEvent.SetBeauty(beauty))
        closeBottomSheet()
    }
    val onCountryChange:(Country) -> Unit = { country ->
        viewModel.obtainEvent(ShowcaseEvent.SetCountry(country))
        closeBottomSheet()
    }
    val onNumberTypeChange:(NdcTypes) -> Unit = { ndcTypes ->
        viewModel.obtainEvent(ShowcaseEvent.SetNumberType(ndcTypes))
        closeBottomSheet()
    }
    val onCityChange:(City) -> Unit = { city ->
        viewModel.obtainEvent(ShowcaseEvent.SetCity(city))
        closeBottomSheet()
    }
    val onPhoneNumberChange:(PhoneNumber) -> Unit = { phoneNumber ->
        viewModel.obtainEvent(ShowcaseEvent.SetPhoneNumber(phoneNumber))
        closeBottomSheet()
    }

    // Used as the confirm action of the geographic-number alert: the dialog is hidden before the
    // purchase event is sent.
    val buyNumber = {
        isShowAlert.value = false
        viewModel.obtainEvent(ShowcaseEvent.BuyPhoneNumber)
    }

    val onDescription = {
        bottomSheetType.value = BottomSheetContentTypes.DESCRIPTION
        isShowBottomSheet.value = true
    }

    // Receives the sheet flag and theme so the navigation bar color can follow whether a sheet is
    // covering the screen.
    NavBarColorController(
        isBottomSheetOpen = isShowBottomSheet.value,
        isDarkTheme = viewModel.isDarkTheme()
    )

    // Keyed on Unit, so this runs once when the screen enters composition and reads viewState as
    // it is at that moment. If nothing has been emitted yet, both checks are false and no event is
    // sent. An uninitialised state triggers Init; an initialised state with a chosen tariff
    // refreshes the cart instead. Leaving the screen clears any stored error.
    DisposableEffect(Unit) {
        if (viewState?.isInit == false) viewModel.obtainEvent(ShowcaseEvent.Init)
        if (viewState?.isInit == true) if (viewState?.selectedTariff != null) viewModel.obtainEvent(ShowcaseEvent.UpdateCart)
        onDispose { viewModel.clearError() }
    }

    // SUCCESS opens the success alert and FAILED shows a long toast. ResetPurchaseStatus is then
    // sent on every run, including the first, so the key changes and the effect runs again. On
    // that second run nothing is shown, as long as the reset value is neither SUCCESS nor FAILED.
    LaunchedEffect(viewState?.purchaseStatus) {
        if (viewState?.purchaseStatus == PurchaseStatuses.SUCCESS) {
            alertTypes.value = AlertTypes.CONNECTION_SUCCESS_INFO
            isShowAlert.value = true
        }
        if (viewState?.purchaseStatus == PurchaseStatuses.FAILED) Toast.makeText(context, context.getString(R.string.connecting_error), Toast.LENGTH_LONG).show()
        viewModel.obtainEvent(ShowcaseEvent.ResetPurchaseStatus)
    }
    // Cities, phone numbers and tariffs are reloaded after a 700 ms pause, while the cart is
    // updated at once. If needRefresh changes during the pause, the effect is cancelled and that
    // pending reload is never sent.
    LaunchedEffect(viewState?.needRefresh) {
        when (viewState?.needRefresh) {
            TypesOfRefresh.CITIES -> {
                delay(700L)
                viewModel.obtainEvent(ShowcaseEvent.ReloadCities)
            }
            TypesOfRefresh.PHONE_NUMBERS -> {
                delay(700L)
                viewModel.obtainEvent(ShowcaseEvent.ReloadPhoneNumbers)
            }
            TypesOfRefresh.TARIFFS -> {
                delay(700L)
                viewModel.obtainEvent(ShowcaseEvent.ReloadTariffs)
            }
            TypesOfRefresh.CART -> viewModel.obtainEvent(ShowcaseEvent.UpdateCart)
            else -> {}
        }
    }

    if (isShowBottomSheet.value) ModalBottomSheet(
        onDismissRequest = {
            isShowBottomSheet.value = false
            descriptionBottomSheetState?.value = false
        },
        modifier = Modifier.offset(y = statusBar),
        sheetState = sheetState,
        shape = RoundedCornerShape(16.dp),
        containerColor = Theme.colors.primaryBackgroundColor,
        tonalElevation = 10.dp,
        scrimColor = Theme.colors.backDropColor,
        windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
    ) {
        // Passed to every sheet as bottomPadding; the sheet is offset down by the status bar
        // height, so its content needs that much extra room plus the navigation bar.
        val padding = (statusBar + navigationBottomPadding)

        // A null type, such as before any button was pressed, draws an empty sheet.
        when (bottomSheetType.value) {
            BottomSheetContentTypes.COUNTRY -> CountriesBottomSheetContent(selectedCountry = viewState?.selectedCountry, countries = viewState?.countries ?: emptyList(), bottomPadding = padding, onClick = onCountryChange)
            BottomSheetContentTypes.BEAUTY -> BeautyTypesBottomSheetContent(selectedBeauty = viewState?.selectedBeauty, onClick = onBeautyChange, bottomPadding = padding)
            BottomSheetContentTypes.CITY -> CitiesBottomSheetContent(selectedCity = viewState?.selectedCity, cities = viewState?.cities ?: emptyList(), onClick = onCityChange, bottomPadding = padding)
            // The "more" button appears only when some numbers are loaded and the current page
            // differs from maxPage. For example, page 2 of 5 shows it, while page 5 of 5 hides it.
            // Loading the next page calls the view model directly instead of sending an event.
            BottomSheetContentTypes.NUMBER -> NumbersBottomSheetContent(selectedPhoneNumber = viewState?.selectedPhoneNumber, phoneNumbers = viewState?.phoneNumbers ?: PhoneNumbers(), selectedBeauty = viewState?.selectedBeauty?: Beauties.STANDARD, isLoading = viewState?.isLoading ?: false, onSelect = onPhoneNumberChange, isDarkTheme = viewModel.isDarkTheme(), isNeedMoreButton = viewState?.phoneNumbers?.numbers?.isNotEmpty() == true && viewState?.phoneNumbers?.maxPage != viewState?.phoneNumbers?.page, onLoadMore = viewModel::loadNextNumberPage, bottomPadding = padding)
            BottomSheetContentTypes.NUMBER_TYPE -> NumberTypesBottomSheetContent(selectedNdcType = viewState?.selectedNdcType, ndcTypes = viewState?.selectedCountry?.ndcTypes ?: emptyList(), onClick = onNumberTypeChange, bottomPadding = padding)
            // With no selected tariff, the TARIFF sheet has no content.
            BottomSheetContentTypes.TARIFF -> viewState?.selectedTariff?.let { TariffDetailsBottomSheetContent(tariff = it, bottomPadding = padding) }
            BottomSheetContentTypes.DESCRIPTION -> ShowcaseDescriptionBottomSheetContent(isDarkTheme = viewModel.isDarkTheme(), bottomPadding = padding)
            else -> {}
        }
    }

    // Confirming the geographic alert performs the purchase through buyNumber. Confirming the
    // success alert closes it and reloads the phone numbers.
    if (isShowAlert.value) when (alertTypes.value) {
        AlertTypes.GEOGRAPHIC_CONNECTION_INFO -> DefaultAlert(
            title = stringResource(R.string.showcase_view_conditions_for_connecting_geographic_numbers_alert_title),
            description = stringResource(R.string.showcase_view_conditions_for_connecting_geographic_numbers_alert_text),
            confirmBtnTitle = stringResource(R.string.continue_btn),
            dismissBtnTitle = stringResource(R.string.cancel_btn),
            onConfirm = buyNumber,
            onDismiss = { isShowAlert.value = false }
        )
        AlertTypes.CONNECTION_SUCCESS_INFO -> DefaultAlert(
            title = stringResource(R.string.showcase_view_success_connecting_alert_title),
            description = stringResource(R.string.showcase_view_success_connecting_alert_text),
            confirmBtnTitle = stringResource(R.string.continue_btn),
            onConfirm = {
                isShowAlert.value = false
                viewModel.obtainEvent(ShowcaseEvent.ReloadPhoneNumbers)
            },
            onDismiss = { isShowAlert.value = false }
        )
        else -> {}
    }

    // Together these two lines show the full-screen loader whenever isLoading is true and isInit
    // is non-null; while viewState is null, no loader is drawn.
    if (viewState?.isInit == false && viewState?.isLoading == true) DefaultFullScreenLoader(isVisible = true)
    if (viewState?.isInit == true && viewState?.isLoading == true) DefaultFullScreenLoader(isVisible = true)

    // A server error replaces the whole form, and its retry sends Init again.
    if (viewState?.isServerError == true) ServerError(onClick = { viewModel.obtainEvent(ShowcaseEvent.Init) }, isDarkTheme = viewModel.isDarkTheme())
    else Column(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = Defaults.primaryScreenVerticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f) gives the selectors all space left over, which keeps the buy section pinned
        // at the bottom of the outer column.
        Column(modifier = Modifier.weight(1f)) {
            if (withTitle) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Defaults.primaryScreenHorizontalPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(text = stringResource(id = R.string.showcase_title), color = Theme.colors.primaryTextColor, style = Theme.typography.medium20)
                    IconButton(onClick = onDescription, content = { Icon(painter = painterResource(id = R.drawable.ic_description), contentDescription = "description") })
                }
                DefaultSpacer()
            }

            Row(
                modifier = Modifier.padding(horizontal = Defaults.primaryScreenHorizontalPadding),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Selector buttons are disabled while loading, and also while viewState or its
                // isLoading is null, because the fallback is true.
                BottomSheetButton(modifier = Modifier.weight(0.3f), enabled = !(viewState?.isLoading ?: true), onClick = {
                    bottomSheetType.value = BottomSheetContentTypes.COUNTRY
                    isShowBottomSheet.value = true
                }) {
                    // Shows the selected country's flag, falling back to code 1000 when none is
                    // selected; an unspecified tint keeps the flag's own colors.
                    Icon(
                        painter = painterResource(id = World.getFlagOf(viewState?.selectedCountry?.countryCode ?: 1000)),
                        contentDescription = "country flag",
                        modifier = Modifier
                            .width(26.dp)
                            .height(20.dp)
                            .shadow(elevation = 5.dp),
                        tint = Color.Unspecified
                    )
                }
                DefaultSpacer(isVertical = false, size = SpacerSizes.SECONDARY)
                // The number type's title resource is shown, or no_data when no type is selected.
                BottomSheetButton(modifier = Modifier.weight(0.7f), enabled = !(viewState?.isLoading ?: true), onClick = {
                    bottomSheetType.value = BottomSheetContentTypes.NUMBER_TYPE
                    isShowBottomSheet.value = true
                }) { Text(text = stringResource(id = viewState?.selectedNdcType?.titleResId ?: R.string.no_data), color = Theme.colors.primaryTextColor, style = Theme.typography.medium16) }
            }
            DefaultSpacer(size = SpacerSizes.TERTIARY)
            BottomSheetButton(modifier = Modifier.fillMaxWidth().padding(horizontal = Defaults.primaryScreenHorizontalPadding),
                enabled = !(viewState?.isLoading ?: true),
                onClick = {
                    bottomSheetType.value = BottomSheetContentTypes.CITY
                    isShowBottomSheet.value = true
                }) { Text(text = viewState?.selectedCity?.name ?: stringResource(R.string.no_data), color = Theme.colors.primaryTextColor, style = Theme.typography.medium16) }
            DefaultSpacer(size = SpacerSizes.TERTIARY)
            Row(
                modifier = Modifier.padding(horizontal = Defaults.primaryScreenHorizontalPadding),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                BottomSheetButton(modifier = Modifier.weight(0.3f), enabled = !(viewState?.isLoading ?: true), onClick = {
                    bottomSheetType.value = BottomSheetContentTypes.BEAUTY
                    isShowBottomSheet.value = true
                }) {
                    // The beauty button stays empty until a beauty is selected; the icon is tinted
                    // with that beauty's own color.
                    viewState?.selectedBeauty?.let {
                        Icon(
                            painter = painterResource(id = it.painterResId),
                            contentDescription = "beauty",
                            modifier = Modifier.size(24.dp),
                            tint = it.color
                        )
                    }
                }
                DefaultSpacer(isVertical = false, size = SpacerSizes.SECONDARY)
                BottomSheetButton(modifier = Modifier.weight(0.7f),
                    enabled = !(viewState?.isLoading ?: true),
                    onClick = {
                        bottomSheetType.value = BottomSheetContentTypes.NUMBER
                        isShowBottomSheet.value = true
                    }) { Text(text = (viewState?.selectedPhoneNumber?.formattedPhoneNumber ?: stringResource(R.string.no_data)), color = Theme.colors.primaryTextColor, style = Theme.typography.medium16) }
            }
            DefaultSpacer(size = SpacerSizes.PRIMARY)
            // The pager appears with a 500 ms scale-in only after loading ends. The inner check
            // removes the pager's content as soon as loading starts again.
            AnimatedVisibility(visible = viewState != null && viewState?.isLoading == false, enter = scaleIn(tween(500))) {
                // Selecting a card reports the tariff, while clicking a card opens the TARIFF
                // details sheet for the currently selected tariff.
                if (viewState?.isLoading == false) TariffCardsPager(
                    tariffs = viewState?.tariffs ?: emptyList(),
                    selectedTariff = viewState?.selectedTariff,
                    isDarkTheme = viewModel.isDarkTheme(),
                    onTariffChanged = onTariffChange,
                    onClick = {
                        bottomSheetType.value = BottomSheetContentTypes.TARIFF
                        isShowBottomSheet.value = true
                    }
                )
            }
            DefaultSpacer(size = SpacerSizes.PRIMARY)
        }

        Column(modifier = Modifier.padding(horizontal = Defaults.primaryScreenHorizontalPadding)) {
            // For example, a total of 350.0 against a balance of 300.0 gives false. With no cart,
            // the total is 0.0 and this is true, but the button stays disabled because the cart is
            // null.
            val isSufficientFunds = totalSum <= availableBalance

            //Buy btn
            if (viewModel.isDarkTheme()) DefaultOutlineButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = isSufficientFunds && viewState?.isCartLoading == false && viewState?.isLoading == false && viewState?.cart != null && isAgreeWithTerms.value,
                onClick = {
                    if (viewState?.selectedNdcType == NdcTypes.GEOGRAPHIC) {
                        alertTypes.value = AlertTypes.GEOGRAPHIC_CONNECTION_INFO
                        isShowAlert.value = true
                    } else viewModel.obtainEvent(ShowcaseEvent.BuyPhoneNumber)
                }
            ) {
                // A missing cart selects the secondary label. Both labels get one format argument
                // built from the total and the selected tariff's currency symbol.
                Text(
                    text = stringResource(if (viewState?.cart == null) R.string.showcase_view_buy_btn_secondary else R.string.showcase_view_buy_btn, "$totalSum ${viewState?.selectedTariff?.currencySymbol}"),
                    style = Theme.typography.medium18,
                    textAlign = TextAlign.Center
                )
            } else DefaultButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = isSufficientFunds && viewState?.isCartLoading == false && viewState?.isLoading == false && viewState?.cart != null && isAgreeWithTerms.value,
                onClick = {
                    if (viewState?.selectedNdcType == NdcTypes.GEOGRAPHIC) {
                        alertTypes.value = AlertTypes.GEOGRAPHIC_CONNECTION_INFO
                        isShowAlert.value = true
                    } else viewModel.obtainEvent(ShowcaseEvent.BuyPhoneNumber)
                }
            ) {
                // Light-theme label, identical in content to the dark-theme one.
                Text(
                    text = stringResource(if (viewState?.cart == null) R.string.showcase_view_buy_btn_secondary else R.string.showcase_view_buy_btn, "$totalSum ${viewState?.selectedTariff?.currencySymbol}"),
                    style = Theme.typography.medium18,
                    textAlign = TextAlign.Center
                )
            }
            DefaultSpacer(size = SpacerSizes.SECONDARY)
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // Toggling the checkbox only changes local state, and it is read when the buy
                // button's enabled condition is recomputed.
                DefaultCheckbox(checked = isAgreeWithTerms.value, onCheckedChange = { isAgreeWithTerms.value = it })
                DefaultSpacer(isVertical = false, size = SpacerSizes.TERTIARY)
                Text(text = stringResource(R.string.showcase_view_terms), color = Theme.colors.primaryTextColor, style = Theme.typography.regular12)
            }
        }
    }
}

@Composable
@Preview
fun PreviewShowcase() {
    // Relies on the default viewModel argument, so the preview goes through hiltViewModel like the
    // real screen.
    Showcase(availableBalance = 0.0)
}
