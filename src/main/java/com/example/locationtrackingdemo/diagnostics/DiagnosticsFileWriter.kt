/*
 * Collects build, package, permission, preference and session values into a
 * DiagnosticsSupportReportData, renders it with DiagnosticsSupportReportFormatter, and writes the
 * text to one fixed file under the app's files directory. writeDiagnosticsReport runs the whole
 * path. It takes a keep-alive snapshot, turns it into text with KeepAliveDiagnosticsFormatter,
 * embeds that text in the report, and hands the finished report to writeTextFile. Both public
 * entry points return null when something fails, so callers check for null rather than catching
 * exceptions.
 */
package com.example.locationtrackingdemo.diagnostics

import android.content.Context
import android.os.Build
import com.example.locationtrackingdemo.runtime.LocationSessionState
import com.example.locationtrackingdemo.runtime.TrackingPreferences
import permissions.LocationPermissions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

/**
 * 把诊断报告写成文件。
 *
 * - 用 `Context.getFilesDir()` 下的应用私有目录，不需要外部存储权限。
 * - 目录只在写报告时按需创建。
 * - 写入失败时返回 null，而不是把异常抛给调用方。
 */
internal object DiagnosticsFileWriter {

    /**
     * Subdirectory name that writeDiagnosticsReport joins onto filesDir.
     */
    private const val DIRECTORY_NAME = "diagnostics"
    /**
     * Every write replaces the file with this name in whichever directory it is given.
     */
    private const val SUMMARY_FILE_NAME = "diagnostics-summary.txt"

    /**
     * 汇总当前应用、设备、权限与运行时状态，生成诊断报告并写入 `filesDir/diagnostics`；
     * 运行时异常时返回 null。
     */
    @JvmStatic
    fun writeDiagnosticsReport(
        context: Context,
        session: LocationSessionState?,
    ): File? = try {
        // Every later read uses the application context, not the caller's context.
        val appContext = context.applicationContext
        val preferences = TrackingPreferences(appContext)
        val formattedSummary = KeepAliveDiagnosticsFormatter.formatSnapshot(
            KeepAliveDiagnostics(appContext).snapshot(),
        )
        // Read once, so the report carries a single generation time.
        val generatedAtMillis = System.currentTimeMillis()
        // A null session leaves inProcessTracking and all four runtime fields null, which the
        // report formatter prints as "未知" or "无".
        val reportData = DiagnosticsSupportReportData(
            generatedAtMillis = generatedAtMillis,
            brand = Build.BRAND.orEmpty(),
            model = Build.MODEL.orEmpty(),
            apiLevel = Build.VERSION.SDK_INT,
            appVersionName = readVersionInfo(appContext).first,
            appVersionCode = readVersionInfo(appContext).second,
            desiredRunning = preferences.isDesiredRunning(),
            inProcessTracking = session?.running,
            hasFineLocation = LocationPermissions.hasFineLocation(appContext),
            hasBackgroundLocation = LocationPermissions.hasBackgroundLocation(appContext),
            hasActivityRecognition = LocationPermissions.hasActivityRecognition(appContext),
            ignoresBatteryOptimizations = LocationPermissions.ignoresBatteryOptimizations(appContext),
            lastStartMillis = preferences.lastStartMillis,
            lastBackgroundLocationMillis = preferences.lastBackgroundLocationMillis,
            runtimeState = session?.trackingState?.rawValue,
            runtimePlaceState = session?.placeState?.rawValue,
            runtimeProfile = session?.trackingProfile?.name,
            runtimeSession = session?.sessionId,
            keepAliveSummary = formattedSummary,
        )
        val report = DiagnosticsSupportReportFormatter.formatReport(reportData)
        // The File or null returned by writeTextFile becomes this method's result.
        writeTextFile(File(appContext.filesDir, DIRECTORY_NAME), report)
    } catch (e: RuntimeException) {
        // Any RuntimeException raised while collecting or formatting becomes a null result;
        // checked exceptions are not listed in this catch.
        null
    }

    /**
     * Returns the versionName, or an empty string when it is null, paired with the version code as
     * a Long.
     */
    private fun readVersionInfo(context: Context): Pair<String, Long> {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28 (P) onward; older devices fall back to the deprecated
        // Int versionCode, widened to Long.
        val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            packageInfo.versionCode.toLong()
        }
        return (packageInfo.versionName.orEmpty()) to versionCode
    }

    /**
     * Accepts any directory, but the file name is always SUMMARY_FILE_NAME; the result is the
     * written file, or null on failure.
     */
    fun writeTextFile(directory: File, contents: String): File? {
        return try {
            // Creates missing directories on demand; returns null when the path is not a directory
            // and mkdirs fails, for example when a plain file already sits at that path.
            if (!directory.isDirectory && !directory.mkdirs()) return null
            if (!directory.isDirectory) return null
            val summaryFile = File(directory, SUMMARY_FILE_NAME)
            // 固定文件名会覆盖上一份副本。
            OutputStreamWriter(
                FileOutputStream(summaryFile, false),
                StandardCharsets.UTF_8,
            ).use { writer -> writer.write(contents) }
            summaryFile
        } catch (e: IOException) {
            // Errors from opening or writing the stream, whether IOException or RuntimeException,
            // all yield null.
            null
        } catch (e: RuntimeException) {
            null
        }
    }
}
