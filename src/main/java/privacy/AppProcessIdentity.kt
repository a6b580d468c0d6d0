/*
 * Decides whether code runs in the app's main process by comparing the current process name with
 * the package name, both trimmed.
 */
package privacy

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

internal object AppProcessIdentity {

    fun currentProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }

        // Before API 28 the name comes from the running-process entry with this pid; a missing
        // service, no match or a RuntimeException yields null.
        return try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            activityManager?.runningAppProcesses
                ?.firstOrNull { process -> process.pid == Process.myPid() }
                ?.processName
        } catch (_: RuntimeException) {
            null
        }
    }

    fun isMainProcess(context: Context): Boolean {
        return matchesPackageName(
            context.packageName,
            currentProcessName(context.applicationContext)
        )
    }

    // The main process carries the package name as its process name.
    fun matchesPackageName(packageName: String?, processName: String?): Boolean {
        val normalizedPackageName = packageName.orEmpty().trim()
        val normalizedProcessName = processName.orEmpty().trim()
        // A blank package name never matches, so two null names give false rather than two equal
        // empty strings.
        return normalizedPackageName.isNotEmpty() &&
            normalizedProcessName == normalizedPackageName
    }
}
