/*
 * Keeps the ringtone URI and the ringtone now playing, and drives playback together with a looping
 * vibration. At construction the URI is resolved on an IO coroutine from the saved setting,
 * falling back to the system default ringtone and then to the SIP core's ringtone. Until that
 * coroutine finishes the URI is null, and playRingtone does nothing. setRingtone saves a new URI
 * in the background and then updates it in memory. stopRingtone stops the instance that
 * playRingtone last created and cancels vibration.
 */
package com.norravan.softphone.utils

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import com.norravan.softphone.MainApplication
import com.norravan.softphone.data.local.dataStore.settingsDataStore.SettingsDataStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RingtonesManager @Inject constructor(
    private val settingsDataStore: SettingsDataStore
) {

    private var currentRingtone: Ringtone? = null
    /**
     * Read by playRingtone and getCurrentRingtoneUri, and written only from background coroutines.
     */
    private var currentRingtoneUri: Uri? = null

    init {
        initializeRingtoneUri()
    }

    private fun initializeRingtoneUri() {
        // Запускаем операцию отдельно
        CoroutineScope(Dispatchers.IO).launch {
            // Проверяем сохраненный URI
            val savedUri = settingsDataStore.getRingtoneUri()

            // Определяем итоговый URI
            currentRingtoneUri = savedUri
                ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                        ?: MainApplication.sipCoreManager.getLinphoneRingtoneUri()
        }
    }

    /**
     * Stops any ringtone already playing before replacing currentRingtone, so stopRingtone reaches it.
     */
    fun playRingtone(context: Context) {
        currentRingtoneUri?.let {
            currentRingtone?.stop()
            currentRingtone = RingtoneManager.getRingtone(context, it)
            currentRingtone?.play()
            startVibration(context)
        }
    }

    fun stopRingtone(context: Context) {
        currentRingtone?.stop()
        stopVibration(context)
    }

    fun setRingtone(uri: Uri) {
        // The in-memory URI changes only after the write to settings has returned, so a
        // playRingtone call in between still uses the old one.
        CoroutineScope(Dispatchers.IO).launch {
            settingsDataStore.setRingtoneUri(uri)
            currentRingtoneUri = uri
        }
    }

    fun getCurrentRingtoneUri(): Uri? {
        return currentRingtoneUri
    }

    private fun startVibration(context: Context) {
        // The pattern is 0 ms delay, 1000 ms on and 1000 ms off. Repeat index 0 loops the whole
        // pattern until cancel is called.
        val vibrationEffect = VibrationEffect.createWaveform(longArrayOf(0, 1000, 1000), 0)
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(vibrationEffect)
    }

    private fun stopVibration(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.cancel()
    }
}
