package com.norravan.softphone.presentation.screens.more.screens.support

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravan.softphone.R

// Icon of the button that adds a new issue
internal val supportAddIcon: @Composable () -> Unit = {
  Icon(painterResource(R.drawable.ic_plus), "add btn")
}
