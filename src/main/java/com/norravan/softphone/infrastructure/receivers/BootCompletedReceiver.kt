/*
 * On boot completion, switches the app into background mode and, only if the launch-with-system
 * setting is true, queues a one-time worker that registers push after reboot. The work runs in a
 * coroutine on the IO dispatcher, so onReceive returns before the work finishes.
 */
package com.norravan.softphone.infrastructure.receivers

import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.norravan.softphone.domain.useCase.app.GetIsLaunchWithSystemUseCase
import com.norravan.softphone.domain.useCase.app.SetAppInBackgroundModeUseCase
import com.norravan.softphone.infrastructure.workers.PushRegistrationAfterRebootWorker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class BootCompletedReceiver : Hilt_BootCompletedReceiver() {
    @Inject lateinit var getIsLaunchWithSystemUseCase: GetIsLaunchWithSystemUseCase
    @Inject lateinit var setAppInBackgroundModeUseCase: SetAppInBackgroundModeUseCase

    private val receiverJob = Job()
    private val receiverJobScope = CoroutineScope(Dispatchers.IO + receiverJob)

    override fun onReceive(context: Context, intent: Intent) {
        // The generated Hilt base class injects the fields in its onReceive, so this call must
        // come before either use case is touched.
        super.onReceive(context, intent)

        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            receiverJobScope.launch {
                setAppInBackgroundModeUseCase.invoke(true)

                getIsLaunchWithSystemUseCase().onSuccess {
                    // Only the first emitted value of the setting is read. If the use case does
                    // not succeed, no worker is queued.
                    val launchWithSystem = it.first()

                    if (launchWithSystem) {
                        val workRequest = OneTimeWorkRequest.Builder(PushRegistrationAfterRebootWorker::class.java).build()
                        WorkManager.getInstance(context).enqueue(workRequest)
                    }
                }
            }
        }
    }
}
