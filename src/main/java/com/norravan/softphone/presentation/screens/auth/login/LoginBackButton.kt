/*
 * Draws an icon button with a back arrow. Its click sends LoginEvent.GoBack to the given
 * LoginViewModel. The icon's content description comes from the common back string resource, so
 * accessibility services can announce the button.
 */
package com.norravan.softphone.presentation.screens.auth.login

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norravan.softphone.R
import com.norravan.softphone.presentation.screens.auth.login.models.LoginEvent

@Composable
fun LoginBackButton(viewModel: LoginViewModel) {
    IconButton(
        onClick = { viewModel.obtainEvent(LoginEvent.GoBack) },
        content = {
            Icon(
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = stringResource(R.string.common_back)
            )
        }
    )
}
