/*
 * Renders one row of a permissions list: a status icon with a one-line title, a description below
 * it, and an optional divider underneath. The caller passes whether the permission is granted,
 * which picks the icon and its colour, and whether this is the last row, which hides the divider.
 * A preview renders a granted sample row.
 */
package com.norravan.softphone.presentation.screens.more.screens.permissions.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravan.softphone.R
import com.norravan.softphone.core_ui.extentions.noRippleClickable
import com.norravan.softphone.core_ui.theme.Theme

@Composable
fun PermissionItem(
    permissionGranted: Boolean,
    title: String,
    description: String,
    isLastItem: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .noRippleClickable(onClick = { onClick?.invoke() })
    )
    {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            )
            {
                // Both the drawable and the tint follow permissionGranted: true gives ic_success
                // in successAccentColor, false gives ic_denied in errorAccentColor.
                Icon(
                    painter = painterResource(id = if (permissionGranted) R.drawable.ic_success else R.drawable.ic_denied),
                    contentDescription = "verified icon",
                    modifier = Modifier.size(20.dp, 20.dp),
                    tint = if (permissionGranted) Theme.colors.successAccentColor else Theme.colors.errorAccentColor
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = title,
                    modifier = Modifier.weight(1f, false),
                    color = Theme.colors.primaryTextColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.regular16
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = description,
                color = Theme.colors.secondaryTextColor,
                style = Theme.typography.regular14
            )
        }

        // This 16dp gap is added for every row, including the last one.
        Spacer(modifier = Modifier.height(16.dp))

        // The last row leaves out the divider, so the list does not end with a trailing line.
        if (!isLastItem) {
            HorizontalDivider(color = Theme.colors.borderColorPrimary)
        }
    }
}


@Preview
@Composable
fun PreviewPermissionItem() {
    // The trailing lambda is passed as onClick.
    PermissionItem(
        permissionGranted = true,
        title = "Заголовок",
        description = "title"
    ) { }
}
