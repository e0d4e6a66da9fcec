package com.norravan.softphone.core_ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Light theme: white screens under a deep plum header and bottom bar, with a magenta accent.
 */
val lightColorPalette = CustomColors(
    // Backgrounds
    primaryBackgroundColor = Color(0xFFFFFFFF),
    secondaryBackgroundColor = Color(0xFF2E0320),
    cardBackgroundColor = Color(0xFFF4F1F4),
    alertBackgroundColor = Color(0xFFFFFFFF),
    backDropColor = Color(0x80000000),

    // Brand and accents
    primaryColor = Color(0xFF2E0320),
    accentColor = Color(0xFFA0106A),
    focusAccentColor = Color(0xFFA0106A),
    unFocusAccentColor = Color(0xFFB9B3BB),
    errorAccentColor = Color(0xFFD32F2F),
    errorColor = Color(0xFFD32F2F),
    successAccentColor = Color(0xFF2E7D32),
    greenColor = Color(0xFF2E7D32),
    rippleColor = Color(0xFFA0106A),

    // Text
    primaryTextColor = Color(0xFF1B1B1F),
    secondaryTextColor = Color(0xFF6E6A70),
    tertiaryTextColor = Color(0xFFA0106A),
    onPrimaryTextColor = Color(0xFFFFFFFF),
    onPrimaryHighlightTextColor = Color(0xFFFFC2E6),
    primaryInverseTextColor = Color(0xFF858994),

    // Icons
    primaryIconColor = Color(0xFF1B1B1F),
    secondaryIconColor = Color(0xFF8E8892),
    tertiaryIconColor = Color(0xFFFFFFFF),
    disabledIconColor = Color(0xFFC4BFC6),

    // Borders
    borderColorPrimary = Color(0xFFE3DEE5),
    borderColorSecondary = Color(0xFFD0CAD3),

    // Bottom navigation
    bottomNavContentColorPrimary = Color(0xFFFFFFFF),
    bottomNavContentColorSecondary = Color(0x99FFFFFF),

    // Buttons
    primaryButtonColor = Color(0xFFA0106A),
    buttonFilledContainerColor = Color(0xFFA0106A),
    buttonFilledContentColor = Color(0xFFFFFFFF),
    buttonFilledDisabledContainerColor = Color(0xFFE3DEE5),
    buttonFilledDisabledContentColor = Color(0xFF9E99A1),
    buttonFilledSecondaryContainerColor = Color(0xFF2E0320),
    buttonFilledDisabledSecondaryContainerColor = Color(0xFFD9D2DB),
    buttonOutlineBorderColor = Color(0xFFA0106A),
    buttonOutlineContentColor = Color(0xFFA0106A),
    buttonOutlineDisabledBorderColor = Color(0xFFD0CAD3),
    buttonOutlineDisabledContentColor = Color(0xFFB0AAB3),
    buttonTextContentColor = Color(0xFFA0106A),
    buttonSelectedTextColor = Color(0xFFFFFFFF),
    buttonBottomSheetContainerColor = Color(0xFFF4F1F4),
    fabContainerColor = Color(0xFFA0106A),

    // Progress indicators
    circularProgressIndicatorColor = Color(0xFFA0106A),
    onCircularProgressIndicatorColor = Color(0xFFFFFFFF),

    // Checkboxes and radio buttons
    checkedColor = Color(0xFFA0106A),
    uncheckedColor = Color(0xFF8E8892),
    disabledCheckedColor = Color(0xFFD9B3CB),
    disabledUncheckedColor = Color(0xFFD0CAD3),
    cursorColor = Color(0xFFFFFFFF),
    disabledCursorColor = Color(0xFFF4F1F4),
    selectedColor = Color(0xFFA0106A),
    unselectedColor = Color(0xFF8E8892),
    disabledSelectedColor = Color(0xFFD9B3CB),
    disabledUnselectedColor = Color(0xFFD0CAD3),

    // Switches
    checkedThumbSwitchColor = Color(0xFFFFFFFF),
    checkedTrackSwitchColor = Color(0xFFA0106A),
    uncheckedThumbSwitchColor = Color(0xFFFFFFFF),
    uncheckedTrackSwitchColor = Color(0xFFD0CAD3),
    uncheckedBorderSwitchColor = Color(0xFFD0CAD3),
    disabledCheckedThumbSwitchColor = Color(0xFFF4F1F4),
    disabledCheckedTrackSwitchColor = Color(0xFFD9B3CB),
    disabledUncheckedThumbSwitchColor = Color(0xFFF4F1F4),
    disabledUncheckedTrackSwitchColor = Color(0xFFE3DEE5),
    disabledUncheckedBorderSwitchColor = Color(0xFFE3DEE5),

    // Text inputs
    inputBorderColor = Color(0xFFD0CAD3),
    inputBorderFocusColor = Color(0xFFA0106A),
    inputBorderErrorColor = Color(0xFFD32F2F),
    inputDisabledContainerColor = Color(0xFFF4F1F4),
    inputHandleColor = Color(0xFFA0106A),
    inputSelectionColor = Color(0x66A0106A),
    inputSecondaryBorderColor = Color(0xFFE3DEE5),
    inputSecondaryBorderFocusColor = Color(0xFFA0106A),
    inputSecondaryBorderErrorColor = Color(0xFFD32F2F),
    inputSecondaryBackgroundErrorColor = Color(0xFFFDECEC),

    // One-time code inputs
    otpInputBorderColor = Color(0xFFD0CAD3),
    otpInputBorderFocusColor = Color(0xFFA0106A),
    otpInputBorderErrorColor = Color(0xFFD32F2F),
    otpSecondaryInputBorderColor = Color(0xFFE3DEE5),
    otpSecondaryInputBorderFocusColor = Color(0xFFA0106A),
    otpSecondaryInputBorderErrorColor = Color(0xFFD32F2F),
    otpSecondaryInputBackgroundFocusColor = Color(0xFFFFFFFF),
    otpSecondaryInputBackgroundErrorColor = Color(0xFFFDECEC),

    // SMS messages
    outgoingMessageBoxColor = Color(0xFFF3E1EC),
    outgoingMessageBorderColor = Color(0xFFF3E1EC),
    incomingMessageBorderColor = Color(0xFFE3DEE5),

    // Call redirection
    onBackgroundRedirectionColor = Color(0xFFF3E1EC),
    onIconRedirectionColor = Color(0xFFA0106A),
    offBackgroundRedirectionColor = Color(0xFFF4F1F4),
    offIconRedirectionColor = Color(0xFF8E8892),
    disabledBackgroundRedirectionColor = Color(0xFFF4F1F4),
    disabledIconRedirectionColor = Color(0xFFC4BFC6),

    // Tables
    tableBorderColor = Color(0xFFE3DEE5),
    tableHeaderBackgroundColor = Color(0xFF2E0320),
    tableOnHeaderBackgroundColor = Color(0xFFFFFFFF),
    tablePrimaryBackgroundColor = Color(0xFFFFFFFF),
    tableSecondaryBackgroundColor = Color(0xFFF8F6F8)
)

/**
 * Dark theme: near-black screens and bars, with a soft pink accent that stays readable on them.
 */
val darkColorPalette = CustomColors(
    // Backgrounds
    primaryBackgroundColor = Color(0xFF121014),
    secondaryBackgroundColor = Color(0xFF1C1A1E),
    cardBackgroundColor = Color(0xFF242126),
    alertBackgroundColor = Color(0xFF2A272C),
    backDropColor = Color(0x99000000),

    // Brand and accents
    primaryColor = Color(0xFFF48FC8),
    accentColor = Color(0xFFF48FC8),
    focusAccentColor = Color(0xFFF48FC8),
    unFocusAccentColor = Color(0xFF5E5962),
    errorAccentColor = Color(0xFFEF5350),
    errorColor = Color(0xFFEF5350),
    successAccentColor = Color(0xFF66BB6A),
    greenColor = Color(0xFF66BB6A),
    rippleColor = Color(0xFFF48FC8),

    // Text
    primaryTextColor = Color(0xFFECE6EE),
    secondaryTextColor = Color(0xFFA9A3AC),
    tertiaryTextColor = Color(0xFFF48FC8),
    onPrimaryTextColor = Color(0xFFFFFFFF),
    onPrimaryHighlightTextColor = Color(0xFFF48FC8),
    primaryInverseTextColor = Color(0xFF1B1B1F),

    // Icons
    primaryIconColor = Color(0xFFECE6EE),
    secondaryIconColor = Color(0xFF8F8993),
    tertiaryIconColor = Color(0xFFFFFFFF),
    disabledIconColor = Color(0xFF5E5962),

    // Borders
    borderColorPrimary = Color(0xFF2F2C32),
    borderColorSecondary = Color(0xFF3A363D),

    // Bottom navigation
    bottomNavContentColorPrimary = Color(0xFFF48FC8),
    bottomNavContentColorSecondary = Color(0xFFA9A3AC),

    // Buttons
    primaryButtonColor = Color(0xFFF48FC8),
    buttonFilledContainerColor = Color(0xFFB0146F),
    buttonFilledContentColor = Color(0xFFFFFFFF),
    buttonFilledDisabledContainerColor = Color(0xFF2F2C32),
    buttonFilledDisabledContentColor = Color(0xFF6E6872),
    buttonFilledSecondaryContainerColor = Color(0xFF3A2A36),
    buttonFilledDisabledSecondaryContainerColor = Color(0xFF2A272C),
    buttonOutlineBorderColor = Color(0xFFF48FC8),
    buttonOutlineContentColor = Color(0xFFF48FC8),
    buttonOutlineDisabledBorderColor = Color(0xFF3A363D),
    buttonOutlineDisabledContentColor = Color(0xFF6E6872),
    buttonTextContentColor = Color(0xFFF48FC8),
    buttonSelectedTextColor = Color(0xFFFFFFFF),
    buttonBottomSheetContainerColor = Color(0xFF242126),
    fabContainerColor = Color(0xFFB0146F),

    // Progress indicators
    circularProgressIndicatorColor = Color(0xFFF48FC8),
    onCircularProgressIndicatorColor = Color(0xFFFFFFFF),

    // Checkboxes and radio buttons
    checkedColor = Color(0xFFF48FC8),
    uncheckedColor = Color(0xFF8F8993),
    disabledCheckedColor = Color(0xFF6B3F58),
    disabledUncheckedColor = Color(0xFF3A363D),
    cursorColor = Color(0xFF121014),
    disabledCursorColor = Color(0xFF5E5962),
    selectedColor = Color(0xFFF48FC8),
    unselectedColor = Color(0xFF8F8993),
    disabledSelectedColor = Color(0xFF6B3F58),
    disabledUnselectedColor = Color(0xFF3A363D),

    // Switches
    checkedThumbSwitchColor = Color(0xFFFFFFFF),
    checkedTrackSwitchColor = Color(0xFFB0146F),
    uncheckedThumbSwitchColor = Color(0xFF8F8993),
    uncheckedTrackSwitchColor = Color(0xFF2F2C32),
    uncheckedBorderSwitchColor = Color(0xFF5E5962),
    disabledCheckedThumbSwitchColor = Color(0xFF5E5962),
    disabledCheckedTrackSwitchColor = Color(0xFF4A2A3C),
    disabledUncheckedThumbSwitchColor = Color(0xFF3A363D),
    disabledUncheckedTrackSwitchColor = Color(0xFF242126),
    disabledUncheckedBorderSwitchColor = Color(0xFF3A363D),

    // Text inputs
    inputBorderColor = Color(0xFF3A363D),
    inputBorderFocusColor = Color(0xFFF48FC8),
    inputBorderErrorColor = Color(0xFFEF5350),
    inputDisabledContainerColor = Color(0xFF1C1A1E),
    inputHandleColor = Color(0xFFF48FC8),
    inputSelectionColor = Color(0x66F48FC8),
    inputSecondaryBorderColor = Color(0xFF3A363D),
    inputSecondaryBorderFocusColor = Color(0xFFF48FC8),
    inputSecondaryBorderErrorColor = Color(0xFFEF5350),
    inputSecondaryBackgroundErrorColor = Color(0xFF3B1F22),

    // One-time code inputs
    otpInputBorderColor = Color(0xFF3A363D),
    otpInputBorderFocusColor = Color(0xFFF48FC8),
    otpInputBorderErrorColor = Color(0xFFEF5350),
    otpSecondaryInputBorderColor = Color(0xFF3A363D),
    otpSecondaryInputBorderFocusColor = Color(0xFFF48FC8),
    otpSecondaryInputBorderErrorColor = Color(0xFFEF5350),
    otpSecondaryInputBackgroundFocusColor = Color(0xFF1C1A1E),
    otpSecondaryInputBackgroundErrorColor = Color(0xFF3B1F22),

    // SMS messages
    outgoingMessageBoxColor = Color(0xFF3A2A36),
    outgoingMessageBorderColor = Color(0xFF3A2A36),
    incomingMessageBorderColor = Color(0xFF3A363D),

    // Call redirection
    onBackgroundRedirectionColor = Color(0xFF3A2A36),
    onIconRedirectionColor = Color(0xFFF48FC8),
    offBackgroundRedirectionColor = Color(0xFF242126),
    offIconRedirectionColor = Color(0xFF8F8993),
    disabledBackgroundRedirectionColor = Color(0xFF1C1A1E),
    disabledIconRedirectionColor = Color(0xFF5E5962),

    // Tables
    tableBorderColor = Color(0xFF3A363D),
    tableHeaderBackgroundColor = Color(0xFF3A2A36),
    tableOnHeaderBackgroundColor = Color(0xFFFFFFFF),
    tablePrimaryBackgroundColor = Color(0xFF121014),
    tableSecondaryBackgroundColor = Color(0xFF1C1A1E)
)
