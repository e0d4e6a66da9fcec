/*
 * Shows the detail screen for one contact, picked by matching lookupKey against the contacts held
 * in the ContactViewModel list LiveData. The screen recomposes whenever that list or the
 * SipViewModel state changes. It draws a photo or a themed placeholder, then the display name,
 * then a scrolling list of the contact's phones with the default number first. Tapping a phone
 * starts a call through ContactViewModel using the server of the current SIP account. Tapping
 * message opens the SMS thread for that number when the number checks pass.
 */
package com.norravan.softphone.presentation.screens.contacts.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.norravan.softphone.R
import com.norravan.softphone.core.NavBarColorController
import com.norravan.softphone.core_ui.theme.Theme
import com.norravan.softphone.core_ui.views.DefaultHeader
import com.norravan.softphone.core_ui.views.DefaultScreen
import com.norravan.softphone.navigation.smsGraph.SmsScreens
import com.norravan.softphone.presentation.screens.contacts.ContactViewModel
import com.norravan.softphone.presentation.screens.contacts.screens.views.PhoneListItem
import com.norravan.softphone.viewModel.sip.SipViewModel

@Composable
fun OneContact(
  lookupKey: String,
  navController: NavController,
  contactViewModel: ContactViewModel,
  sipViewModel: SipViewModel,
) {
  val state = contactViewModel.list.observeAsState()
  val sipState = sipViewModel.state.observeAsState()
  // Null while the list has not loaded or when no contact has this key. The screen still renders
  // in that case, with the placeholder image, an empty name and no phone rows.
  val contact = state.value?.find { it.lookupKey == lookupKey }
  NavBarColorController(
    isDarkTheme = contactViewModel.isDarkTheme(),
    isBottomSheetOpen = false,
  )
  DefaultScreen(
    header = {
      DefaultHeader(
        title = stringResource(R.string.contact_screens_header),
        true,
        goBack = navController::navigateUp,
        isDarkTheme = contactViewModel.isDarkTheme(),
      )
    }
  ) {
    Box(
      modifier = Modifier
        .background(Theme.colors.primaryBackgroundColor)
        .fillMaxWidth()
        .fillMaxHeight(),
      contentAlignment = Alignment.TopStart,
    ) {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 30.dp)
          .background(Theme.colors.primaryBackgroundColor),
      ) {
        Spacer(modifier = Modifier.height(20.dp))
        Column(
          modifier = Modifier,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The null check lets contact be smart-cast inside this branch. Coil then loads the path
          // asynchronously into a 150 dp rounded square.
          if (contact?.thumbnailPath != null) {
            AsyncImage(
              contentDescription = null,
              modifier = Modifier
                .size(150.dp)
                .clip(RoundedCornerShape(18.dp)),
              model = contact.thumbnailPath,
            )
          } else {
            // The placeholder drawable follows the view model's dark-theme flag so it matches the
            // screen colours.
            Image(
              painter = painterResource(
                if (contactViewModel.isDarkTheme()) R.drawable.person_contact_dark
                else R.drawable.person_contact
              ),
              contentDescription = "image description",
              contentScale = ContentScale.Fit,
              modifier = Modifier
                .size(150.dp)
            )
          }
          Spacer(modifier = Modifier.height(20.dp))
          Text(
            text = (contact?.displayName) ?: "",
            style = TextStyle(
              color = Theme.colors.primaryTextColor,
              fontSize = 24.sp,
              fontWeight = FontWeight(700),
              textAlign = TextAlign.Center,
              lineHeight = 32.sp
            )
          )
        }
        Spacer(modifier = Modifier.height(40.dp))
        LazyColumn(
          modifier = Modifier
            .background(Theme.colors.primaryBackgroundColor)
        ) {
          // If the contact or its phones are null, this falls back to an empty list, so the rows
          // below simply do not appear.
          val list = contact?.phones?.toList() ?: listOf()
          // The default number is moved to the top of the list
          val updatedList =
            (contact?.defaultPhoneNumber)?.let { phone ->
              val listMut = list.toMutableList()
              // indexOf compares with equals, so the default must match an entry exactly; if it
              // does not, return@let hands back the list unchanged. Example: phones [a, b, c] with
              // default b gives index 1, removal leaves [a, c], and the result is [b, a, c].
              val index = list.indexOf(phone).takeIf { it != -1 } ?: return@let list
              val phone = listMut[index]
              listMut.removeAt(index)
              listOf(phone) + listMut
            } ?: list
          // Every row gets the contact's display name and an empty type; the index is not passed
          // to the row.
          itemsIndexed(updatedList) { index, item ->
            PhoneListItem(
              name = contact?.displayName ?: "",
              phone = item,
              type = "",
              onPressPhone = {
                call ->
                sipState.value?.currentSipAccountWithFormattedDid?.second?.server?.let {
                  // This runs only when the current SIP account has a server; otherwise the tap
                  // does nothing. The number is reduced to its digits, so "+7 (912) 34" becomes
                  // "791234".
                  contactViewModel.onMakeCall(
                    call.filter { it.isDigit() },
                    server = it
                  )
                }
              },
              onPressMessage = { call, contactName ->
                val sipAccount = sipState.value?.currentSipAccountWithFormattedDid?.second
                val sipOutboundDid = sipAccount?.outboundDid
                val isMcnBy = call.filter { it.isDigit() }.startsWith("79")
                if (sipAccount != null && (sipOutboundDid == null || sipOutboundDid.startsWith("79")) && isMcnBy) {
                  // Reached only when a SIP account is selected, its outbound DID is null or
                  // starts with 79, and the tapped number's digits start with 79; otherwise the
                  // tap is ignored. The route is route/outboundDid/digits/encodedName, and a null
                  // DID is interpolated as the text null. Uri.encode keeps names with spaces or
                  // slashes inside one path segment.
                  navController.navigate(
                    SmsScreens.SmsMessagesForOneNumber.route + "/$sipOutboundDid/${
                      call.filter { it.isDigit() }
                    }/${Uri.encode(contactName)}"
                  )
                }
              },
            )
          }
        }
      }
    }
  }
}
