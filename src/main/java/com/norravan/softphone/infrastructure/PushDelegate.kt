/*
 * Handles Firebase Cloud Messaging callbacks. Each new token is handed to TokenManager. A data
 * message carrying an incomingPhoneNumber key triggers MainApplication.ensureCoreExists and then
 * switches the named SIP account to foreground registration.
 */
package com.norravan.softphone.infrastructure

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norravan.softphone.MainApplication
import com.norravan.softphone.data.services.TokenManager
import com.norravan.softphone.domain.model.RegistrationTypes
import com.norravan.softphone.domain.useCase.sip.SipData
import com.norravan.softphone.domain.useCase.sip.ToggleRegistrationForOneSipAccountCallUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PushDelegate : Hilt_PushDelegate() {

    @Inject
    lateinit var toggleRegistrationForOneSipAccountCallUseCase: ToggleRegistrationForOneSipAccountCallUseCase

    @Inject
    lateinit var tokenManager: TokenManager

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("PushDelegate", token)
        tokenManager.setToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Messages whose notification title equals this fixed string are ignored entirely.
        if (message.notification?.title == "Код авторизации") return

        if (message.data.containsKey("incomingPhoneNumber")) {
            MainApplication.ensureCoreExists(applicationContext, true)
            Log.d("push", "msg : ${message.data["incomingPhoneNumber"]}")
            Log.d("push", "msg : ${message.data["sipName"]}")
            Log.d("push", "msg : ${message.data}")
            // Without a sipName entry, only the core call above runs and no account registration
            // is changed.
            message.data["sipName"]?.let {
                toggleRegistrationForOneSipAccountCallUseCase.invoke(
                    SipData(
                        RegistrationTypes.FOREGROUND,
                        it
                    )
                )
            }
        }
    }
}
