/*
 * Defines the app's type styles on two single-font families, regular and medium, at sizes from 10
 * to 24 sp. Each size has the same line height in both weights. The line height is 4 to 8 sp above
 * the font size: 24→32, 18→24, 12→16 and 10→14. Screens choose a style by weight and size instead
 * of building a TextStyle.
 */
package com.norravan.softphone.core_ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.norravan.softphone.core_ui.R

/**
 * A family holding one font file. Every regular style asks for the same Normal weight that this
 * font declares, so this file is always the one matched.
 */
private val robotoRegular = FontFamily(Font(R.font.roboto, FontWeight.Normal))
/**
 * Likewise, the medium styles ask for FontWeight.Medium, the weight this single font declares, so
 * they resolve to this file.
 */
private val robotoMedium = FontFamily(Font(R.font.roboto_medium, FontWeight.Medium))

/**
 * Regular styles use Roboto, medium styles Roboto Medium. Line heights follow the Material type
 * scale for each size.
 */
val typographyStyles = CustomTypography(
    regular24 = TextStyle(fontFamily = robotoRegular, fontWeight = FontWeight.Normal, fontSize = 24.sp, lineHeight = 32.sp),
    regular20 = TextStyle(fontFamily = robotoRegular, fontWeight = FontWeight.Normal, fontSize = 20.sp, lineHeight = 28.sp),
    regular18 = TextStyle(fontFamily = robotoRegular, fontWeight = FontWeight.Normal, fontSize = 18.sp, lineHeight = 24.sp),
    regular16 = TextStyle(fontFamily = robotoRegular, fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 24.sp),
    regular14 = TextStyle(fontFamily = robotoRegular, fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp),
    regular12 = TextStyle(fontFamily = robotoRegular, fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp),
    regular10 = TextStyle(fontFamily = robotoRegular, fontWeight = FontWeight.Normal, fontSize = 10.sp, lineHeight = 14.sp),

    medium24 = TextStyle(fontFamily = robotoMedium, fontWeight = FontWeight.Medium, fontSize = 24.sp, lineHeight = 32.sp),
    medium20 = TextStyle(fontFamily = robotoMedium, fontWeight = FontWeight.Medium, fontSize = 20.sp, lineHeight = 28.sp),
    medium18 = TextStyle(fontFamily = robotoMedium, fontWeight = FontWeight.Medium, fontSize = 18.sp, lineHeight = 24.sp),
    medium16 = TextStyle(fontFamily = robotoMedium, fontWeight = FontWeight.Medium, fontSize = 16.sp, lineHeight = 24.sp),
    medium14 = TextStyle(fontFamily = robotoMedium, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp),
    medium12 = TextStyle(fontFamily = robotoMedium, fontWeight = FontWeight.Medium, fontSize = 12.sp, lineHeight = 16.sp),
    medium10 = TextStyle(fontFamily = robotoMedium, fontWeight = FontWeight.Medium, fontSize = 10.sp, lineHeight = 14.sp)
)
