/*
 * Shows a scrollable list of languages and asks for confirmation before applying the one the user
 * taps. Tapping an item stores it as a pending choice and opens an alert; confirming passes that
 * choice to the view model's setLocales, while dismissing resets the choice to the language
 * already applied. Both the pending choice and the dialog flag are remembered state, so they
 * survive recomposition but not leaving the screen.
 */
package com.norravan.softphone.presentation.screens.more.screens.language

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.norravan.softphone.R
import com.norravan.softphone.core.enums.Apps
import com.norravan.softphone.core_ui.constants.Defaults
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultAlert
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.presentation.screens.more.screens.language.models.Languages
import com.norravan.softphone.presentation.screens.more.screens.language.views.LanguageItem

private const val TAG = "Language screen"

@Composable
fun Language(
    headerTitle: String,
    navController: NavController
) {
    // hiltViewModel returns the instance scoped to the current navigation entry, so recompositions
    // reuse the same model and its currentLanguage.
    val model = hiltViewModel<LanguageViewModel>()
    val isDialogPresented = remember { mutableStateOf(false) }

    // remember has no key, so this lookup runs only on first composition; if no entry's shortName
    // equals currentLanguage the value is null, the alert then shows an empty name and confirming
    // applies nothing.
    val selectedLanguage = remember {
        mutableStateOf(
            Languages.entries.firstOrNull { it.shortName == model.currentLanguage }
        )
    }
    // Built again on every recomposition; list order is the order items appear on screen.
    val languagesMCN = listOf(
        Languages.English,
        Languages.Russian
    )
    val defaultLanguages = listOf(
        Languages.English,
        Languages.Hungarian,
        Languages.French,
        Languages.German,
        Languages.Slovak,
        Languages.Spanish,
        Languages.Italian,
        Languages.Ukrainian,
        Languages.Russian
    )
    // The alert is composed only while the flag is true, so each closing path must clear it or the
    // dialog stays up.
    if (isDialogPresented.value) {
        DefaultAlert(
            title = stringResource(id = R.string.language_screen_alert_title),
            description = stringResource(
                id = R.string.language_screen_alert_description,
                selectedLanguage.value?.localName ?: ""
            ),
            confirmBtnTitle = stringResource(id = R.string.language_screen_alert_confirm_btn_title),
            dismissBtnTitle = stringResource(id = R.string.language_screen_alert_dismiss_btn_title),

            onConfirm = {
                isDialogPresented.value = false
                selectedLanguage.value?.let {
                    // The dialog flag is cleared before applying, so the alert is gone whatever
                    // setLocales then triggers.
                    model.setLocales(it)
                }
            },
            onDismiss = {
                isDialogPresented.value = false
                selectedLanguage.value = Languages.entries.firstOrNull {
                    // Resetting to the applied language makes selected and enabled agree again, so
                    // no item is left marked by a cancelled tap.
                    it.shortName == model.currentLanguage
                }
            }
        )
    }

    // The header's back button pops the navigation stack, leaving the screen without applying any
    // pending choice.
    DefaultScreen(
        header = {
            DefaultHeader(
                title = headerTitle,
                isDarkTheme = model.isDarkTheme(),
                showBackButton = true,
                goBack = { navController.popBackStack() }
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.primaryBackgroundColor)
                    .padding(horizontal = Defaults.primaryScreenHorizontalPadding)
            ) {
                // verticalScroll lets the list scroll once the header text and all items exceed
                // the available height.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        text = stringResource(id = R.string.language_screen_description),
                        style = Theme.typography.regular14,
                        color = Theme.colors.secondaryTextColor
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider(
                        color = Theme.colors.borderColorPrimary
                    )

                    // The MCN build flavor offers only a reduced set of languages
                    val languages = if ("mcnBetaRustore".contains(Apps.MCN.key)) languagesMCN else defaultLanguages
                    languages.forEach {
                        // selected tracks the language already applied (model.currentLanguage),
                        // while enabled tracks the pending tap in selectedLanguage.
                        // The two differ while the dialog is open.
                        LanguageItem(
                            selected = model.currentLanguage == it.shortName,
                            enabled = selectedLanguage.value != it,
                            lang = it.localName
                        ) {
                            // The flag and the pending choice are set together; the alert's
                            // description reads selectedLanguage, so both must be set before the
                            // next composition shows it.
                            isDialogPresented.value = true
                            selectedLanguage.value = it
                        }
                    }
                }
            }
        }
    )
}
