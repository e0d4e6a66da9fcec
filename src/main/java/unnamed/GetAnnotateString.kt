/*
 * Builds a Compose AnnotatedString holding the whole input text and styling only the first
 * occurrence of a substring. The span can be colored bold, or it can be underlined medium weight
 * with a URL annotation so a click handler can read the link.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration

import com.norravan.softphone.core_ui.R

@Composable
fun getAnnotateString(
    string: String,
    substring: String,
    fontColor:Color = Color.Unspecified,
    isBold:Boolean = false,
    isLink:Boolean = false,
    link:String = ""
): AnnotatedString {
    return buildAnnotatedString {
        // Find the start index of the substring
        val substringStart = string.indexOf(substring)
        // Example: "Read terms" with substring "terms" gives start 5 and end 10; when the
        // substring is absent, start is -1 and end is meaningless, so each branch checks start
        // first.
        val substringEnd = substringStart + substring.length

        // Append the full string
        append(string)

        // Apply styles
        if (substringStart != -1 && isBold) {
            addStyle(
                style = SpanStyle(color = fontColor, fontFamily = FontFamily(Font(R.font.roboto_bold))),
                start = substringStart,
                end = substringEnd
            )
        }

        // Apply styles
        if (substringStart != -1 && isLink) {
            // When isBold and isLink are both true, both styles cover the same range.
            addUrlAnnotation(
               urlAnnotation = UrlAnnotation(link),
               start = substringStart,
               end = substringEnd
            )
            addStyle(
                style = SpanStyle(
                    color = fontColor,
                    fontFamily = FontFamily(Font(R.font.roboto_medium)),
                    textDecoration = TextDecoration.Underline
                ),
                start = substringStart,
                end = substringEnd
            )
        }
    }
}
