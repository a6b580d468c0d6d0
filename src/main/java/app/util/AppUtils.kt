/*
 * Acts on the running app or other installed packages through the application Context from
 * getApp(): exiting the process, reading a package's icon, label and enabled state, querying
 * processes and services, and opening the install, launch and uninstall screens. Package lookups
 * catch a missing package and return null or false. Each method that starts an activity does so
 * from the application Context, so it adds FLAG_ACTIVITY_NEW_TASK.
 */
package app.util

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import androidx.core.content.FileProvider
import com.mc.fastkit.ext.getApp
import com.mc.fastkit.log.LogUtils
import com.mc.fastkit.widget.ActivityStack
import java.io.File
import kotlin.system.exitProcess

object AppUtils {

    fun exitApp() {
        // Activities tracked by ActivityStack are finished first, since exitProcess(0) ends the
        // JVM and never returns.
        ActivityStack.instance.finishAll();
        exitProcess(0);
    }

    fun getAppIcon(packageName: String): Drawable? {
        var dr: Drawable? = null;
        try {
            val pm = getApp().packageManager;
            val pi = pm.getPackageInfo(packageName, 0);
            // dr stays null when the package is unknown or has no applicationInfo; the error is
            // printed, not thrown.
            if (pi != null && pi.applicationInfo != null) {
                dr = pi.applicationInfo!!.loadIcon(pm);
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace();
        }

        return dr;
    }

    fun getAppName(packageName: String = getApp().packageName): String? {
        // Any Throwable, including an unknown package, gives null; with no argument the label is
        // this app's own.
        return try {
            getApp().packageManager
                .getPackageInfo(packageName, 0)
                ?.applicationInfo
                ?.loadLabel(getApp().packageManager)
                ?.toString()
        } catch (e: Throwable) {
            null
        }
    }

    fun currentProcessName(pid: Int = Process.myPid()): String? {
        val am = getApp().getSystemService(ActivityManager::class.java)!!
        // Returns the name of the first entry whose pid matches; gives null when the list is null
        // or nothing matches.
        am.runningAppProcesses?.forEach {
            if (it.pid == pid) {
                return it.processName
            }
        }
        return null
    }

    @RequiresPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    fun installApk(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer reads the APK through a content URI, so it needs this temporary read
        // grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApp().startActivity(intent);
    }

    @RequiresPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    fun installApkFile(file: File?) {
        if (!FileUtils.exists(file)) return;
        // Must equal the authority of a FileProvider declared for this app, or getUriForFile
        // throws IllegalArgumentException.
        val authority = getApp().packageName + ".fileProvider";
        installApk(FileProvider.getUriForFile(getApp(), authority, file!!));
    }

    @RequiresPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    fun installApkPath(path: String?) {
        installApkFile(FileUtils.toFile(path));
    }

    fun isAppInForeground(): Boolean {
        val am = getApp().getSystemService(ActivityManager::class.java)!!;
        val appProcesses = am.runningAppProcesses?: return false;
        for (appProcess in appProcesses) {
            val packageName = appProcess.pkgList[0]
            // Only this app's main process name counts, so a foreground process with any other
            // name does not make this true.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && appProcess.processName == getApp().applicationInfo.processName) {
                return true
            }
        }
        return false
    }

    fun isAppEnabled(packageName: String): Boolean {
        return try {
            // Any exception, including an unknown package, is printed and reported as not enabled.
            getApp().packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (e: Exception) {
            e.printStackTrace();
            false;
        }
    }

    fun isScopedStorageEnabled(): Boolean {
        // The SDK check short-circuits, so isExternalStorageLegacy, added in API 29, is never
        // called on older releases.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
    }

    fun isServiceRunning(serviceName: String): Boolean {
        val am = getApp().getSystemService(ActivityManager::class.java)!!;

        return am.getRunningServices(
            Int.MAX_VALUE).any { serviceName == it.service.className };
    }

    fun launchApp(packageName: String) {
        val intent = Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);

        val pm = getApp().packageManager;
        val info = pm.queryIntentActivities(intent, 0);
        // Takes the first launcher activity the package exposes; when none exists, a debug message
        // is logged and nothing starts.
        val launchActivity = info.firstOrNull()?.activityInfo?.name;
        if (launchActivity == null || launchActivity.isEmpty()) {
            LogUtils.d("未找到相应的启动Activity");
            return
        }
        val launchIntent = Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // The explicit component makes the start target exactly the activity found above.
        launchIntent.setClassName(packageName, launchActivity);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApp().startActivity(launchIntent);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @RequiresPermission(Manifest.permission.REQUEST_DELETE_PACKAGES)
    fun uninstallApp(packageName: String) {
        val intent = Intent(Intent.ACTION_DELETE);
        // The package: scheme names the app for ACTION_DELETE; assigning flags replaces any flags
        // set before.
        intent.setData(Uri.parse("package:" + packageName));
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        getApp().startActivity(intent);
    }


}
