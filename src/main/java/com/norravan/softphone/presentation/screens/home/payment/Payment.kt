/*
 * Shows a payment screen where the user types an amount, picks one payment method from a list of
 * icon boxes, and requests a payment link that then opens in a web view route. All data flows
 * through PaymentViewModel: the screen sends PaymentEvent values through obtainEvent and redraws
 * from the viewState LiveData it observes. Three LaunchedEffect blocks handle the one-off
 * reactions: fetching methods on first entry, showing a server-error toast, and navigating when a
 * link arrives. Each icon is a base64 string that is decoded to SVG text, rendered to a
 * PictureDrawable, then drawn into a Bitmap for Image.
 */
package com.norravan.softphone.presentation.screens.home.payment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.util.Base64
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.norravan.softphone.R
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core.Utils
import com.norravan.softphone.core.enums.ToastNotificationTypes
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.core_ui.views.DefaultSpacer
import com.norravan.softphone.core_ui.views.ServerError
import com.norravan.softphone.core_ui.views.SpacerSizes
import com.norravan.softphone.core_ui.views.clickables.DefaultButton
import com.norravan.softphone.core_ui.views.clickables.DefaultOutlineButton
import com.norravan.softphone.navigation.homeGraph.HomeScreens
import com.norravan.softphone.presentation.screens.home.payment.models.PaymentEvent
import com.norravan.softphone.presentation.screens.home.payment.views.NoAvailablePayments
import com.norravan.softphone.presentation.screens.home.payment.views.PaymentTextInput
import com.norravan.softphone.viewModel.user.UserViewModel
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * These bounds only fill the description text; the input is checked through the error flag that
 * PaymentTextInput reports, not against these values.
 */
private const val MIN_AMOUNT = "10"
private const val MAX_AMOUNT = "15000"
private const val TAG = "PaymentScreen"
/**
 * Height in dp of each method box; the icon is rendered at 90% of it, so at density 2.0 it is 64dp
 * = 128px, and 128 * 0.9 = 115.2 truncates to 115px.
 */
private const val BOX_HEIGHT = 64


/**
 * Root composable of the screen; viewModelStoreOwner scopes UserViewModel so that it can be shared
 * with other screens using the same owner, while PaymentViewModel is scoped to this destination.
 */
@Composable
fun Payment(
    homeNavController: NavController,
    viewModelStoreOwner: ViewModelStoreOwner,
) {
    val context = LocalContext.current
    val paymentViewModel: PaymentViewModel = hiltViewModel()
    // Used only to read the selected account's currency for the currency symbol in the two texts.
    val userViewModel: UserViewModel = hiltViewModel(viewModelStoreOwner)

    NavBarColorController(isBottomSheetOpen = true, isDarkTheme = paymentViewModel.isDarkTheme())

    val viewState = paymentViewModel.viewState.observeAsState()
    val userViewState = userViewModel.state.observeAsState()
    // Saveable so the flag survives recreation and saved-state restore, which stops the
    // first-launch effect from fetching the methods a second time.
    val isFirstLaunched = rememberSaveable { mutableStateOf(false) }
    // Id of the tapped method, or null until the user taps one; it is kept in saveable state
    // rather than in the view model.
    val selectedPaymentMethod = rememberSaveable { mutableStateOf<Int?>(null) }

    // Reads the selection when clicked, not when remembered; the `!!` relies on the button being
    // enabled only while a method is selected.
    val onButtonClick: () -> Unit =
        remember(paymentViewModel) { { paymentViewModel.obtainEvent(PaymentEvent.GetPaymentLink(selectedPaymentMethod.value!!)) } }

    // Keyed on Unit, so it runs each time the composable enters composition; the saved flag
    // decides whether GetPaymentMethods is actually sent.
    LaunchedEffect(Unit) {
        if (isFirstLaunched.value)
            return@LaunchedEffect

        paymentViewModel.obtainEvent(PaymentEvent.GetPaymentMethods)
        isFirstLaunched.value = true
    }

    // Keyed on the toast type, so it fires only when the type changes; every non-null type is
    // reset afterwards, including the ones that show nothing, so the same type can fire again
    // later.
    LaunchedEffect(viewState.value?.toastNotificationType) {
        val toastType = viewState.value?.toastNotificationType
            ?: return@LaunchedEffect

        when (toastType) {
            ToastNotificationTypes.SERVER_ERROR -> {
                Toast.makeText(context, context.getString(R.string.server_error), Toast.LENGTH_LONG).show()
            }

            else -> {}
        }

        paymentViewModel.obtainEvent(PaymentEvent.ToastReset)
    }

    // The link is URL-encoded because it becomes a single path segment of the route; characters
    // such as '/' or '?' would otherwise split or end the route, and URLEncoder turns spaces into
    // '+'.
    LaunchedEffect(viewState.value?.paymentLink) {
        val paymentLink = viewState.value?.paymentLink
            ?: return@LaunchedEffect
        val encoded = URLEncoder.encode(paymentLink, "UTF-8")

        // The route carries the encoded link and the dark-theme flag as two path segments, and
        // ResetPayment is sent after every navigation.
        homeNavController.navigate("${HomeScreens.PaymentWebView.route}/$encoded/${paymentViewModel.isDarkTheme()}")
        paymentViewModel.obtainEvent(PaymentEvent.ResetPayment)
    }

    // Elvis binds tighter than `&&`, so each flag is "(isInit or false) and (isLoading or false)".
    // A null state shows neither spinner. Before the methods load the loader hides the form; later
    // it only dims it.
    DefaultScreen(
        isNeedBottomInset = true,
        isLoading = viewState.value?.isInit?.not() ?: false && (viewState.value?.isLoading ?: false),
        isScreenLoadingWithTransparency = viewState.value?.isInit ?: false && (viewState.value?.isLoading ?: false),
        header = {
            DefaultHeader(
                title = stringResource(id = R.string.payment_screen_header_title),
                showBackButton = true,
                goBack = homeNavController::popBackStack,
                isDarkTheme = paymentViewModel.isDarkTheme()
            )
        },
    ) {

        // Used below only for the currency of the selected account.
        val userState = userViewState.value

        // A server error replaces the whole form; the retry button sends the same event as the
        // first launch.
        if (viewState.value?.isServerError == true) {
            ServerError(
                onClick = { paymentViewModel.obtainEvent(PaymentEvent.GetPaymentMethods) },
                isDarkTheme = paymentViewModel.isDarkTheme()
            )

            return@DefaultScreen
        }

        Box(
            Modifier
                .fillMaxSize()
                .background(Theme.colors.primaryBackgroundColor)
                .padding(
                    start = Defaults.primaryScreenHorizontalPadding,
                    top = Defaults.primaryScreenVerticalPadding,
                    end = Defaults.primaryScreenHorizontalPadding
                )
                .imePadding()
        ) {

            val paymentMethods = viewState.value?.paymentMethods

            // A null list, before the methods load, still shows the form with no method boxes;
            // only a loaded empty list shows NoAvailablePayments.
            if (paymentMethods?.isEmpty() == true)
                NoAvailablePayments()
            else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(
                                R.string.payment_screen_input_label,
                                Utils.getCurrencySymbol(userState?.user?.selectedAccount?.currency ?: ""),
                            ),
                            color = Theme.colors.primaryTextColor,
                            style = Theme.typography.regular14
                        )
                        DefaultSpacer(isVertical = false, size = SpacerSizes.SECONDARY)
                        // Both the text and the error flag go to the view model; the flag comes
                        // back as isValidationError, which gates the pay button.
                        PaymentTextInput(
                            modifier = Modifier.fillMaxWidth(0.4f),
                            value = viewState.value?.amount ?: "",
                            onChangeValue = { value, isError ->
                                paymentViewModel.obtainEvent(PaymentEvent.SetAmount(value, isError))
                            },
                        )
                    }

                    DefaultSpacer(size = SpacerSizes.TERTIARY)

                    Text(
                        text = stringResource(
                            R.string.payment_screen_input_description,
                            MIN_AMOUNT,
                            MAX_AMOUNT,
                            Utils.getCurrencySymbol(userState?.user?.selectedAccount?.currency ?: ""),
                        ),
                        color = Theme.colors.secondaryTextColor,
                        style = Theme.typography.regular12,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // weight(1f) gives the method list the height left between the description and
                    // the button, and it scrolls when the boxes do not fit.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {

                        // A method whose icon fails to decode or parse gets a null drawable, so
                        // its box is drawn empty but can still be selected.
                        paymentMethods?.forEach { method ->
                            val svgStringDecoded = base64ToSvg(method.iconBase64)
                            val svgStringAsDrawable = svgStringDecoded?.let {
                                // The render size matches the bitmap size computed inside the box:
                                // 150dp wide and 90% of BOX_HEIGHT tall, both in pixels.
                                svgStringToDrawable(
                                    svgString = it,
                                    width = with(LocalDensity.current) { 150.dp.toPx() }.toInt(),
                                    height = (with(LocalDensity.current) { BOX_HEIGHT.dp.toPx() } * 0.9).toInt()
                                )
                            }

                            // The border uses the accent colour only when the saved id equals this
                            // method's id, so at most one box is highlighted.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .height(BOX_HEIGHT.dp)
                                    .border(
                                        BorderStroke(
                                            1.dp,
                                            selectedPaymentMethod.value
                                                ?.takeIf { id -> id == method.id }
                                                ?.let {
                                                    Theme.colors.focusAccentColor
                                                }
                                                ?: Theme.colors.borderColorPrimary
                                        ),
                                        shape = RoundedCornerShape(Defaults.primaryShape)
                                    )
                                    .noRippleClickable {
                                        // A new tap replaces the earlier selection, and the click
                                        // shows no ripple.
                                        selectedPaymentMethod.value = method.id
                                    }
                            ) {
                                // The drawable is drawn into an ARGB_8888 bitmap of the same pixel
                                // size, and Image centres that bitmap in the box.
                                svgStringAsDrawable?.let { drawable ->
                                    val width = with(LocalDensity.current) { 150.dp.toPx() }.toInt()
                                    val height = (with(LocalDensity.current) { BOX_HEIGHT.dp.toPx() } * 0.9).toInt()

                                    val bitmap = Bitmap.createBitmap(
                                        width,
                                        height,
                                        Bitmap.Config.ARGB_8888
                                    )

                                    val canvas = Canvas(bitmap)

                                    // A drawable draws into its bounds, so the bounds are set to
                                    // the whole bitmap; the default bounds are empty.
                                    drawable.setBounds(
                                        0, 0,
                                        width,
                                        height
                                    )

                                    drawable.draw(canvas)

                                    Image(
                                        bitmap = bitmap.asImageBitmap(),
                                        contentDescription = "payment",
                                        modifier = Modifier.align(Alignment.Center)
                                    )
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    // The button needs a non-empty amount, a selected method, and
                    // isValidationError exactly false; a null view state leaves it disabled.
                    val buttonEnabled = viewState.value?.amount?.isNotEmpty() == true &&
                            selectedPaymentMethod.value != null &&
                            (viewState.value?.isValidationError == false)

                    // Both branches share the same label and action, and the theme only picks the
                    // outlined or the filled style.
                    if (paymentViewModel.isDarkTheme()) {
                        DefaultOutlineButton(
                            modifier = Modifier.fillMaxWidth(),
                            enabled = buttonEnabled,
                            onClick = onButtonClick,
                            content = { Text(text = stringResource(id = R.string.pay_btn_label)) }
                        )
                    } else {
                        DefaultButton(
                            modifier = Modifier.fillMaxWidth(),
                            enabled = buttonEnabled,
                            onClick = onButtonClick,
                            content = { Text(text = stringResource(id = R.string.pay_btn_label)) }
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                }
            }
        }
    }
}

/**
 * Parses the SVG text and records it into a Picture at the given pixel size; only
 * SVGParseException is caught and returns null, so any other exception reaches the caller.
 */
private fun svgStringToDrawable( svgString: String, width: Int, height: Int): Drawable? {
    return try {
        val svg = SVG.getFromString(svgString)

        val picture: Picture = svg.renderToPicture( width, height )
        PictureDrawable( picture )
    } catch (e: SVGParseException) {
        null
    }
}

/**
 * Decodes with Base64.DEFAULT and turns the bytes into text with the platform's default charset;
 * any failure, such as malformed base64 throwing IllegalArgumentException, gives null.
 */
private fun base64ToSvg(base64Data: String): String? {
    return try {
        val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
        String(imageBytes, Charset.defaultCharset())
    } catch (e: Exception) {
        null
    }
}

/**
 * Preview that renders the screen only when a ViewModelStoreOwner is present, using a fresh
 * NavController.
 */
@Composable
@Preview
fun PreviewPayment() {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current

    viewModelStoreOwner?.let {
        Payment(
            homeNavController = rememberNavController(),
            viewModelStoreOwner = it
        )
    }
}
