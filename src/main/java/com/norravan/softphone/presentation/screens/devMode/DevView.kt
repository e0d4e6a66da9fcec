/*
 * Builds a developer screen in Jetpack Compose: a top bar, a network status readout, a button that
 * registers and then uses a notification channel, a register button that opens a classic Android
 * AlertDialog, and a list of SIP accounts. DevScreen lays these pieces out in a column, and
 * DevView owns the dialog flag and the per-account expansion map handed to every AccountItem.
 * RegisterAccount reads four text fields and calls the login callback with (username, password,
 * expiration, name). When the dialog closes, onDismiss clears the flag so the dialog leaves
 * composition.
 */
package com.norravan.softphone.presentation.screens.devMode

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController

@Composable
fun DevScreen(navController: NavController, accounts: List<SipAccount>, login: ((String, String, Int, String) -> Unit)) {

    // Read on each composition; it sets the background here and, once passed down, the text color
    // in DevView, so text stays white on black or black on white.
    val darkTheme = isSystemInDarkTheme()
    val backgroundColor = if (darkTheme) Color.Black else Color.White

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    DevScreenTitle()
                },
                modifier =  Modifier
                    .offset(y = 0.dp)
                    .fillMaxWidth(1f)
                    .height(55.dp),
                navigationIcon = {
                    DevScreenTopBarContent(navController = navController)
                },
                backgroundColor = Color(0xFF2A7BA7),
            )
        },
        content = { padding ->

            Box(modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)  // Установите цвет фона для Box
                .padding(top = 16.dp))
            {

                Column {
                    InternetConnectionStatus()

                    ShowNotifications()
                    Spacer(modifier = Modifier.height(16.dp))

                    DevView(darkTheme,accounts,login)
                }
            }
        }
    )
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun DevView(darkTheme: Boolean,accounts: List<SipAccount>, login: ((String, String, Int, String) -> Unit)) {
    // Keyed by SipAccount, so lookups depend on SipAccount equality; remember keeps the map across
    // recompositions, and one instance is shared by every AccountItem in the list.
    val isExpanded = remember { mutableStateMapOf<SipAccount, Boolean>() }
    val textColor = if (darkTheme) Color.White else Color.Black
    val context = LocalContext.current

    // RegisterAccount is composed only while this is true; its onDismiss sets it back to false,
    // which removes the dialog from composition.
    var showDialog by remember { mutableStateOf(false) }

    Button(onClick = { showDialog = true }) {
       DevViewRegisterButtonLabel()
    }

    if (showDialog) {
        RegisterAccount(login, onDismiss = { showDialog = false })
    }

    LazyColumn(modifier = Modifier.padding(start = 16.dp, bottom = 56.dp)) {
        items(accounts) { account -> AccountItem(account, isExpanded, textColor)}
    }

}

@Composable
fun AccountDetails(account: SipAccount) {
    // Each field becomes one label/value row; numbers are shown with toString and the transport
    // enum by its name.
    Column(modifier = Modifier.padding(16.dp)) {
        Text("Детали учетной записи")
        Spacer(modifier = Modifier.height(16.dp))
        DetailItem("Номер телефона", account.accountSip)
        DetailItem("Имя пользователя", account.username)
        DetailItem("Домен", account.domain)
        DetailItem("Пароль", account.password)
        DetailItem("Истечение срока", account.expiration.toString())
        DetailItem("Порт", account.port.toString())
        DetailItem("Транспорт", account.transport.name)
        DetailItem("Параметры контакта", account.contactParameters)
        DetailItem("Пользовательский агент", account.userAgent)
    }
}

@Composable
fun DetailItem(label: String, value: String) {
    // The label takes weight 1f, so it fills the free width and pushes the value to the right edge
    // of the row.
    Row(modifier = Modifier.padding(top = 8.dp)) {
        Text(label, modifier = Modifier.weight(1f))
        Text(value)
    }
}

@Composable
fun InternetConnectionStatus() {
    val context = LocalContext.current
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no active network, which makes isConnected null; the
    // when below treats null the same as false.
    val activeNetwork = connectivityManager.activeNetworkInfo
    val isConnected = activeNetwork?.isConnected

    Column {
        when (isConnected) {
            true -> {
                Text(text = "Состояние подключения: Подключено")
                // Only Wi-Fi and mobile add a second line; any other connected type shows just the
                // status line.
                when (activeNetwork?.type) {
                    ConnectivityManager.TYPE_WIFI -> Text(text = "Подключено через WiFi")
                    ConnectivityManager.TYPE_MOBILE -> Text(text = "Подключено через мобильные данные")
                }
            }
            else -> {
                Text(text = "Состояние подключения: Отключено")
            }
        }
    }
}



@Composable
fun ShowNotifications() {
    val context = LocalContext.current
    val notificationManager = ContextCompat.getSystemService(
        context,
        NotificationManager::class.java
    ) as NotificationManager

    // Remembered, so the channel is created once each time this composable enters composition
    // rather than on every recomposition.
    var isChannelCreated by remember { mutableStateOf(false) }

    if (!isChannelCreated) {
        // The arguments are the channel id, the user-visible name and the importance level; this
        // constructor requires API 26 or later.
        val channel = NotificationChannel(
            "test_notification",
            "My Channel",
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)

        isChannelCreated = true
    }

    // The click handler receives the same manager that the channel was registered on.
    Button(onClick = { onShowNotificationsClick(context, notificationManager)}) {
        ShowNotificationsButtonLabel()
    }
}

@Composable
fun RegisterAccount(login: ((String, String, Int, String) -> Unit), onDismiss: () -> Unit) {
    val context = LocalContext.current

    // The builder and EditTexts are rebuilt on every recomposition, but only the dialog created in
    // the first composition is shown. Its button handlers therefore keep the inputs and login
    // callback from that first composition.
    val builder = AlertDialog.Builder(context)
    builder.setTitle("Зарегистрировать аккаунт")

    val layout = LinearLayout(context)
    layout.orientation = LinearLayout.VERTICAL

    val nameInput = EditText(context)
    nameInput.hint = "Название или номер"
    layout.addView(nameInput)

    val usernameInput = EditText(context)
    usernameInput.hint = "Пользователь SIP"
    layout.addView(usernameInput)

    val passwordInput = EditText(context)
    passwordInput.hint = "Пароль"
    layout.addView(passwordInput)

    val expirationInput = EditText(context)
    expirationInput.hint = "Срок действия"
    layout.addView(expirationInput)

    builder.setView(layout)

    builder.setPositiveButton("Зарегистрировать") { dialog, which ->

        val name = nameInput.text.toString()
        val username = usernameInput.text.toString()
        val password = passwordInput.text.toString()
        // Empty or non-numeric input becomes 0; for example "3600" gives 3600 and "abc" gives 0.
        val expiration = expirationInput.text.toString().toIntOrNull() ?: 0
        // The argument order differs from the field order: the name field comes first on screen
        // but is passed last.
        login(username, password, expiration, name)

    }
    // Cancel needs no action of its own, because AlertDialog buttons close the dialog, and closing
    // runs the dismiss listener below.
    builder.setNegativeButton("Отменить") { dialog, which ->
    }
    // Fires however the dialog closes (either button, back, or a tap outside), so showDialog is
    // always reset.
    builder.setOnDismissListener { onDismiss() }

    // Remembered, so a recomposition while the dialog is open does not show a second one.
    remember { builder.create().apply { show() } }
}
