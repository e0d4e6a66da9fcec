/*
 * Renders a profile summary card: a one-line name with a verification icon, a one-line contragent
 * short name between two dividers, then editable phone and email fields. The card keeps no state
 * of its own. The caller owns every value and gets edits back through updatePhone and updateEmail,
 * which are passed to DefaultTextInput as its onBlur handlers. Null text values fall back to a
 * default string resource or to an empty string, and isRefreshing is passed unchanged to both
 * inputs.
 */
package com.norravan.softphone.presentation.screens.more.screens.profile.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultTextInput

/**
 * Every text parameter may be null. Each one is replaced where it is used, so callers can pass
 * partially loaded profile data.
 */
@Composable
fun ProfileCard(isVerified: Boolean,
                isRefreshing: Boolean,
                contragentShortName: String?,
                fullName: String?,
                phone: String?,
                email: String?,
                updateEmail: (newEmail: String) -> Unit,
                updatePhone: (newPhone: String) -> Unit) {

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Theme.colors.cardBackgroundColor)
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f, false) does not fill the row. A short name takes only its own width
                // and the icon sits right after it. A long name shrinks to the space left after
                // the 6dp spacer and the 20dp icon, and ellipsizes, so the icon stays visible.
                Text(
                    text = fullName
                        ?: stringResource(R.string.more_screen_default_short_name),
                    modifier = Modifier.weight(1f, false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    softWrap = false,
                    style = Theme.typography.medium16,
                    color = Theme.colors.primaryTextColor
                )

                Spacer(modifier = Modifier.width(6.dp))
                // isVerified selects both the drawable and the tint. True gives ic_success in
                // successAccentColor, and false gives ic_denied in errorAccentColor.
                Icon(
                    painter = if(isVerified) {
                        painterResource(id = R.drawable.ic_success)
                    } else {
                        painterResource(id = R.drawable.ic_denied)
                    },
                    contentDescription = "verified icon",
                    modifier = Modifier.size(20.dp),
                    tint = if(isVerified) {
                        Theme.colors.successAccentColor
                    } else {
                        Theme.colors.errorAccentColor
                    }
                )
            }
            // Vertical rhythm between sections: 8dp, divider, 8dp, contragent text, 8dp, divider,
            // then 16dp before the inputs.
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(color = Theme.colors.borderColorSecondary)
            Spacer(modifier = Modifier.height(8.dp))
            // fillMaxWidth with maxLines 1 and softWrap false keeps the contragent name on a
            // single line and cuts it with an ellipsis at the card's inner width.
            Text(
                text = contragentShortName
                    ?: stringResource(R.string.more_screen_default_short_name),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = false,
                style = Theme.typography.medium16,
                color = Theme.colors.primaryTextColor
            )
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(color = Theme.colors.borderColorSecondary)
            Spacer(modifier = Modifier.height(16.dp))

            // A null phone becomes an empty string. updatePhone is wired to onBlur, so the caller
            // receives the value only through that callback, not on each keystroke handled inside
            // the input.
            DefaultTextInput(
                label = stringResource(id = R.string.profile_screen_phone_input_label),
                value = phone ?: "",
                placeholderText = stringResource(id = R.string.phone_number_input_placeholder),
                onBlur = updatePhone,
                refresh = isRefreshing,
                withCleanTrailingIcon = true,
                phoneNumberValidation = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the phone field, no placeholderText is passed here, so the email input gets
            // whatever default DefaultTextInput declares.
            DefaultTextInput(
                label = stringResource(id = R.string.profile_screen_email_input_label),
                value = email ?: "",
                onBlur = updateEmail,
                refresh = isRefreshing,
                withCleanTrailingIcon = true,
                emailValidation = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                )
            )
        }
    }
}

/**
 * The preview fixes verified and non-refreshing state, fills every text field, and uses no-op
 * callbacks.
 */
@Preview
@Composable
fun PreviewProfileCard() {
    ProfileCard(
        isVerified = true,
        isRefreshing = false,
        contragentShortName = "Петров Пётр Петрович",
        fullName = "Петров Пётр Петрович",
        phone = "+7 (900) 000-00-00",
        email = "petrov@mail.example",
        updateEmail = {},
        updatePhone = {}
    )
}
