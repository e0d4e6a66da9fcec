package com.norravan.softphone.core_ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Every colour the screens read through `Theme.colors`; `lightColorPalette` and `darkColorPalette`
 * fill it for each theme.
 */
@Immutable
data class CustomColors(
    val primaryBackgroundColor: Color,
    val secondaryBackgroundColor: Color,
    val cardBackgroundColor: Color,
    val alertBackgroundColor: Color,
    val backDropColor: Color,

    val primaryColor: Color,
    val accentColor: Color,
    val focusAccentColor: Color,
    val unFocusAccentColor: Color,
    val errorAccentColor: Color,
    val errorColor: Color,
    val successAccentColor: Color,
    val greenColor: Color,
    val rippleColor: Color,

    val primaryTextColor: Color,
    val secondaryTextColor: Color,
    val tertiaryTextColor: Color,
    val onPrimaryTextColor: Color,
    val onPrimaryHighlightTextColor: Color,
    val primaryInverseTextColor: Color,

    val primaryIconColor: Color,
    val secondaryIconColor: Color,
    val tertiaryIconColor: Color,
    val disabledIconColor: Color,

    val borderColorPrimary: Color,
    val borderColorSecondary: Color,

    val bottomNavContentColorPrimary: Color,
    val bottomNavContentColorSecondary: Color,

    val primaryButtonColor: Color,
    val buttonFilledContainerColor: Color,
    val buttonFilledContentColor: Color,
    val buttonFilledDisabledContainerColor: Color,
    val buttonFilledDisabledContentColor: Color,
    val buttonFilledSecondaryContainerColor: Color,
    val buttonFilledDisabledSecondaryContainerColor: Color,
    val buttonOutlineBorderColor: Color,
    val buttonOutlineContentColor: Color,
    val buttonOutlineDisabledBorderColor: Color,
    val buttonOutlineDisabledContentColor: Color,
    val buttonTextContentColor: Color,
    val buttonSelectedTextColor: Color,
    val buttonBottomSheetContainerColor: Color,
    val fabContainerColor: Color,

    val circularProgressIndicatorColor: Color,
    val onCircularProgressIndicatorColor: Color,

    val checkedColor: Color,
    val uncheckedColor: Color,
    val disabledCheckedColor: Color,
    val disabledUncheckedColor: Color,
    val cursorColor: Color,
    val disabledCursorColor: Color,
    val selectedColor: Color,
    val unselectedColor: Color,
    val disabledSelectedColor: Color,
    val disabledUnselectedColor: Color,

    val checkedThumbSwitchColor: Color,
    val checkedTrackSwitchColor: Color,
    val uncheckedThumbSwitchColor: Color,
    val uncheckedTrackSwitchColor: Color,
    val uncheckedBorderSwitchColor: Color,
    val disabledCheckedThumbSwitchColor: Color,
    val disabledCheckedTrackSwitchColor: Color,
    val disabledUncheckedThumbSwitchColor: Color,
    val disabledUncheckedTrackSwitchColor: Color,
    val disabledUncheckedBorderSwitchColor: Color,

    val inputBorderColor: Color,
    val inputBorderFocusColor: Color,
    val inputBorderErrorColor: Color,
    val inputDisabledContainerColor: Color,
    val inputHandleColor: Color,
    val inputSelectionColor: Color,
    val inputSecondaryBorderColor: Color,
    val inputSecondaryBorderFocusColor: Color,
    val inputSecondaryBorderErrorColor: Color,
    val inputSecondaryBackgroundErrorColor: Color,

    val otpInputBorderColor: Color,
    val otpInputBorderFocusColor: Color,
    val otpInputBorderErrorColor: Color,
    val otpSecondaryInputBorderColor: Color,
    val otpSecondaryInputBorderFocusColor: Color,
    val otpSecondaryInputBorderErrorColor: Color,
    val otpSecondaryInputBackgroundFocusColor: Color,
    val otpSecondaryInputBackgroundErrorColor: Color,

    val outgoingMessageBoxColor: Color,
    val outgoingMessageBorderColor: Color,
    val incomingMessageBorderColor: Color,

    val onBackgroundRedirectionColor: Color,
    val onIconRedirectionColor: Color,
    val offBackgroundRedirectionColor: Color,
    val offIconRedirectionColor: Color,
    val disabledBackgroundRedirectionColor: Color,
    val disabledIconRedirectionColor: Color,

    val tableBorderColor: Color,
    val tableHeaderBackgroundColor: Color,
    val tableOnHeaderBackgroundColor: Color,
    val tablePrimaryBackgroundColor: Color,
    val tableSecondaryBackgroundColor: Color
)
