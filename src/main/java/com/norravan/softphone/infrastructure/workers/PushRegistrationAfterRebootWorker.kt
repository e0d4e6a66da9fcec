/*
 * Starts RegistrationService in push mode from a WorkManager job, but skips this when the app's
 * own process is already in the foreground. Both paths report success, so WorkManager does not
 * retry the job.
 */
package com.norravan.softphone.infrastructure.workers

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.norravan.softphone.infrastructure.RegistrationService

class PushRegistrationAfterRebootWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        // If runningAppProcesses is null, the check falls back to false, so the service is started
        // rather than skipped.
        val isAppInForeground =
            (applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .runningAppProcesses?.any {
                    it.processName == applicationContext.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                } ?: false

        if (isAppInForeground) {
            return Result.success()
        }

        val intentService = Intent(applicationContext, RegistrationService::class.java).apply {
            // The key comes from RegistrationService.getActionName, and the value is simply true.
            putExtra(RegistrationService.getActionName("action_start_in_push_mode"), true)
        }

        // From Android O upward the service is started as a foreground service; older versions use
        // plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.startForegroundService(intentService)
        } else {
            applicationContext.startService(intentService)
        }

        return Result.success()
    }
}
